/*
 * Pairs a step with the workflow it belongs to for navigation between steps.
 */
package lorlara.tresos.workflow.api.workflows.internal;

public class HyperLink
{
	/**
	 * Has no step, so isValid returns false for it.
	 */
	public static final HyperLink INVALID_LINK = new HyperLink(null, null);
	
	private Step m_step = null;
	private WorkflowDescription m_workflow = null;

	public HyperLink(Step step, WorkflowDescription workflow)
	{
		m_step = step;
		m_workflow = workflow;
	}
	
	public Step getStep()
	{
		return m_step;
	}
	
	public WorkflowDescription getWorkflow()
	{
		return m_workflow;
	}
	
	public boolean isValid()
	{
		return (m_step != null);
	}
}
