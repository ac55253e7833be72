/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.platform;

import org.eclipse.ui.PlatformUI;

/**
 * How the host was started.
 */
public final class Startup
{
    /** The one instance. */
    public static final Startup INSTANCE = new Startup();

    private Startup()
    {
    }

    /**
     * @return true when no workbench runs
     */
    public boolean isHeadless()
    {
        return !PlatformUI.isWorkbenchRunning();
    }
}
