/* Stand-in for the tresos Studio host class IProjectChangeListener (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.project;

/**
 * Listener for changes of tresos projects, see {@link ProjectManager}.
 */
public interface IProjectChangeListener
{
    /**
     * @return the event types (bits of {@link ProjectChangeEvent}) the listener wants
     */
    int getMask();

    /**
     * @return the priority; listeners are notified in ascending order of it
     */
    int getPriority();

    /**
     * Called for each project change whose type is in the mask.
     *
     * @param e the event
     */
    void noteProjectChange(ProjectChangeEvent e);

    /**
     * @return true when the listener writes synchronously
     */
    boolean isSyncWriter();
}
