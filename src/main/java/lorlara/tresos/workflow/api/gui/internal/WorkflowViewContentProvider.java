/*
 * Supplies the workflow tree to the viewer. A WorkflowModel input yields its root step as the only
 * top element, group steps expose their child steps, and action steps are leaves. Any other input,
 * such as the message string set when no workflow is selected, is shown as a single text entry
 * from its toString.
 */
package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.Step;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content Provider of the workflow gui tree viewers, i.e. the classes that 
 * show the structure of the workflow definition in the workflow view.
 *
 */
public class WorkflowViewContentProvider implements ITreeContentProvider {
    public Object[] getElements(Object inputElement) {
        if (!(inputElement instanceof WorkflowModel)) {
            // A non-model input, for example a message string, comes back as a one-element array
            // holding its text.
            return getChildren(inputElement);
        }
        WorkflowModel model = (WorkflowModel) inputElement;
        return new Object[] { model.getRoot() };
    }

    public Object[] getChildren(Object node) {
        if (node instanceof ActionStep) {
            return new Object[0];
        }
        if (node instanceof GroupStep) {
            GroupStep group = (GroupStep) node;
            return group.getChildren().toArray(new Step[0]);
        }
        // Fallback for anything that is not a step: wraps the node's text so the viewer can still
        // display it.
        Vector<String> nodes = new Vector<String>();
        nodes.add(node.toString());
        return nodes.toArray();
    }

    public Object getParent(Object node) {
        if (node instanceof Step) {
            return ((Step) node).getParent();
        }
        return null;
    }

    public boolean hasChildren(Object element) {
        // Only group steps can expand; strings and action steps are always shown as leaves.
        if (!(element instanceof GroupStep)) {
            return false;
        }
        return ((GroupStep) element).hasChildren();
    }

    public void dispose() {

    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

    }
}
