/*
 * Wraps one workflow as a JFace action, labelled from a localized template with the workflow's
 * label and using its icon when it has one; running it shows the workflow and logs any status that
 * is not fully ok.
 */
package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class WorkflowSelectAction extends Action {

    private IWorkflowDescription m_workflow;

    public WorkflowSelectAction(IWorkflowDescription workflow) {
        // A null icon leaves the action without an image.
        super(WorkflowNLS.ACTION_SELECT(workflow.getLabel()), workflow.getIcon()== null ? null: ImageDescriptor.createFromImage(workflow.getIcon()));

        m_workflow = workflow;
    }

    @Override
    public void run() {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        m_workflow.show(status);
        
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }

    }
}
