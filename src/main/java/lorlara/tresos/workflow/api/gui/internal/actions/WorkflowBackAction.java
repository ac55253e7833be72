package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;

/**
 * Back action.
 */
public class WorkflowBackAction extends AbstractWorkflowAction {
    public WorkflowBackAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "back.gif"),
              WorkflowNLS.ACTION_BACK(), view);
    }
    
    @Override
    public void run() {
        // retrieve last visited page
        HyperLink lastSelection = getModel().getPreviousSelection();
        
        // activate it
        if (lastSelection != null) {
            // Passes false as the second argument, as Reset does, whereas Finish and Run pass
            // true.
            getController().setCurrentStep(lastSelection, false);
        }
    }
    
    @Override
    public void updateEnablement() {
        // Enabled only with a selected step and a previous selection; run() checks the previous
        // selection again because enablement may be out of date.
        setEnabled(checkSelectionState());
    }
    
    /**
     * Checks the internal state of the workflow model.
     * 
     * @return TRUE if the action is active, otherwise FALSE.
     */
    private boolean checkSelectionState() {
        // selection must have been made
        if (getModel().getSelectedStep() == null) {
            return false;
        }
        
        // there has to be a page more than the one we are on now in the history
        if (getModel().getPreviousSelection() == null) {
            return false;
        }
        
        return true;
    }
}
