/*
 * Receives the step ActionCommand holds when enablement refreshes; may be null.
 */
package lorlara.tresos.workflow.api.workflows.internal;

public interface IStateChangedListener
{
	void notifyStateChange(Step step);
}
