/* Stand-in for the tresos Studio host application; not part of the Workflow plug-in. */
package lorlara.tresos.application.workbench;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Starts the workbench with the host's perspective.
 */
public class HostApplication implements IApplication
{
    @Override
    public Object start(IApplicationContext context) throws Exception
    {
        Display display = PlatformUI.createDisplay();
        try
        {
            int code = PlatformUI.createAndRunWorkbench(display, new HostWorkbenchAdvisor());
            return code == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
        }
        finally
        {
            display.dispose();
        }
    }

    @Override
    public void stop()
    {
        if (!PlatformUI.isWorkbenchRunning())
        {
            return;
        }
        final IWorkbench workbench = PlatformUI.getWorkbench();
        workbench.getDisplay().syncExec(() -> workbench.close());
    }
}
