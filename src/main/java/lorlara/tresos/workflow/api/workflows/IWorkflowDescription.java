package lorlara.tresos.workflow.api.workflows;

import lorlara.tresos.lib2.api.log.APIOperationStatus;

import org.eclipse.swt.graphics.Image;

public interface IWorkflowDescription
{
	String getId();

	/**
	 * Implementations parse this from a version string with Float.parseFloat, so "1.10" and "1.1"
	 * yield the same value.
	 */
	float getVersion();

	String getLabel();

	String getDescription();

	Image getIcon();
	
	/**
	 * Returns true, when the GUI for a workflow is available.
	 * This method may be called in headless environments. It will
	 * return false there.
	 */
	boolean isAvailable();

	/**
	 * Displays the workflow in a user interface.
	 * This method should only be called if {@link #isAvailable()} returns <code>true</code>.
	 */
	void show(APIOperationStatus status);
}
