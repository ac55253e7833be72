package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;

/**
 * Run action.
 */
public class WorkflowRunAction extends AbstractWorkflowAction {
    
    public WorkflowRunAction(WorkflowView view) {
        // This initial icon and tooltip are replaced by updateEnablement once a step is selected.
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "commandAction.gif"),
              WorkflowNLS.ACTION_RUN(), view);
    }
    
    /**
     * An action step performs itself with the view. Any other selected step, such as a group,
     * instead moves to the next step, passing true as Finish does.
     */
    @Override
    public void run() {
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return;
        }
        
        if (selectedStep instanceof ActionStep) {
            ActionStep currentStep = (ActionStep) selectedStep;
            currentStep.perform(getView());
        }
        else {
            HyperLink nextStep = getController().next(new HyperLink(selectedStep, getModel().getWorkflowDescription()));
            getController().setCurrentStep(nextStep, true);
        }
    }
    
    @Override
    public void updateEnablement() {
        setEnabled(checkActionState());
    }
    
    /**
     * Updates the run action related to the currently selected step.
     * 
     * @return True if the 'run' action should be active, otherwise False.
     */
    private boolean checkActionState() {
        // must have selection
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return false;
        }
        
        // group steps always have the same icon
        if (selectedStep instanceof GroupStep) {
            // Groups always get the "next" icon and the jump tooltip.
            updateIconAndTooltip("commandActionNext.gif", WorkflowNLS.ACTION_JUMP());
        }
        
        // action steps need further inspection
        if (selectedStep instanceof ActionStep) {
            ActionStep currentStep = (ActionStep) selectedStep;
            
            // handle default command (if available)
            if (currentStep.hasDefaultCommand()) {
                // default command not available -> jump to next step
                if (!currentStep.isAvailable(currentStep.getDefaultCommand())) {
                    // When the default command exists but is unavailable, the icon and tooltip
                    // switch to the jump variant.
                    updateIconAndTooltip("commandActionNext.gif", WorkflowNLS.ACTION_JUMP());
                }
                
                // default command available -> run it
                else {
                    String desc = currentStep.getDefaultCommand().getDescription();
                    // A default command without a description falls back to the generic run
                    // tooltip.
                    if (desc == null) {
                        desc = WorkflowNLS.ACTION_RUN();
                    }
                    updateIconAndTooltip("commandAction.gif", desc);
                }
            }
            else {
                updateIconAndTooltip("commandAction.gif", WorkflowNLS.ACTION_RUN());
            }
        }
        
        // Always true once a step is selected; the checks above change only the icon and tooltip
        // and never disable the action.
        return true;
    }
    
    /**
     * Helper function to update the internal action.
     */
    private void updateIconAndTooltip(String icon, String tooltip) {
        // The descriptor is fetched again on every update rather than cached.
        setImageDescriptor(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", icon));
        setToolTipText(tooltip);
    }
}
