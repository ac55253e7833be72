package lorlara.tresos.workflow.api.gui.internal.actions;

import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.WorkflowController;
import lorlara.tresos.workflow.api.internal.WorkflowModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Base class of all actions for the workflow related to {@link WorkflowView}.
 */
public abstract class AbstractWorkflowAction extends Action {
    /**
     * The reference to the view.
     */
    private WorkflowView m_view = null;
    
    /**
     * Constructor.
     * 
     * @param icon
     *          Contains the icon to use
     * @param tooltip
     *          Contains the tool tip
     * @param view
     *          The view this entity is created for.
     */
    public AbstractWorkflowAction(ImageDescriptor icon, String tooltip, WorkflowView view) {
        // Icon and view are mandatory; the tooltip is not checked and may be null.
        Assert.assertNotNull("icon", icon);
        Assert.assertNotNull("view", view);
        
        // init fields
        setImageDescriptor(icon);
        setToolTipText(tooltip);
        // The controller, model and tree getters all go through this view at call time, so they
        // reflect what the view holds then, not at construction.
        m_view = view;
    }
    
    /**
     * Gets the view this action belongs to.
     * 
     * @return View reference. Must not be null.
     */
    protected WorkflowView getView() {
        return m_view;
    }
    
    /**
     * Gets the controller.
     * 
     * @return {@link WorkflowController} instance. Must not be null.
     */
    protected WorkflowController getController() {
        return m_view.getController();
    }
    
    /**
     * Gets the model.
     * 
     * @return {@link WorkflowModel} instance. Must not be null.
     */
    protected WorkflowModel getModel() {
        return m_view.getModel();
    }
    
    /**
     * Gets the tree.
     * 
     * @return {@link TreeViewer} instance. Must not be null.
     */
    protected TreeViewer getTree() {
        // Subclasses still check this for null before using it.
        return m_view.getControl();
    }
    
    /**
     * Updates the enablement of the action.
     */
    public abstract void updateEnablement();
}
