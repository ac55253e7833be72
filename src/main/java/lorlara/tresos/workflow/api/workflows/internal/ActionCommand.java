/*
 * Wraps one workflow command. It deserializes the Eclipse command string, notes whether the
 * command carries the workflow marker state, and reports availability through the handler's
 * enablement. Adding listeners with addStateChangeListener makes the object subscribe itself to
 * ContextManager; each context change then re-initializes enablement and passes the step set by
 * setCurrentStep to every listener. In a headless run, or when the string is empty or cannot be
 * resolved, no parameterized command exists, so the handler is null, the command is unavailable
 * and listener registration is skipped.
 */
package lorlara.tresos.workflow.api.workflows.internal;

import lorlara.tresos.guidedconfig.api.context.ContextManager;
import lorlara.tresos.guidedconfig.api.context.IContextChangedListener;
import lorlara.tresos.lib2.api.internal.commands.AbstractCommandHandler;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.workflow.api.internal.IConstants;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.commands.IHandler;
import org.eclipse.core.commands.IHandler2;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.commands.SerializationException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;

public class ActionCommand implements IContextChangedListener 
{
	public enum CommandType
	{
		/**
		 * The int values are 0 for DEFAULT and 1 for CONFIGURE, as returned by value().
		 */
		DEFAULT(0), CONFIGURE(1);
		
		private final int m_value;
		
		private CommandType(int value)
		{
			m_value = value;
		}
		
		public int value()
		{
			return m_value;
		}
		
		/**
		 * Case-insensitive lookup; anything other than CONFIGURE yields DEFAULT.
		 */
		public static CommandType valueOfIgnoreCase(String type)
		{
			// type must not be null; for example "Configure" gives CONFIGURE and "run" gives
			// DEFAULT.
			if (type.equalsIgnoreCase(CONFIGURE.toString()))
			{
				return CONFIGURE;
			}
			return DEFAULT;
		}
	}
	
	private CommandType m_type = CommandType.DEFAULT;
	private String m_description = null;
	private boolean m_autoAdvance = true;
	/**
	 * Set only when the deserialized command defines the workflow marker state; only such handlers
	 * get their enablement initialized.
	 */
	private boolean m_isSpecialHandler = false; 
	private Vector<IStateChangedListener> m_listeners = new Vector<IStateChangedListener>();
	/**
	 * Step handed to listeners on context changes; cleared by every removeStateChangeListener call
	 * that finds a handler.
	 */
	private Step m_step = null;
	private String m_serialization = null;
	
	private ParameterizedCommand m_paramCommand;
	
	ParameterizedCommand getParamCommand()
	{
		return m_paramCommand;
	}

	String getSerialization()
	{
		return m_serialization;
	}

	public ActionCommand(CommandType type, String description, String serialization, boolean autoAdvance)
	{
		m_type = type;
		m_description = description;
		m_autoAdvance = autoAdvance;
		m_serialization = serialization;

		// Returning here leaves m_paramCommand null, so getHandler yields null and the command
		// counts as unavailable.
		if (Startup.INSTANCE.isHeadless()) 
		{
			return;
		}

		ICommandService commandService = 
			PlatformUI.getWorkbench().getService(ICommandService.class);
		
		try
		{
			// A null or empty string also leaves m_paramCommand null.
			if (serialization == null || "".equals(serialization))
				return;
			
			m_paramCommand = commandService.deserialize(serialization);
			if(m_paramCommand.getCommand().getState(IConstants.WORKFLOW_COMMAND_MARKER_STATE) != null)
			{
				m_isSpecialHandler = true;
			}
		}
		catch (NotDefinedException e)
		{
			// Resolution failures are only logged; the command then stays without a handler
			// instead of failing construction.
			ErrorLog.INSTANCE.log(WorkflowOperationStatus.ACTION_COMMAND_NOT_DEFINED(serialization, e.getMessage()));
		}
		catch (SerializationException e)
		{
			ErrorLog.INSTANCE.log(WorkflowOperationStatus.ACTION_COMMAND_DESERIALIZATION_ERROR(serialization, e.getMessage()));
		}
	}
	
	void initializeEnablement()
	{
		IHandler handler = getHandler();
		
		initializeEnablement(handler);
	}
	
	private void initializeEnablement(IHandler handler)
	{
		// Do not initialize enablement for straight source
		// handlers
		if ((m_paramCommand != null) && handler instanceof IHandler2) {
			// For a special handler the enablement has to be initialized
			if (isSpecialHandler())
			{
				// Enablement is initialized with the command's own parameter map.
				AbstractCommandHandler.initializeEnablement(
						(IHandler2)handler,
						m_paramCommand.getParameterMap());
			}
		}
		
	}

	/**
	 * Gives information about the action command. Is it a special handler, or not
	 * @return true if it is our special handler
	 */
	private boolean isSpecialHandler() {
		return m_isSpecialHandler;
	}

	public CommandType getType()
	{
		return m_type;
	}
	
	public String getDescription()
	{
		return m_description;
	}
	
	public boolean isAutoAdvance()
	{
		return m_autoAdvance;
	}
	
	private IHandler getHandler()
	{
		ParameterizedCommand paramCommand = getParamCommand();
		if (paramCommand == null)
			return null;
		
		return paramCommand.getCommand().getHandler();
	}
	
	public boolean isAvailable()
	{
		IHandler handler = getHandler();
		if (handler == null) 
		{
			return false;
		}
		
		// Refreshed before reading isEnabled so the answer follows the latest initialization.
		initializeEnablement(handler);
		
		return handler.isEnabled();
	}
	
	// ------------------------
	// IContextChangedListener 
	// ------------------------
	public void notifyContextChange(String id)
	{
		// the id is not checked; every context change refreshes the enablement
		IHandler handler = getHandler();
		if (handler == null) 
		{
			return;
		}		
		// Re-resolves the handler through the no-argument overload before the listeners are told.
		initializeEnablement();
		
		notifyStateChange();
	}
	
	public void setCurrentStep(Step step)
	{
		m_step = step;
	}
	
	public void addStateChangeListener(IStateChangedListener listener)
	{
		IHandler handler = getHandler();
		if (handler == null) 
		{
			return;
		}
		
		synchronized (m_listeners)
		{
			// Duplicates are ignored; m_listeners is guarded by its own monitor, the same one
			// notifyStateChange copies under.
			if (m_listeners.contains(listener))
				return;
			
			initializeEnablement(handler);
			
			// Subscribes to context changes only for the first listener, so the object is
			// registered once however many listeners it has.
			if (m_listeners.isEmpty())
				ContextManager.getInstance().addContextChangedListener(this);
			m_listeners.add(listener);
		}
	}
	
	public void removeStateChangeListener(IStateChangedListener listener)
	{
		IHandler handler = getHandler();
		if (handler == null) 
		{
			return;
		}
		
		synchronized (m_listeners)
		{
			// The step is cleared even when the listener was never registered.
			m_step = null;
			if (!m_listeners.contains(listener))
				return;
			
			m_listeners.remove(listener);
			// Unsubscribes when the last listener leaves, mirroring addStateChangeListener.
			if (m_listeners.isEmpty())
				ContextManager.getInstance().removeContextChangedListener(this);
		}
	}
	
	private void notifyStateChange()
	{
		List<IStateChangedListener> listeners = null;
		
		synchronized (m_listeners)
		{
			// Iterating over a copy outside the lock lets listeners add or remove listeners during
			// the callback without a ConcurrentModificationException and without holding the lock
			// while they run.
			listeners = new ArrayList<IStateChangedListener>(m_listeners);
		}
		
		for (IStateChangedListener listener : listeners)
		{
			listener.notifyStateChange(m_step);
		}
	}
}
