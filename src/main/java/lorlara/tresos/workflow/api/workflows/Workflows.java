package lorlara.tresos.workflow.api.workflows;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Singleton facade: every call is forwarded unchanged to the WorkflowRegistry singleton, which
 * holds the actual state.
 */
public class Workflows
{
	private static final Workflows INSTANCE = new Workflows();

	public static Workflows getInstance()
	{
		return INSTANCE;
	}
	
	private Workflows()
	{
	}

	public void registerWorkflow(File workflowFile, APIOperationStatus status)
	{
		try
		{
			// The file is converted via its URI so that the registry receives a URL. If the
			// conversion fails, the failure is reported on status and nothing is registered.
			URL workflowURL = workflowFile.toURI().toURL();
			registerWorkflow(workflowURL, status);
		}
		catch (MalformedURLException ex)
		{
			status.addStatus(WorkflowOperationStatus.WORKFLOW_FILE_READ_ERROR(workflowFile.toString()), ex);
		}
	}

	/**
	 * Registers a workflow XML file.
	 *       
	 * @param workflowURL The URL of the workflow .xml file.
	 * @param status Collects errors that occur while registering.
	 */
	public void registerWorkflow(URL workflowURL, APIOperationStatus status)
	{
		WorkflowRegistry.getInstance().registerWorkflow(workflowURL, status);
	}

	/**
	 * Unregisters a workflow file.
	 * 
	 * @param workflowId The workflow ID with which the XML file has been registered.
	 */
	public void unregisterWorkflow(String workflowId) 
	{
		WorkflowRegistry.getInstance().unregisterWorkflow(workflowId);
	}
	
	public Map<String, IWorkflowDescription> getWorkflowDescriptions()
	{
		return WorkflowRegistry.getInstance().getWorkflowDescriptions();
	}

	public IWorkflowDescription getWorkflowDescription(String workflowId)
	{
		return WorkflowRegistry.getInstance().getWorkflowDescription(workflowId);
	}
	
	public URL getWorkflowFile(String workflowId)
	{
		return WorkflowRegistry.getInstance().getWorkflowFile(workflowId);
	}

	/**
	 * Sets the initially selected workflow if multiple
	 * workflow descriptions are registered.
	 */
	public void setInitialWorkflowId(String workflowId)
	{
		// The id is passed through unchanged; this method does not check whether a workflow with
		// that id is registered.
		WorkflowRegistry.getInstance().setInitialWorkflowId(workflowId);
	}

	public String getInitialWorkflowId()
	{
		return WorkflowRegistry.getInstance().getInitialWorkflowId();
	}
}
