/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util;

import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Resource bundles registered under a name, with the class loader that can load them.
 */
public final class ResourceHandler
{
    private static final Map<String, Registration> m_bundles = new ConcurrentHashMap<>();

    private ResourceHandler()
    {
    }

    /**
     * Registers a resource bundle.
     *
     * @param name the name to register it under
     * @param baseName the base name of the bundle
     * @param loader the class loader to load it with
     */
    public static void registerResourceBundle(String name, String baseName, ClassLoader loader)
    {
        m_bundles.put(name, new Registration(baseName, loader));
    }

    /**
     * Returns a registered resource bundle for the default locale.
     *
     * @param name the name it is registered under
     * @return the bundle, or null when not registered or missing
     */
    public static ResourceBundle getResourceBundle(String name)
    {
        return getResourceBundle(name, Locale.getDefault());
    }

    /**
     * Returns a registered resource bundle for a locale.
     *
     * @param name the name it is registered under
     * @param locale the locale
     * @return the bundle, or null when not registered or missing
     */
    public static ResourceBundle getResourceBundle(String name, Locale locale)
    {
        Registration registration = name != null ? m_bundles.get(name) : null;
        if (registration == null)
        {
            return null;
        }
        try
        {
            return ResourceBundle.getBundle(registration.baseName(), locale, registration.loader());
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }

    /** A registered bundle. */
    private record Registration(String baseName, ClassLoader loader)
    {
    }
}
