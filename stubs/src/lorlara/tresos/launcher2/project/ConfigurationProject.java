/* Stand-in for the tresos Studio host class ConfigurationProject (launcher2); not part of the Workflow plug-in. */
package lorlara.tresos.launcher2.project;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

/**
 * A tresos configuration project. Its settings are kept in the project preference node
 * {@code lorlara.tresos.launcher2}, i.e. in the file {@code .settings/lorlara.tresos.launcher2.prefs}.
 */
public class ConfigurationProject extends TresosProject
{
    private static final String QUALIFIER = "lorlara.tresos.launcher2";

    private static final String KEY_MODEL_EXTENDERS = "modelExtenders";

    private static final String KEY_ECU_ID = "ecuId";

    /**
     * Creates the configuration project of a workspace project.
     *
     * @param project the workspace project
     */
    public ConfigurationProject(IProject project)
    {
        super(project);
    }

    /**
     * @return true when the project is open
     */
    public boolean isLoaded()
    {
        return getProject().isOpen();
    }

    /**
     * Tells whether a model extender is configured for the project.
     *
     * @param name the name of the model extender
     * @return true when the name is in the comma separated setting {@code modelExtenders}
     */
    public boolean hasModelExtender(String name)
    {
        IEclipsePreferences preferences = getPreferences();
        if (preferences == null)
        {
            return false;
        }
        for (String extender : preferences.get(KEY_MODEL_EXTENDERS, "").split(","))
        {
            String trimmed = extender.trim();
            if (!trimmed.isEmpty() && trimmed.equals(name))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the ECU id of the project, or null when not set
     */
    public String getEcuId()
    {
        IEclipsePreferences preferences = getPreferences();
        if (preferences == null)
        {
            return null;
        }
        return preferences.get(KEY_ECU_ID, null);
    }

    private IEclipsePreferences getPreferences()
    {
        if (!Platform.isRunning() || !getProject().isOpen())
        {
            return null;
        }
        return new ProjectScope(getProject()).getNode(QUALIFIER);
    }
}
