/* Stand-in for the tresos Studio host class TresosContentRegistry (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.navigator.content;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.launcher2.project.TresosProject;

/**
 * Maps workspace projects to tresos projects and passes on the Project Explorer's selection.
 */
public final class TresosContentRegistry
{
    /** The registry. */
    public static final TresosContentRegistry INSTANCE = new TresosContentRegistry();

    private final List<ISelectionChangedListener> m_listeners = new CopyOnWriteArrayList<>();

    private final Map<IProject, ConfigurationProject> m_projects = new HashMap<>();

    private final ISelectionProvider m_selectionProvider = new SelectionProvider();

    private volatile ISelection m_selection = StructuredSelection.EMPTY;

    private boolean m_registered;

    private TresosContentRegistry()
    {
    }

    /**
     * Adds a listener for selection changes in the Project Explorer.
     *
     * @param listener the listener
     */
    public void addSelectionChangedListener(ISelectionChangedListener listener)
    {
        if (!m_listeners.contains(listener))
        {
            m_listeners.add(listener);
        }
        registerSelectionListener();
    }

    /**
     * Removes a listener for selection changes in the Project Explorer.
     *
     * @param listener the listener
     */
    public void removeSelectionChangedListener(ISelectionChangedListener listener)
    {
        m_listeners.remove(listener);
    }

    /**
     * Returns the tresos project of an open project (or of something adaptable to one).
     *
     * @param element the element, e.g. an {@link IProject}
     * @return the same {@link ConfigurationProject} for each call with the same project, or null
     */
    public TresosProject getTresosProject(Object element)
    {
        IProject project = Adapters.adapt(element, IProject.class);
        if (project == null || !project.isOpen())
        {
            return null;
        }
        synchronized (m_projects)
        {
            return m_projects.computeIfAbsent(project, ConfigurationProject::new);
        }
    }

    private synchronized void registerSelectionListener()
    {
        if (m_registered || !PlatformUI.isWorkbenchRunning())
        {
            return;
        }
        m_registered = true;
        NavigatorUtils.addSelectionListener(IPageLayout.ID_PROJECT_EXPLORER, this::projectExplorerSelectionChanged,
            this::registrationFailed);
    }

    private synchronized void registrationFailed()
    {
        m_registered = false;
    }

    private void projectExplorerSelectionChanged(IWorkbenchPart part, ISelection selection)
    {
        // passed on once the current event is over: a resource change (e.g. a rename) that changes
        // the selection reaches the project change listeners first
        part.getSite().getShell().getDisplay().asyncExec(() -> fireSelectionChanged(selection));
    }

    private void fireSelectionChanged(ISelection selection)
    {
        m_selection = selection;
        SelectionChangedEvent event = new SelectionChangedEvent(m_selectionProvider, selection);
        for (ISelectionChangedListener listener : m_listeners)
        {
            listener.selectionChanged(event);
        }
    }

    /** The source of the events: gives the last Project Explorer selection. */
    private final class SelectionProvider implements ISelectionProvider
    {
        @Override
        public void addSelectionChangedListener(ISelectionChangedListener listener)
        {
            TresosContentRegistry.this.addSelectionChangedListener(listener);
        }

        @Override
        public ISelection getSelection()
        {
            return m_selection;
        }

        @Override
        public void removeSelectionChangedListener(ISelectionChangedListener listener)
        {
            TresosContentRegistry.this.removeSelectionChangedListener(listener);
        }

        @Override
        public void setSelection(ISelection selection)
        {
            m_selection = selection;
        }
    }
}
