/*
 * A workflow step that executes commands. It keeps ActionCommand objects in insertion order. The
 * first DEFAULT command decides availability and is what perform runs. A step with no commands is
 * treated as plain text whose completion the user confirms through a preference-backed dialog.
 * After running, perform refreshes the WorkflowView and either moves the view's controller to the
 * next step or saves its state; command failures are logged, not thrown.
 */
package lorlara.tresos.workflow.api.workflows.internal;

import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;

import java.net.URL;
import java.util.Vector;

import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerService;

public class ActionStep extends Step
{
	private Vector<ActionCommand> m_commands = new Vector<ActionCommand>();
	
	public ActionStep(Step parent, 
			String id, 
			String label,
			String next, 
			boolean repeatable,
			String description, 
			boolean needsProject, 
			URL baseURL, 
			String workflowId)
	{
		super(parent, id, label, next, repeatable, description, needsProject, baseURL, workflowId);
	}
	
	public void addCommand(ActionCommand command)
	{
		m_commands.add(command);
	}
	
	public boolean hasCommands()
	{
		return (! m_commands.isEmpty());
	}

	public boolean hasDefaultCommand()
	{
		for (ActionCommand command : m_commands)
		{
			if (command.getType() == ActionCommand.CommandType.DEFAULT)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public ActionCommand getDefaultCommand()
	{
		for (ActionCommand command : m_commands)
		{
			if (command.getType() == ActionCommand.CommandType.DEFAULT)
			{
				return command;
			}
		}
		
		return null;
	}

	public boolean hasConfigureCommand()
	{
		return (getConfigureCommand() != null);
	}
	
	/**
	 * As in getDefaultCommand, the first match in insertion order wins; null means there is no
	 * CONFIGURE command.
	 */
	public ActionCommand getConfigureCommand()
	{
		for (ActionCommand command : m_commands)
		{
			if (command.getType() == ActionCommand.CommandType.CONFIGURE)
			{
				return command;
			}
		}
		
		return null;
	}
	
	public ActionCommand[] getCommands()
	{
		return m_commands.toArray(new ActionCommand[m_commands.size()]);
	}
	
	@Override
	public boolean isAvailable()
	{
		// no commands means a text command - so always available
		// only use the default command for available
		
		// no commands
		if (m_commands.isEmpty())
		{
			return true;
		}
		
		// default command
		return isAvailable(getDefaultCommand());
	}
	
	public boolean isAvailable(ActionCommand command)
	{
		// command must not be null.
		return command.isAvailable();
	}
	
	public void perform(WorkflowView view)
	{
		// Stays true when the step has only CONFIGURE commands, so such a step advances without
		// running anything.
		boolean autoAdvance = true;
		
		if (hasDefaultCommand())
		{
			autoAdvance = performDefaultCommand();
		}
		else if (! hasCommands())
		{
			autoAdvance = performTextCommand();
		}

		view.refreshView();
		if (autoAdvance)
		{
			autoAdvanceToNextStep(view);
		}
		else
		{
			// When not advancing, the controller still saves the workflow state.
			view.getController().saveState();
		}
	}

	private void autoAdvanceToNextStep(WorkflowView view)
	{
		// The link pairs this step with the workflow description of the view's model; the
		// controller resolves the following step from it.
		HyperLink currentStep = new HyperLink(this, ((WorkflowModel) view.getControl().getInput()).getWorkflowDescription());
		HyperLink nextStep = view.getController().next(currentStep);
		view.getController().setCurrentStep(nextStep, true);
	}

	private boolean performTextCommand()
	{
		IPreferenceStore store = PlugInGuidedConfig.getDefault().getPreferenceStore();
		// The same preference key is given to the toggle dialog, so the user's choice there can
		// change how later text steps behave.
		String pref = store.getString("pref_show_workflow_no_command_dialog");

		// Only the ALWAYS value advances without asking; any value other than it or "ask_user"
		// leaves autoAdvance false.
		boolean autoAdvance = MessageDialogWithToggle.ALWAYS.equals(pref);
		if ("ask_user".equals(pref))
		{
			MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(UI.getShell(),
					WorkflowNLS.WORKFLOW_VIEW_TITLE(),
					WorkflowNLS.MSG_NO_COMMAND(),
					null,
					false,
					store,
					"pref_show_workflow_no_command_dialog");
			// Only a Yes answer finishes and advances the step.
			autoAdvance = dialog.getReturnCode() == IDialogConstants.YES_ID;
		}
		if (autoAdvance)
		{
			// false marks a non-user action, so a repeatable step stays unfinished because
			// Step.setFinished returns early for it.
			setFinished(false);
		}
		return autoAdvance;
	}

	private boolean performDefaultCommand()
	{
		if (isAvailable())
		{
			// Advances only if execution succeeded and the command allows auto-advance; a command
			// built with autoAdvance false keeps the view on this step even after a successful
			// run.
			boolean autoAdvance = run(getDefaultCommand()) && getDefaultCommand().isAutoAdvance();
			if (autoAdvance)
			{
				setFinished(false);
			}
			return autoAdvance;
		}
		else
		{
			DoNotShowAgainDialog.showDialog(UI.getShell(), 
					WorkflowNLS.WORKFLOW_MESSAGE_TITLE(), 
					null, 
					WorkflowNLS.MSG_COMMAND_NOT_AVAILABLE(getDefaultCommand().getSerialization()),   
					MessageDialog.INFORMATION,
					PlugInGuidedConfig.getDefault().getPreferenceStore(),
					"pref_show_workflow_command_unavailable_dialog");
			// Returning true makes perform advance to the next step even though nothing ran and
			// this step is not marked finished.
			return true;
		}
	}
	
	public boolean run(ActionCommand command)
	{
		ParameterizedCommand paramCommand = command.getParamCommand();
		// No parameterized command exists in headless mode or after a failed deserialization, so
		// nothing runs.
		if (paramCommand == null)
			return false;
		try
		{
			// Enablement is initialized right before execution, so the handler service, which
			// raises NotEnabledException for a disabled handler, sees the refreshed state.
			command.initializeEnablement();

			IHandlerService handlerService =
				PlatformUI.getWorkbench().getService(IHandlerService.class);
			
			handlerService.executeCommand(paramCommand, null);
			return true;
		}

		catch (NotDefinedException e)
		{
			ErrorLog.INSTANCE.log(WorkflowOperationStatus.COMMAND_NOT_DEFINED(getId(), getLabel()));
		}
		catch (NotEnabledException e)
		{
			ErrorLog.INSTANCE.log(WorkflowOperationStatus.COMMAND_NOT_AVAILABLE(getId(), getLabel()));
		}
		catch (Exception ex)
		{
			// Any other failure is logged as well; every failure path falls through to return
			// false.
			ErrorLog.INSTANCE.log(WorkflowOperationStatus.COMMAND_EXECUTION_ERROR(getId(), getLabel()));
		}
		return false;
	}

	@Override
	public boolean isActionStep()
	{
		return true;
	}
	@Override
	public boolean isGroupStep()
	{
		return false;
	}
}
