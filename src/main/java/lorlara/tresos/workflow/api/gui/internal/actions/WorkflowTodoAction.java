package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.Step;

/**
 * ToDo action.
 */
public class WorkflowTodoAction extends AbstractWorkflowAction {
    public WorkflowTodoAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "todo.gif"),
              WorkflowNLS.ACTION_TODO(), view);
    }
    
    @Override
    public void run() {
        Step selectedStep = getModel().getSelectedStep();
        if (selectedStep == null) {
            return;
        }
        
        // no model change? -> no refresh
        if (!selectedStep.isTodo()) {
            // change state
            selectedStep.todo();
            
            // refresh view (-> icon)
            getView().refreshView();
            
            // save state
            getController().saveState();
        }
    }
    
    @Override
    public void updateEnablement() {
        setEnabled(checkSelectionState());
    }
    
    /**
     * Observes the state of the currently selected step.
     * 
     * @return True if the 'ToDo' action should be active, otherwise False.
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
        
        // must not yet be marked as 'todo'
        if (selectedStep.isTodo()) {
            return false;
        }
        
        return true;
    }
}
