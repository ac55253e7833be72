/* Stand-in for the tresos Studio host class ProductVariants (application); not part of the Workflow plug-in. */
package lorlara.tresos.application.core.variant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * The configuration of the product variant, read from the class-path resource {@code product.properties}.
 */
public final class ProductVariants
{
    private static final String RESOURCE = "product.properties";

    private static final ProductVariants INSTANCE = new ProductVariants();

    private Map<String, String> m_properties;

    private ProductVariants()
    {
    }

    /**
     * @return the product variants
     */
    public static ProductVariants getInstance()
    {
        return INSTANCE;
    }

    /**
     * Returns the configuration properties, read on the first call.
     *
     * @return the properties; empty when {@code product.properties} is missing
     */
    public synchronized Map<String, String> getConfigurationProperties()
    {
        if (m_properties == null)
        {
            m_properties = readProperties();
        }
        return m_properties;
    }

    private static Map<String, String> readProperties()
    {
        Map<String, String> properties = new HashMap<>();
        try (InputStream in = ProductVariants.class.getClassLoader().getResourceAsStream(RESOURCE))
        {
            if (in != null)
            {
                Properties loaded = new Properties();
                loaded.load(in);
                for (String name : loaded.stringPropertyNames())
                {
                    properties.put(name, loaded.getProperty(name));
                }
            }
        }
        catch (IOException e)
        {
            ErrorLog.INSTANCE.log(e);
        }
        return Collections.unmodifiableMap(properties);
    }
}
