/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.platform;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Access to the extension registry.
 */
public final class ExtensionManager
{
    private ExtensionManager()
    {
    }

    /**
     * Returns the configuration elements contributed to an extension point.
     *
     * @param pointId the id of the extension point
     * @return the elements, empty when there is no extension registry
     */
    public static IConfigurationElement[] getConfigurationElementsForPoint(String pointId)
    {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        if (registry == null)
        {
            return new IConfigurationElement[0];
        }
        return registry.getConfigurationElementsFor(pointId);
    }

    /**
     * Returns an attribute of a configuration element.
     *
     * @param element the element
     * @param name the name of the attribute
     * @return its value, or null
     */
    public static String getAttribute(IConfigurationElement element, String name)
    {
        return element.getAttribute(name);
    }

    /**
     * Returns the id of the plug-in contributing a configuration element.
     *
     * @param element the element
     * @return the name of its contributor
     */
    public static String getPlugInId(IConfigurationElement element)
    {
        return element.getContributor().getName();
    }
}
