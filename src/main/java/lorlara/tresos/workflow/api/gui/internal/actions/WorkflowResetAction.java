/*
 * Resets the workflow and restarts it at its root step: run clears the step state from the model's
 * root through the controller, then makes a link to that root the current step. The action is
 * enabled only while the tree's input is a WorkflowModel.
 */
package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Reset action.
 */
public class WorkflowResetAction extends AbstractWorkflowAction {
    public WorkflowResetAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "reset.gif"),
              WorkflowNLS.ACTION_RESET(), view);
    }
    
    @Override
    public void run() {
        // The root is read once, so the reset and the restart both use the same step; the reset
        // runs first, so the root is selected only after its state is cleared.
        Step workflowRoot = getModel().getRoot();
        
        // reset workflow
        getController().resetStepState(workflowRoot);
        
        // start again at root
        getController().setCurrentStep(new HyperLink(workflowRoot, getModel().getWorkflowDescription()), false);
    }
    
    @Override
    public void updateEnablement() {
        TreeViewer tree = getTree();
        // With no tree, the enabled state is left as it was rather than turned off.
        if (tree == null) {
            return;
        }
        
        // this action is active if a model is set; otherwise, it makes no sense to run
        setEnabled(tree.getInput() instanceof WorkflowModel);
    }
}
