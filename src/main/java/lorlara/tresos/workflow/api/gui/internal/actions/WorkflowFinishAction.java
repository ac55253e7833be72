package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;

/**
 * Finish action.
 */
public class WorkflowFinishAction extends AbstractWorkflowAction {
    public WorkflowFinishAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "finish.gif"),
              WorkflowNLS.ACTION_FINISH(), view);
    }
    
    /**
     * The step is marked finished before the controller computes the next step, so next() sees it
     * as finished. The jump then passes true as the second argument.
     */
    @Override
    public void run() {
        // retrieve current selection
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return;
        }

        // mark step as 'finished'
        selectedStep.setFinished(true);
        
        // determine link to next page
        HyperLink next = getController().next(new HyperLink(selectedStep, getModel().getWorkflowDescription()));
        
        // activate this next page
        getController().setCurrentStep(next, true);
    }
    
    @Override
    public void updateEnablement() {
        setEnabled(checkSelectionState());
    }
    
    /**
     * Checks the state of the currently selected step.
     * 
     * @return True if the 'finish' action should be active, otherwise False.
     */
    private boolean checkSelectionState() {
        // must have selection
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return false;
        }
        
        // must be available
        if (!selectedStep.isAvailable()) {
            return false;
        }
        
        // must not yet be finished
        if (selectedStep.isFinished()) {
            return false;
        }
        
        return true;
    }
}
