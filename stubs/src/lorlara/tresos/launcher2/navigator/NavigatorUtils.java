/* Stand-in for the tresos Studio host class NavigatorUtils (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.navigator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Access to the Project Explorer.
 */
public final class NavigatorUtils
{
    private NavigatorUtils()
    {
    }

    /**
     * Returns the current selection of the Project Explorer of the active (or first) workbench window.
     *
     * @return the selection, or null when no workbench runs or the Project Explorer is not open
     */
    public static ISelection getCurrentSelectionProjectExplorer()
    {
        if (!PlatformUI.isWorkbenchRunning())
        {
            return null;
        }
        IWorkbench workbench = PlatformUI.getWorkbench();
        Display display = workbench.getDisplay();
        if (display.isDisposed())
        {
            return null;
        }
        if (display.getThread() == Thread.currentThread())
        {
            return readSelection(workbench);
        }
        ISelection[] selection = new ISelection[1];
        display.syncExec(() -> selection[0] = readSelection(workbench));
        return selection[0];
    }

    private static ISelection readSelection(IWorkbench workbench)
    {
        IWorkbenchWindow window = getWorkbenchWindow(workbench);
        return window == null ? null : window.getSelectionService().getSelection(IPageLayout.ID_PROJECT_EXPLORER);
    }

    /**
     * Returns the active workbench window, else the first one (to be called on the UI thread).
     *
     * @param workbench the running workbench
     * @return the window, or null when there is none yet
     */
    public static IWorkbenchWindow getWorkbenchWindow(IWorkbench workbench)
    {
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        if (window == null && workbench.getWorkbenchWindows().length > 0)
        {
            window = workbench.getWorkbenchWindows()[0];
        }
        return window;
    }

    /**
     * Adds a listener to the selection service of the workbench window (see {@link #getWorkbenchWindow}),
     * on the UI thread; to be called while the workbench runs.
     *
     * @param partId the id of the part whose selection is followed, or null for every part
     * @param listener the listener
     * @param noWindow run instead when there is no window yet, so that the caller can try again later
     */
    public static void addSelectionListener(String partId, ISelectionListener listener, Runnable noWindow)
    {
        IWorkbench workbench = PlatformUI.getWorkbench();
        Runnable add = () ->
        {
            IWorkbenchWindow window = getWorkbenchWindow(workbench);
            if (window == null)
            {
                noWindow.run();
            }
            else if (partId == null)
            {
                window.getSelectionService().addSelectionListener(listener);
            }
            else
            {
                window.getSelectionService().addSelectionListener(partId, listener);
            }
        };
        Display display = workbench.getDisplay();
        if (display.getThread() == Thread.currentThread())
        {
            add.run();
        }
        else
        {
            display.asyncExec(add);
        }
    }
}
