/*
 * Holds the workflow view's current state: the selected project, the workflow description, the
 * root of its step tree, the selected step and a previous selection stored as a HyperLink. The
 * setters perform no checks and send no notifications; WorkflowController keeps the fields
 * consistent, for example by setting the root together with the description in changeWorkflow.
 */
package lorlara.tresos.workflow.api.internal;

import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;

public class WorkflowModel
{
    private TresosProject m_project;
    private WorkflowDescription m_workflowDescription;
    private Step m_root;
    /**
     * Exposed as the selected step and may be null; when saving, the controller then stores the
     * root's id instead.
     */
    private Step m_currentStep;
    private HyperLink m_previousSelection;

    public TresosProject getProject() {
        return m_project;
    }

    public void setProject(final TresosProject project) {
        m_project = project;
    }

    public WorkflowDescription getWorkflowDescription() {
        return m_workflowDescription;
    }

    public void setWorkflowDescription( final WorkflowDescription workflowDescription ) {
        m_workflowDescription = workflowDescription;
    }

    public Step getSelectedStep()
    {
        return m_currentStep;
    }

    public void setSelectedStep( Step currentStep )
    {
        this.m_currentStep = currentStep;
    }
    
    public Step getRoot()
    {
        return m_root;
    }
    
    public void setRoot(Step root)
    {
        this.m_root = root;
    }
    
    public HyperLink getPreviousSelection()
    {
        return m_previousSelection;
    }
    
    public void setPreviousSelection( HyperLink previousSelection )
    {
        this.m_previousSelection = previousSelection;
    }

}
