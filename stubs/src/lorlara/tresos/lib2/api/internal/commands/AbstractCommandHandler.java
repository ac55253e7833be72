/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.api.internal.commands;

import java.util.Map;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.IHandler2;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

/**
 * A command handler that knows the parameters of its command and decides its enablement in
 * {@link #doIsEnabled()}.
 */
public abstract class AbstractCommandHandler extends AbstractHandler
{
    private Map<?, ?> m_parameterMap;

    private ExecutionEvent m_executionEvent;

    /**
     * Gives a handler the parameters of its command and lets it update its enablement.
     *
     * @param handler the handler (in the workbench usually a proxy, which passes setEnabled on)
     * @param parameterMap the parameters of the command
     */
    public static void initializeEnablement(IHandler2 handler, Map<?, ?> parameterMap)
    {
        if (handler instanceof AbstractCommandHandler commandHandler)
        {
            commandHandler.m_parameterMap = parameterMap;
        }
        Object context = null;
        if (PlatformUI.isWorkbenchRunning())
        {
            IHandlerService service = PlatformUI.getWorkbench().getService(IHandlerService.class);
            if (service != null)
            {
                context = service.getCurrentState();
            }
        }
        handler.setEnabled(context);
    }

    /**
     * @param event the event of the running execution
     */
    protected void setExecutionEvent(ExecutionEvent event)
    {
        m_executionEvent = event;
    }

    /**
     * Returns a parameter of the command: from the execution event, else from the parameters given by
     * {@link #initializeEnablement(IHandler2, Map)}.
     *
     * @param name the id of the parameter
     * @return its value, or null
     */
    protected String getParameter(String name)
    {
        if (m_executionEvent != null)
        {
            String value = m_executionEvent.getParameter(name);
            if (value != null)
            {
                return value;
            }
        }
        if (m_parameterMap != null)
        {
            Object value = m_parameterMap.get(name);
            if (value != null)
            {
                return value.toString();
            }
        }
        return null;
    }

    /**
     * @return whether the handler is enabled now
     */
    public abstract boolean doIsEnabled();

    /** {@inheritDoc} */
    @Override
    public boolean isEnabled()
    {
        return doIsEnabled();
    }

    /** {@inheritDoc} */
    @Override
    public void setEnabled(Object evaluationContext)
    {
        setBaseEnabled(doIsEnabled());
    }
}
