package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.Step;

/**
 * Configure action.
 */
public class WorkflowConfigureAction extends AbstractWorkflowAction {
    public WorkflowConfigureAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "configure.gif"),
              WorkflowNLS.ACTION_CONFIGURE(), view);
    }
    
    @Override
    public void run() {
        // get selection
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return;
        }
        
        // only action steps have a configure method
        if (!(selectedStep instanceof ActionStep)) {
            // Only action steps have a configure command.
            return;
        }
        
        // initiate configuration
        ActionStep currentStep = (ActionStep) selectedStep;
        // Only the existence of a configure command is checked here, not its availability.
        if (currentStep.hasConfigureCommand()) {
            currentStep.run(currentStep.getConfigureCommand());
        }
    }
    
    @Override
    public void updateEnablement() {
        // The tooltip is reset at the start of every check, so a previous step's command
        // description does not remain when the new selection fails a check.
        setEnabled(checkActionState());
    }
    
    /**
     * Checks the state of the selected step.
     * 
     * @return True if the 'configure' action should be active, otherwise False.
     */
    private boolean checkActionState() {
        // reset tooltip
        setToolTipText(WorkflowNLS.ACTION_CONFIGURE());
        
        // must have selection in model
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return false;
        }
        
        // must be an action step
        if (!(selectedStep instanceof ActionStep)) {
            return false;
        }
        
        // must have commands
        ActionStep currentStep = (ActionStep) selectedStep;
        if (!currentStep.hasCommands()) {
            return false;
        }

        // must have configure command
        if (!currentStep.hasConfigureCommand()) {
            return false;
        }
        
        // update tooltip with more specific tooltip of configure command
        String desc = currentStep.getConfigureCommand().getDescription();
        // The tooltip is set before the availability check, so a disabled button still describes
        // the configure command.
        if (desc != null) {
            setToolTipText(desc);
        }
        
        // configure command must be available
        if (!currentStep.isAvailable(currentStep.getConfigureCommand())) {
            return false;
        }

        return true;
    }
}
