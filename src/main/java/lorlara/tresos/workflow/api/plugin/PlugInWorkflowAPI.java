package lorlara.tresos.workflow.api.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the Workflow plug-in.
 */
public class PlugInWorkflowAPI extends AbstractUIPlugin
{
    /** The id of this plug-in. */
    public static final String ID = "lorlara.tresos.workflow.api.plugin";

    private static PlugInWorkflowAPI s_plugin = null;

    @Override
    public void start(BundleContext context) throws Exception
    {
        super.start(context);
        s_plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception
    {
        // Cleared before super.stop so that getDefault gives null while the plug-in stops, just as
        // it does before start.
        s_plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance.
     *
     * @return <code>null</code> when the plug-in has not been started (outside OSGi)
     */
    public static PlugInWorkflowAPI getDefault()
    {
        return s_plugin;
    }
}
