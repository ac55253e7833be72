/* Stand-in for the tresos Studio host class ContextManager (guidedconfig); not part of the Workflow plug-in. */
package lorlara.tresos.guidedconfig.api.context;

import java.util.ArrayList;
import java.util.List;

import lorlara.tresos.launcher2.navigator.NavigatorUtils;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * Tells listeners when the selection of any part of the workbench window changes.
 */
public final class ContextManager
{
    private static final ContextManager INSTANCE = new ContextManager();

    private final List<IContextChangedListener> m_listeners = new ArrayList<>();

    private boolean m_registered;

    private ContextManager()
    {
    }

    /**
     * @return the context manager
     */
    public static ContextManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Adds a listener; a listener already added is not added again.
     *
     * @param listener the listener
     */
    public synchronized void addContextChangedListener(IContextChangedListener listener)
    {
        if (!m_listeners.contains(listener))
        {
            m_listeners.add(listener);
        }
        if (m_registered || !PlatformUI.isWorkbenchRunning())
        {
            return;
        }
        m_registered = true;
        NavigatorUtils.addSelectionListener(null, this::selectionChanged, this::registrationFailed);
    }

    /**
     * Removes a listener.
     *
     * @param listener the listener
     */
    public synchronized void removeContextChangedListener(IContextChangedListener listener)
    {
        m_listeners.remove(listener);
    }

    private synchronized void registrationFailed()
    {
        m_registered = false;
    }

    private void selectionChanged(IWorkbenchPart part, ISelection selection)
    {
        List<IContextChangedListener> listeners;
        synchronized (this)
        {
            listeners = new ArrayList<>(m_listeners);
        }
        String id = part != null ? part.getSite().getId() : null;
        for (IContextChangedListener listener : listeners)
        {
            listener.notifyContextChange(id);
        }
    }
}
