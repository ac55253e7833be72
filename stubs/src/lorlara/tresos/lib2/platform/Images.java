/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.platform;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Icons of plug-ins (the files icons/&lt;name&gt;) and a registry of images.
 */
public final class Images
{
    private static final Map<Key, Image> m_pluginIcons = new HashMap<>();

    private static final Map<Key, Image> m_registered = new HashMap<>();

    private Images()
    {
    }

    /**
     * Returns the icon icons/&lt;name&gt; of a plug-in, created once.
     *
     * @param pluginId the id of the plug-in
     * @param name the file name of the icon
     * @return the image, or null when the icon is not found or no display is there to create it on
     */
    public static synchronized Image getPluginIcon(String pluginId, String name)
    {
        Key key = new Key(pluginId, name);
        Image image = m_pluginIcons.get(key);
        if (image != null)
        {
            return image;
        }
        ImageDescriptor descriptor = getPlugInIconDescriptor(pluginId, name);
        if (descriptor == ImageDescriptor.getMissingImageDescriptor())
        {
            return null;
        }
        Display display = Display.getCurrent();
        if (display == null && PlatformUI.isWorkbenchRunning())
        {
            display = PlatformUI.getWorkbench().getDisplay();
        }
        if (display == null)
        {
            return null;
        }
        image = descriptor.createImage(false, display);
        if (image != null)
        {
            m_pluginIcons.put(key, image);
        }
        return image;
    }

    /**
     * Returns the descriptor of the icon icons/&lt;name&gt; of a plug-in: the bundle's entry in OSGi, else the
     * class-path resource.
     *
     * @param pluginId the id of the plug-in
     * @param name the file name of the icon
     * @return the descriptor, the missing-image descriptor when not found
     */
    public static ImageDescriptor getPlugInIconDescriptor(String pluginId, String name)
    {
        String path = "icons/" + name;
        URL url;
        Bundle bundle = Platform.isRunning() ? Platform.getBundle(pluginId) : null;
        if (bundle != null)
        {
            url = FileLocator.find(bundle, new Path(path), null);
        }
        else
        {
            url = Images.class.getClassLoader().getResource(path);
        }
        if (url == null)
        {
            return ImageDescriptor.getMissingImageDescriptor();
        }
        return ImageDescriptor.createFromURL(url);
    }

    /**
     * Returns a registered image.
     *
     * @param key1 the first key, may be null
     * @param key2 the second key
     * @return the image, or null when none is registered
     */
    public static synchronized Image getRegisteredImage(String key1, String key2)
    {
        return m_registered.get(new Key(key1, key2));
    }

    /**
     * Registers an image.
     *
     * @param key1 the first key, may be null
     * @param key2 the second key
     * @param image the image
     */
    public static synchronized void registerImage(String key1, String key2, Image image)
    {
        m_registered.put(new Key(key1, key2), image);
    }

    /** A key of two strings. */
    private record Key(String key1, String key2)
    {
    }
}
