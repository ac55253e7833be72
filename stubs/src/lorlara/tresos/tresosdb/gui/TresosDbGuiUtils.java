/* Stand-in for the tresos Studio host class TresosDbGuiUtils (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.gui;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * Helpers of the tresos database GUI.
 */
public final class TresosDbGuiUtils
{
    private static final String TITLE = "Create ECU Extract";

    private TresosDbGuiUtils()
    {
    }

    /**
     * Returns the root of a project's model.
     *
     * @param project the project
     * @return an entity named after the project, or null for a null project
     */
    public static IEntity getRootEntity(ConfigurationProject project)
    {
        if (project == null)
        {
            return null;
        }
        return new RootEntity(project.getName());
    }

    /**
     * Shows the outcome of creating an ECU extract: an error, a warning or an information dialog.
     *
     * @param shell the parent shell
     * @param projectName the name of the project
     * @param status the status of the operation
     */
    public static void showStatus(Shell shell, String projectName, OperationStatus status)
    {
        if (!status.isOk())
        {
            MessageDialog.openError(shell, TITLE,
                "The ECU extract of project " + projectName + " could not be created:\n" + status);
        }
        else if (!status.isAbsolutelyOk())
        {
            MessageDialog.openWarning(shell, TITLE,
                "ECU extract of project " + projectName + " created with warnings:\n" + status);
        }
        else
        {
            MessageDialog.openInformation(shell, TITLE, "ECU extract of project " + projectName + " created.");
        }
    }

    /** The root entity of a project's model. */
    private record RootEntity(String name) implements IEntity
    {
        @Override
        public String getName()
        {
            return name;
        }
    }
}
