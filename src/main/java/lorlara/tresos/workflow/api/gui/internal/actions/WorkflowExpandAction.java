package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Expand action.
 */
public class WorkflowExpandAction extends AbstractWorkflowAction {
    public WorkflowExpandAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "expand.gif"),
              WorkflowNLS.ACTION_EXPAND(), view);
    }
    
    /**
     * Without a tree, run does nothing.
     */
    @Override
    public void run() {
        // check tree
        TreeViewer tree = getTree();
        if (tree == null) {
            return;
        }
        
        // expand all nodes
        tree.expandAll();
    }
    
    @Override
    public void updateEnablement() {
        TreeViewer tree = getTree();
        // Returning here leaves the enabled state unchanged; otherwise the action is enabled only
        // while the tree's input is a WorkflowModel.
        if (tree == null) {
            return;
        }
        
        // this action is active if a model is set; otherwise, it makes no sense to run
        setEnabled(tree.getInput() instanceof WorkflowModel);
    }
}
