/*
 * Keeps string options for one workflow in a project-scoped Eclipse preference node, named from
 * the prefix, workflow id and version. Reads and writes go through getPreferences, which yields
 * null while the project is missing or inaccessible, so every accessor quietly does nothing then.
 * save schedules a reused background job that flushes the node to disk and then refreshes the
 * matching .prefs file in the workspace. getPrefFile rebuilds that file's path with the same
 * naming, for nodeExists and the refresh.
 */
package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.workflow.api.internal.ProjectScopeFactory;

import java.io.File;

import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.service.prefs.BackingStoreException;

/**
 * Options for one workflow for the work done in workflow states
 * 
 *
 */
public class WorkflowStateOptions {
    public static final String WORKFLOW_PREFIX = "WorkflowView.";
    public static final String STEP_PREFIX = "stepState.";
    /** key for the id of the selected step */
    public static final String SELECTED_STEP_ID = "selectedStepId";
    /**
     * Default for unset keys, so getString returns "" for a missing option and null only when no
     * preference node can be reached.
     */
    private static final String DEFAULT_VALUE_STRING = "";

    private TresosProject m_project = null;
    private String m_workflowId = null;
    private String m_workflowVersion = null;
    
    /** job used to save data */ 
    private AbstractResourceWorkerJob m_saveJob = null;
    
    
    public WorkflowStateOptions (final TresosProject project, final String workflowId,
            final String workflowVersion) {
        m_project = project;
        m_workflowId = workflowId;
        m_workflowVersion = workflowVersion;
    }
    
    public String getString(final String option) {
        IEclipsePreferences prefs = getPreferences();
        if (null == prefs) {
            // null here means the project is unavailable, which callers can tell apart from an
            // unset option that gives "".
            return null;
        }
        return prefs.get(option, DEFAULT_VALUE_STRING);
    }
    
    public void setString(final String option, final String value) {
        IEclipsePreferences prefs = getPreferences();
        if (null == prefs) {
            return;
        }
        // Compares with the stored value, or "" when unset, so setting "" on an unset key or
        // repeating the current value leaves the node untouched.
        if (prefs.get(option, DEFAULT_VALUE_STRING).equals(value)) {
            return;
        }        
        // The change stays in the in-memory node until save flushes it.
        prefs.put(option, value);
    }

    /**
     * saves the data into the options file for this workflow, ensures exclusive and asynchronous access
     */
    public void save() {
        // Created lazily on the first call and reused afterwards, so every save schedules the same
        // job instance.
        if (null == m_saveJob) {
            m_saveJob = new AbstractResourceWorkerJob("save workflow state options", false) {                
                @Override
                public OperationStatus doRun() {
                    IEclipsePreferences prefs = getPreferences();
                    try {
                        if (null != prefs) {
                            prefs.flush();
                            // Runs after the flush so the workspace resource model picks up the
                            // file just written to disk.
                            refreshPrefFile();
                        }
                    } catch (BackingStoreException ex) {
                        ErrorLog.INSTANCE.log(ex);
                    }
                    // Reports OK even after a BackingStoreException; that failure is only logged.
                    return OperationStatus.getOkStatus();
                }
            };
        }        
        WorkerThread.scheduleAsyncWriter(m_saveJob);
    }


    private IEclipsePreferences getPreferences() {
        if (null == m_project || !m_project.getProject().isAccessible()) {
            return null;
        }
        IScopeContext contextProject = ProjectScopeFactory.getInstance().getScope(
                m_project.getProject());
        // Id and version are joined with no separator, so id "a" with version "1" gives node
        // "WorkflowView.a1". That name must match the file name built in getPrefFile.
        return contextProject.getNode(WORKFLOW_PREFIX + m_workflowId + 
                m_workflowVersion);            
    }
    
    /**
     * @return true if there exists a preference file for the workflow
     */
    public boolean nodeExists() {
        File prefFile = getPrefFile();
        if (null == prefFile) {
            return false;
        }
        return prefFile.exists();
    }
    
    /**
     * Refresh the preference file of this workflow
     */
    private void refreshPrefFile() {
        File prefFile = getPrefFile();
        if (null == prefFile) {
            return;
        }
        // Turns the absolute file path into a path relative to the project location to get the
        // workspace file handle. For example, with the project at /ws/p,
        // /ws/p/s/WorkflowView.a1.prefs becomes s/WorkflowView.a1.prefs.
        ResourceUtils.refreshResource(m_project.getProject().getFile(
                new Path(prefFile.getAbsolutePath()).makeRelativeTo(m_project.getProject().getLocation())));
    }

    private File getPrefFile() {
        if (null == m_project || !m_project.getProject().isAccessible()) {
            return null;
        }
        IScopeContext contextProject = ProjectScopeFactory.getInstance().getScope(
                m_project.getProject());
        // Uses the scope location plus the node name and ".prefs", for example
        // WorkflowView.a1.prefs. The file may not exist yet, which nodeExists checks.
        File prefsFile = new File(contextProject.getLocation() + File.separator + WORKFLOW_PREFIX 
                + m_workflowId  + m_workflowVersion + ".prefs");
        return prefsFile;
    }
}
