/* Stand-in for the tresos Studio host class ProjectChangeEvent (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.project;

/**
 * A change of a tresos project.
 */
public class ProjectChangeEvent
{
    /** The project was renamed. */
    public static final int RENAMED = 0x08;

    /** Resources of the project changed. */
    public static final int RESOURCES_CHANGED = 0x20;

    /** The project was closed. */
    public static final int CLOSED = 0x40;

    private final int m_type;

    private final TresosProject m_project;

    private final TresosProject m_oldProject;

    /**
     * Creates an event.
     *
     * @param type the type bits
     * @param project the changed project
     * @param oldProject the project before a rename, else null
     */
    public ProjectChangeEvent(int type, TresosProject project, TresosProject oldProject)
    {
        m_type = type;
        m_project = project;
        m_oldProject = oldProject;
    }

    /**
     * @return the type bits
     */
    public int getType()
    {
        return m_type;
    }

    /**
     * @return the changed project
     */
    public TresosProject getProject()
    {
        return m_project;
    }

    /**
     * @return the project before a rename, else null
     */
    public TresosProject getOldProject()
    {
        return m_oldProject;
    }
}
