/* Stand-in for the tresos Studio host class ProjectManager (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.project;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;

import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.lib2.errorlog.ErrorLog;

/**
 * Knows the tresos projects of the workspace and tells listeners about their changes.
 * Events are delivered from the workspace's resource change callback, before the views
 * (e.g. the Project Explorer) react to the same change.
 */
public final class ProjectManager
{
    private static final String SETTINGS_FOLDER = ".settings";

    private static final List<IProjectChangeListener> m_listeners = new CopyOnWriteArrayList<>();

    private static final Set<IProject> m_preClosed = new HashSet<>();

    private static IResourceChangeListener m_resourceListener;

    private ProjectManager()
    {
    }

    /**
     * @return the open projects of the workspace; empty when the workspace does not run
     */
    public static List<TresosProject> getTresosProjects()
    {
        List<TresosProject> projects = new ArrayList<>();
        if (!isWorkspaceRunning())
        {
            return projects;
        }
        for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects())
        {
            TresosProject tresosProject = TresosContentRegistry.INSTANCE.getTresosProject(project);
            if (tresosProject != null)
            {
                projects.add(tresosProject);
            }
        }
        return projects;
    }

    /**
     * Adds a listener for project changes.
     *
     * @param listener the listener
     */
    public static synchronized void addProjectChangedListener(IProjectChangeListener listener)
    {
        if (!m_listeners.contains(listener))
        {
            m_listeners.add(listener);
        }
        if (m_resourceListener == null && isWorkspaceRunning())
        {
            m_resourceListener = ProjectManager::resourceChanged;
            ResourcesPlugin.getWorkspace().addResourceChangeListener(m_resourceListener,
                IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.POST_CHANGE);
        }
    }

    /**
     * Removes a listener for project changes.
     *
     * @param listener the listener
     */
    public static synchronized void removeProjectChangedListener(IProjectChangeListener listener)
    {
        m_listeners.remove(listener);
    }

    private static boolean isWorkspaceRunning()
    {
        return Platform.isRunning() && ResourcesPlugin.getPlugin() != null;
    }

    private static void resourceChanged(IResourceChangeEvent event)
    {
        if (event.getType() == IResourceChangeEvent.PRE_CLOSE)
        {
            if (event.getResource() instanceof IProject project)
            {
                synchronized (m_preClosed)
                {
                    m_preClosed.add(project);
                }
                post(new ProjectChangeEvent(ProjectChangeEvent.CLOSED, new ConfigurationProject(project), null));
            }
            return;
        }
        IResourceDelta rootDelta = event.getDelta();
        if (rootDelta == null)
        {
            return;
        }
        for (IResourceDelta delta : rootDelta.getAffectedChildren())
        {
            if (delta.getResource() instanceof IProject project)
            {
                projectChanged(project, delta);
            }
        }
    }

    private static void projectChanged(IProject project, IResourceDelta delta)
    {
        if (delta.getKind() == IResourceDelta.ADDED && (delta.getFlags() & IResourceDelta.MOVED_FROM) != 0)
        {
            IWorkspace workspace = project.getWorkspace();
            IProject oldProject = workspace.getRoot().getProject(delta.getMovedFromPath().lastSegment());
            post(new ProjectChangeEvent(ProjectChangeEvent.RENAMED, toTresosProject(project),
                new ConfigurationProject(oldProject)));
            return;
        }
        if (delta.getKind() != IResourceDelta.CHANGED)
        {
            return;
        }
        if ((delta.getFlags() & IResourceDelta.OPEN) != 0 && !project.isOpen())
        {
            boolean firedBefore;
            synchronized (m_preClosed)
            {
                firedBefore = m_preClosed.remove(project);
            }
            if (!firedBefore)
            {
                post(new ProjectChangeEvent(ProjectChangeEvent.CLOSED, new ConfigurationProject(project), null));
            }
            return;
        }
        if (hasMemberChanges(delta))
        {
            post(new ProjectChangeEvent(ProjectChangeEvent.RESOURCES_CHANGED, toTresosProject(project), null));
        }
    }

    /** Tells whether members of the project outside its settings folder changed (markers do not count). */
    private static boolean hasMemberChanges(IResourceDelta projectDelta)
    {
        for (IResourceDelta child : projectDelta.getAffectedChildren())
        {
            IResource resource = child.getResource();
            if (resource.getType() == IResource.FOLDER && SETTINGS_FOLDER.equals(resource.getName()))
            {
                continue;
            }
            if (isChange(child))
            {
                return true;
            }
        }
        return false;
    }

    private static boolean isChange(IResourceDelta delta)
    {
        if (delta.getKind() != IResourceDelta.CHANGED || (delta.getFlags() & ~IResourceDelta.MARKERS) != 0)
        {
            return true;
        }
        for (IResourceDelta child : delta.getAffectedChildren())
        {
            if (isChange(child))
            {
                return true;
            }
        }
        return false;
    }

    private static TresosProject toTresosProject(IProject project)
    {
        TresosProject tresosProject = TresosContentRegistry.INSTANCE.getTresosProject(project);
        return tresosProject != null ? tresosProject : new ConfigurationProject(project);
    }

    private static void post(ProjectChangeEvent event)
    {
        List<IProjectChangeListener> listeners = new ArrayList<>(m_listeners);
        Collections.sort(listeners, Comparator.comparingInt(IProjectChangeListener::getPriority));
        for (IProjectChangeListener listener : listeners)
        {
            if ((listener.getMask() & event.getType()) == 0)
            {
                continue;
            }
            try
            {
                listener.noteProjectChange(event);
            }
            catch (RuntimeException e)
            {
                ErrorLog.INSTANCE.log(e);
            }
        }
    }
}
