/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.swt;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Runs code on the UI thread.
 */
public final class UI
{
    private UI()
    {
    }

    /**
     * Runs code on the UI thread and waits for it: directly when already on it or when no workbench display
     * exists (headless). What the code throws is logged, not propagated.
     *
     * @param code the code
     */
    public static void run(IR code)
    {
        Runnable runnable = () ->
        {
            try
            {
                code.r();
            }
            catch (Exception e)
            {
                ErrorLog.INSTANCE.log(e);
            }
        };
        if (Display.getCurrent() == null && PlatformUI.isWorkbenchRunning())
        {
            PlatformUI.getWorkbench().getDisplay().syncExec(runnable);
        }
        else
        {
            runnable.run();
        }
    }

    /**
     * @return the shell of the active workbench window, else the active shell of the current display, else null
     */
    public static Shell getShell()
    {
        if (PlatformUI.isWorkbenchRunning())
        {
            Shell[] shell = new Shell[1];
            run(() ->
            {
                IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
                shell[0] = window != null ? window.getShell() : null;
            });
            return shell[0];
        }
        Display display = Display.getCurrent();
        return display != null ? display.getActiveShell() : null;
    }
}
