/* Stand-in for the tresos Studio host class IContextChangedListener (guidedconfig); not part of the Workflow plug-in. */
package lorlara.tresos.guidedconfig.api.context;

/**
 * Listener for changes of the UI context, see {@link ContextManager}.
 */
public interface IContextChangedListener
{
    /**
     * Called on the UI thread when the context changed.
     *
     * @param id the id of the part whose selection changed
     */
    void notifyContextChange(String id);
}
