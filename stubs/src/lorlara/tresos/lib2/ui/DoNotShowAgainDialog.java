/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.ui;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

/**
 * A message dialog with a "Do not show this message again" toggle kept in a preference.
 */
public final class DoNotShowAgainDialog
{
    private DoNotShowAgainDialog()
    {
    }

    /**
     * Shows the message unless the user ticked the toggle earlier.
     *
     * @param shell the parent shell
     * @param title the title
     * @param image an image (not used)
     * @param message the message
     * @param kind the kind of dialog, e.g. MessageDialog.INFORMATION
     * @param store the preference store keeping the toggle
     * @param key the preference key of the toggle; "always" when ticked
     */
    public static void showDialog(Shell shell, String title, Image image, String message, int kind,
        IPreferenceStore store, String key)
    {
        if (MessageDialogWithToggle.ALWAYS.equals(store.getString(key)))
        {
            return;
        }
        MessageDialogWithToggle.open(kind, shell, title, message, "Do not show this message again", false, store, key,
            SWT.NONE);
    }
}
