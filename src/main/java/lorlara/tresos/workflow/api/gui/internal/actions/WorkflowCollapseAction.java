package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Collapse action.
 */
public class WorkflowCollapseAction extends AbstractWorkflowAction {
    public WorkflowCollapseAction(WorkflowView view) {
        super(Images.getPlugInIconDescriptor("lorlara.tresos.workflow.api.plugin", "collapse.gif"),
              WorkflowNLS.ACTION_COLLAPSE(), view);
    }
    
    @Override
    public void run() {
        // check tree; should have been initialized
        TreeViewer tree = getTree();
        // Without a tree, both run and updateEnablement do nothing.
        if (tree == null) {
            return;
        }
        
        // collapse all tree nodes
        tree.collapseAll();
    }
    
    @Override
    public void updateEnablement() {
        TreeViewer tree = getTree();
        // Returning here leaves the enabled state as it was instead of disabling the action.
        if (tree == null) {
            return;
        }
        
        // this action is active if a model is set; otherwise, it makes no sense to run
        setEnabled(tree.getInput() instanceof WorkflowModel);
    }
}
