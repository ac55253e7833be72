/*
 * Holds the metadata of one registered workflow together with the root of its step tree, which is
 * attached after construction through setRoot. Showing it opens the workflow view in the active
 * workbench page and hands this description to the view's controller. In a headless run
 * isAvailable returns false and show returns without doing anything.
 */
package lorlara.tresos.workflow.api.workflows.internal;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;

import java.net.URL;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

public class WorkflowDescription implements IWorkflowDescription
{
	private String m_id;
	private String m_label;
	private String m_description;
	private float m_version;
	private Image m_icon = null;
	
	private Step m_root = null;
	private URL m_url = null;
	
	public WorkflowDescription(String id, 
			String label, 
			String description, 
			String version,
			Image icon,
			URL url)
	{
		m_id = id;
		m_label = label;
		m_description = description;
		// The version text is parsed as a float, so "1.2" becomes 1.2f; non-numeric text throws
		// NumberFormatException and null throws NullPointerException.
		m_version = Float.parseFloat(version); 
		m_icon = icon;
		m_url = url;
	}

	@Override
	public String getDescription()
	{
		return m_description;
	}

	@Override
	public String getId()
	{
		return m_id;
	}

	@Override
	public String getLabel()
	{
		return m_label;
	}

	@Override
	public float getVersion()
	{
		return m_version;
	}

	@Override
	public Image getIcon()
	{
		return m_icon;
	}

	public URL getUrl()
	{
		return m_url;
	}
	
	public Step getRoot()
	{
		return m_root;
	}
	
	public void setRoot(Step root)
	{
		m_root = root;
	}
	

	@Override
	public boolean isAvailable()
	{
		if (Startup.INSTANCE.isHeadless()) 
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public void show(APIOperationStatus status)
	{
		// In headless mode nothing is reported to status.
		if (Startup.INSTANCE.isHeadless()) 
		{
			return;
		}
		
		try
		{
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			WorkflowView workflowView = (WorkflowView)page.showView(WorkflowView.ID);
			workflowView.getController().show(this);
		}
		catch (PartInitException e)
		{
			// A view that fails to open is recorded in status rather than thrown.
			status.addStatus(WorkflowOperationStatus.ERROR_SHOWING_VIEW(e.getLocalizedMessage()), e);
		}
	}
}
