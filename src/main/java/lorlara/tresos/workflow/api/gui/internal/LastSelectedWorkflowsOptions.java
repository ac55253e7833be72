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
 * A wrapper for the EclipsePreferenceStore for project specific needs.
 * 
 * Notice: Saving is NOT synchrone but asynchrone.
 * 
 */
public class LastSelectedWorkflowsOptions {
    
    /**
     * Node name of the project preferences; getPrefFile also derives the file name from it, giving
     * "WorkflowView.prefs".
     */
    public static final String WORKFLOW_PREFIX = "WorkflowView";
    public static final String LAST_SELECTED_WORKFLOWS = "lastSelectedWorkflowIds";
    private static final String DEFAULT_VALUE_STRING = "";
    
    private TresosProject m_project = null;
    
    /**
     * Standard Constructor
     */
    public LastSelectedWorkflowsOptions(TresosProject project) {
        m_project = project;
    }
    
    /**
     * Returns the String value of the option
     * 
     * @param option The Option
     * @return The value of the option
     */
    public String getString(String option) {
        IEclipsePreferences preferences = getPreferences();
        
        // Null means there is no project or it is not accessible. An unset key yields the empty
        // string instead.
        if(preferences == null){
            return null;
        }
        
        return preferences.get(option, DEFAULT_VALUE_STRING);
    }
    
    /**
     * Sets the option to value
     * 
     * @param option The Option
     * @param value The Value
     */
    public void setString(String option, String value) {
        IEclipsePreferences preferences = getPreferences();
        
        if(preferences == null){
            return;
        }
        
        // Writes only on change. Setting "" on an unset key leaves the key absent, because the
        // empty default already matches.
        if(preferences.get(option, DEFAULT_VALUE_STRING).equals(value))
            return;
        
        preferences.put(option, value);
    }
    
    /**
     * Saves all settings in the workflow preference file of the project.
     * This method does not work synchrone, that means, there is no guarantee that all 
     * changes are actually saved to the preference file when this method returns.
     * 
     */
    public void save(){
        // The node is fetched again when the job runs, so a project closed after scheduling
        // flushes nothing.
        AbstractResourceWorkerJob saveJob = new AbstractResourceWorkerJob("save workflow lastselected options", false) {

            @Override
            public OperationStatus doRun() {
                IEclipsePreferences preferences = getPreferences();
                
                try {
                    if(preferences != null){
                        preferences.flush();
                        // flush writes the file outside the workspace API; the refresh lets the
                        // workspace see the new content.
                        refreshPrefFile();
                    }
                } catch (BackingStoreException ex) {
                    // Flush failures are only logged; the job still reports an OK status.
                    ErrorLog.INSTANCE.log(ex);
                }
                return OperationStatus.getOkStatus();
            }

        };
        

        WorkerThread.scheduleAsyncWriter(saveJob);
    }
    
    /**
     * Returns the IEclipsePreferences node for the project
     * @return IEclipsePreferences
     */
    private IEclipsePreferences getPreferences(){
        if(m_project == null || !m_project.getProject().isAccessible())
            return null;
        
        IScopeContext projectScope = ProjectScopeFactory.getInstance().getScope(m_project.getProject());
        
        return projectScope.getNode(WORKFLOW_PREFIX);
    }
    
    /**
     * Checks if there is a property file for the project.
     */
    public boolean nodeExists(){
        // Checks the file on disk, not the in-memory node, so changes that have not been saved yet
        // do not count.
        File file = getPrefFile();
        
        if(file == null)
            return false;

        return file.exists();
    }
    
    /**
     * Refreshs the pref node in eclipse
     */
    private void refreshPrefFile(){
        File file = getPrefFile();
        if(file == null)
            return;
        
        // getFile expects a project-relative path. Example: project at /a/p and file
        // /a/p/x/WorkflowView.prefs give x/WorkflowView.prefs.
        ResourceUtils.refreshResource(m_project.getProject().getFile(
                new Path(file.getAbsolutePath()).makeRelativeTo(m_project.getProject().getLocation())));
    }
    
    /**
     * Returns the pref node file for the project.
     */
    private File getPrefFile(){
        if(m_project == null || !m_project.getProject().isAccessible())
            return null;
        
        IScopeContext projectScope = ProjectScopeFactory.getInstance().getScope(m_project.getProject());
        File file = new File(projectScope.getLocation() + File.separator + WORKFLOW_PREFIX + ".prefs");
        return file;
    }
    
}
