/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import lorlara.tresos.lib2.util.ResourceHandler;

/**
 * Base class of generated message classes: texts of resource bundles registered in {@link ResourceHandler}.
 */
public class NLS
{
    /**
     * Returns a message in the default locale.
     *
     * @param bundleName the name the bundle is registered under
     * @param loader the class loader of the message class (the registered loader is used)
     * @param id the key of the message
     * @param params the parameters of the message
     * @return the message, or "!id!" when missing
     */
    protected static String getLocalizedMessage(String bundleName, ClassLoader loader, String id, Object[] params)
    {
        return format(ResourceHandler.getResourceBundle(bundleName), id, params);
    }

    /**
     * Returns a message of the base bundle, not localized.
     *
     * @param bundleName the name the bundle is registered under
     * @param loader the class loader of the message class (the registered loader is used)
     * @param id the key of the message
     * @param params the parameters of the message
     * @return the message, or "!id!" when missing
     */
    protected static String getMessage(String bundleName, ClassLoader loader, String id, Object[] params)
    {
        return format(ResourceHandler.getResourceBundle(bundleName, Locale.ROOT), id, params);
    }

    private static String format(ResourceBundle bundle, String id, Object[] params)
    {
        if (bundle == null)
        {
            return "!" + id + "!";
        }
        String text;
        try
        {
            text = bundle.getString(id);
        }
        catch (MissingResourceException e)
        {
            return "!" + id + "!";
        }
        if (params == null || params.length == 0)
        {
            return text;
        }
        return MessageFormat.format(text, params);
    }
}
