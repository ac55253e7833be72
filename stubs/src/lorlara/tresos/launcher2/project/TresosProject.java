/* Stand-in for the tresos Studio host class TresosProject (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.project;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;

import lorlara.tresos.lib2.util.OperationStatus;

/**
 * A tresos project: a workspace project seen by tresos Studio.
 */
public class TresosProject
{
    private final IProject m_project;

    /**
     * Creates the tresos project of a workspace project.
     *
     * @param project the workspace project
     */
    public TresosProject(IProject project)
    {
        m_project = project;
    }

    /**
     * @return the name of the project
     */
    public String getName()
    {
        return m_project.getName();
    }

    /**
     * @return the workspace project
     */
    public IProject getProject()
    {
        return m_project;
    }

    /**
     * Returns the file at a path relative to the project's location.
     *
     * @param relativePath the path inside the project
     * @param status the status of the operation
     * @return the file, or null when the project has no location
     */
    public File getPathInProject(String relativePath, OperationStatus status)
    {
        IPath location = m_project.getLocation();
        if (location == null)
        {
            return null;
        }
        return new File(location.toFile(), relativePath);
    }

    /** Two tresos projects are equal when they stand for the same workspace project. */
    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        if (!(other instanceof TresosProject))
        {
            return false;
        }
        return m_project.equals(((TresosProject) other).m_project);
    }

    /** Hash code of the workspace project. */
    @Override
    public int hashCode()
    {
        return m_project.hashCode();
    }
}
