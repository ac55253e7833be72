/* Stand-in for the tresos Studio host class AbstractProjectCommandHandler (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.api.internal.commands;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.commands.AbstractCommandHandler;

/**
 * A command handler working on the project selected in the Project Explorer.
 */
public abstract class AbstractProjectCommandHandler extends AbstractCommandHandler
{
    /**
     * Returns the project of the first element selected in the Project Explorer.
     *
     * @return the configuration project, or null when none is selected
     */
    protected ConfigurationProject getProject()
    {
        ISelection selection = NavigatorUtils.getCurrentSelectionProjectExplorer();
        if (!(selection instanceof IStructuredSelection structured) || structured.isEmpty())
        {
            return null;
        }
        Object element = structured.getFirstElement();
        if (element instanceof IResource resource)
        {
            element = resource.getProject();
        }
        TresosProject project = TresosContentRegistry.INSTANCE.getTresosProject(element);
        if (project instanceof ConfigurationProject configurationProject)
        {
            return configurationProject;
        }
        return null;
    }
}
