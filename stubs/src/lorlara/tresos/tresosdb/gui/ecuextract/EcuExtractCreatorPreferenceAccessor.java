/* Stand-in for the tresos Studio host class EcuExtractCreatorPreferenceAccessor (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.gui.ecuextract;

import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.util.OperationStatus;

/**
 * The settings of the ECU extract creator of a project, kept in the project preference node
 * {@code lorlara.tresos.tresosdb.gui.ecuextract}.
 */
public final class EcuExtractCreatorPreferenceAccessor
{
    /** Where the software components of the ECU extract come from. */
    public enum SourceSwc
    {
        /** From the system mapping. */
        MAPPING,
        /** From the top-level composition. */
        TOP_LEVEL
    }

    private static final String QUALIFIER = "lorlara.tresos.tresosdb.gui.ecuextract";

    private static final String KEY_SOURCE_SWC = "sourceSwc";

    private static final String KEY_SYSTEM = "system";

    private static final String KEY_ECU_INSTANCE = "ecuInstance";

    private static final String KEY_TOP_LEVEL_COMPOSITION = "topLevelComposition";

    private final ConfigurationProject m_project;

    private SourceSwc m_sourceSwc;

    private String m_system;

    private String m_ecuInstance;

    private String m_topLevelComposition;

    private EcuExtractCreatorPreferenceAccessor(ConfigurationProject project)
    {
        m_project = project;
    }

    /**
     * Returns an accessor for the settings of a project; call {@link #load(OperationStatus)} to read them.
     *
     * @param project the project
     * @param status the status of the operation
     * @return the accessor
     */
    public static EcuExtractCreatorPreferenceAccessor get(ConfigurationProject project, OperationStatus status)
    {
        return new EcuExtractCreatorPreferenceAccessor(project);
    }

    /**
     * Reads the settings from the project; does nothing when the platform does not run.
     *
     * @param status the status of the operation
     */
    public void load(OperationStatus status)
    {
        if (!Platform.isRunning())
        {
            return;
        }
        IEclipsePreferences node = getNode();
        String sourceSwc = node.get(KEY_SOURCE_SWC, null);
        m_sourceSwc = null;
        if (sourceSwc != null)
        {
            try
            {
                m_sourceSwc = SourceSwc.valueOf(sourceSwc);
            }
            catch (IllegalArgumentException e)
            {
                m_sourceSwc = null;
            }
        }
        m_system = node.get(KEY_SYSTEM, null);
        m_ecuInstance = node.get(KEY_ECU_INSTANCE, null);
        m_topLevelComposition = node.get(KEY_TOP_LEVEL_COMPOSITION, null);
    }

    /**
     * Writes the settings into the project and flushes them; does nothing when the platform does not run.
     *
     * @param status receives an error when the settings cannot be written
     */
    public void save(OperationStatus status)
    {
        if (!Platform.isRunning())
        {
            return;
        }
        IEclipsePreferences node = getNode();
        put(node, KEY_SOURCE_SWC, m_sourceSwc != null ? m_sourceSwc.name() : null);
        put(node, KEY_SYSTEM, m_system);
        put(node, KEY_ECU_INSTANCE, m_ecuInstance);
        put(node, KEY_TOP_LEVEL_COMPOSITION, m_topLevelComposition);
        try
        {
            node.flush();
        }
        catch (BackingStoreException e)
        {
            status.addStatus(new OperationStatus("TRESOSDB_PREFS", IStatus.ERROR, new Object[] {e.getMessage()}, false), e);
        }
    }

    private IEclipsePreferences getNode()
    {
        return new ProjectScope(m_project.getProject()).getNode(QUALIFIER);
    }

    private static void put(IEclipsePreferences node, String key, String value)
    {
        if (value == null)
        {
            node.remove(key);
        }
        else
        {
            node.put(key, value);
        }
    }

    /**
     * @return the project of the settings
     */
    public ConfigurationProject getProject()
    {
        return m_project;
    }

    /**
     * @return where the software components come from, or null when not set
     */
    public SourceSwc getSourceSwc()
    {
        return m_sourceSwc;
    }

    /**
     * @param sourceSwc where the software components come from
     */
    public void setSourceSwc(SourceSwc sourceSwc)
    {
        m_sourceSwc = sourceSwc;
    }

    /**
     * @return the system, or null when not set
     */
    public String getSystem()
    {
        return m_system;
    }

    /**
     * @param system the system
     */
    public void setSystem(String system)
    {
        m_system = system;
    }

    /**
     * @return the ECU instance, or null when not set
     */
    public String getEcuInstance()
    {
        return m_ecuInstance;
    }

    /**
     * @param ecuInstance the ECU instance
     */
    public void setEcuInstance(String ecuInstance)
    {
        m_ecuInstance = ecuInstance;
    }

    /**
     * @return the top-level composition, or null when not set
     */
    public String getTopLevelComposition()
    {
        return m_topLevelComposition;
    }

    /**
     * @param topLevelComposition the top-level composition
     */
    public void setTopLevelComposition(String topLevelComposition)
    {
        m_topLevelComposition = topLevelComposition;
    }
}
