/* Stand-in for the tresos Studio host's workbench advisor; not part of the Workflow plug-in. */
package lorlara.tresos.application.workbench;

import java.io.File;
import java.net.URL;

import lorlara.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;
import org.eclipse.ui.ide.IDE;

/**
 * One window with the host perspective, the workspace as input of the Project Explorer, a File menu
 * with Exit. Project folders (with a .project file) lying in the workspace folder are opened at start.
 */
public class HostWorkbenchAdvisor extends WorkbenchAdvisor
{
    @Override
    public void initialize(IWorkbenchConfigurer configurer)
    {
        IDE.registerAdapters();
        declareProjectImage(configurer, IDE.SharedImages.IMG_OBJ_PROJECT, "prj_obj.png");
        declareProjectImage(configurer, IDE.SharedImages.IMG_OBJ_PROJECT_CLOSED, "cprj_obj.png");
        openWorkspaceProjects();
    }

    private void declareProjectImage(IWorkbenchConfigurer configurer, String key, String file)
    {
        URL url = Platform.getBundle("org.eclipse.ui.ide").getEntry("icons/full/obj16/" + file);
        configurer.declareImage(key, ImageDescriptor.createFromURL(url), true);
    }

    private void openWorkspaceProjects()
    {
        IWorkspace workspace = ResourcesPlugin.getWorkspace();
        File[] folders = workspace.getRoot().getLocation().toFile().listFiles();
        if (folders == null)
        {
            return;
        }
        for (File folder : folders)
        {
            File dotProject = new File(folder, ".project");
            if (!dotProject.isFile())
            {
                continue;
            }
            try
            {
                IProjectDescription description =
                    workspace.loadProjectDescription(new Path(dotProject.getAbsolutePath()));
                IProject project = workspace.getRoot().getProject(description.getName());
                if (!project.exists())
                {
                    project.create(description, null);
                    project.open(null);
                }
            }
            catch (CoreException ex)
            {
                ErrorLog.INSTANCE.log(ex);
            }
        }
    }

    @Override
    public String getInitialWindowPerspectiveId()
    {
        return HostPerspective.ID;
    }

    @Override
    public IAdaptable getDefaultPageInput()
    {
        return ResourcesPlugin.getWorkspace().getRoot();
    }

    @Override
    public void postShutdown()
    {
        try
        {
            ResourcesPlugin.getWorkspace().save(true, null);
        }
        catch (CoreException ex)
        {
            ErrorLog.INSTANCE.log(ex);
        }
    }

    @Override
    public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer)
    {
        return new WorkbenchWindowAdvisor(configurer)
        {
            @Override
            public void preWindowOpen()
            {
                getWindowConfigurer().setInitialSize(new Point(1200, 800));
                getWindowConfigurer().setTitle("tresos Studio (stand-in host)");
            }

            @Override
            public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBarConfigurer)
            {
                return new ActionBarAdvisor(actionBarConfigurer)
                {
                    @Override
                    protected void fillMenuBar(IMenuManager menuBar)
                    {
                        IWorkbenchWindow window = getActionBarConfigurer().getWindowConfigurer().getWindow();
                        MenuManager fileMenu = new MenuManager("&File");
                        IAction quit = ActionFactory.QUIT.create(window);
                        register(quit);
                        fileMenu.add(quit);
                        menuBar.add(fileMenu);
                    }
                };
            }
        };
    }
}
