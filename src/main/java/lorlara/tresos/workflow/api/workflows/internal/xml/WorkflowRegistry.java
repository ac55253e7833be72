package lorlara.tresos.workflow.api.workflows.internal.xml;

import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.internal.Assert;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.ExtensionManager;
import lorlara.tresos.lib2.platform.ResourceUtils;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.workflow.api.internal.IConstants;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;
import lorlara.tresos.workflow.api.workflows.Workflows;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;

import java.io.File;
import java.io.FilenameFilter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Registry for Workflow descriptions.
 *
 * The workflow_1_0.xsd schema is used to check the input files and to create the in-memory
 * workflow description model.
 */
public final class WorkflowRegistry
{
    /** The project folder name to search for project specific workflow description files. */
    private static final String                      WORKFLOWS_FOLDER_NAME        = ".workflows";

    /**
     * Key of the application-level list in workflowDescriptions. All other keys are project names.
     */
    public static final String          GLOBAL                       = "__StudioGlobal__";

    /** Extended attribute for a workflow description file (path). */
    public static final String ATTR_WORKFLOW_FILE           = "file";

    /** Extended attribute for the plugin ID where the workflow description file is located. */
    public static final String ATTR_WORKFLOW_PLUGIN         = "plugin";

    // maps project name to a map of  workflow descriptions for this project
    private final Map<String, LinkedHashMap<String, WorkflowDescription>> workflowDescriptions         =
        Collections.synchronizedMap(new HashMap<String, LinkedHashMap<String, WorkflowDescription>>());

    // workflow that should be selected if no workflow is assigned to a project
    private String                                          initialWorkflowId            = null;

    /**
     * The match is case-sensitive, so "flow.XML" is not picked up.
     */
    private static final FilenameFilter XML_FILENAME_FILTER = new FilenameFilter()
    {
        public boolean accept(File dir, String name)
        {
            return name.endsWith(".xml"); //$NON-NLS-1$
        }
    };
    
    /**
     * JVM class initialization creates the instance exactly once, on the first getInstance call.
     * That call also parses every workflow registered through the extension point.
     */
    private static class WorkflowRegistryHolder
    {
        private static final WorkflowRegistry INSTANCE = new WorkflowRegistry();
    }

    public static WorkflowRegistry getInstance()
    {
        return WorkflowRegistryHolder.INSTANCE;
    }

    /**
     * Registers all global workflow descriptions from the registered extension points. 
     */
    private WorkflowRegistry()
    {
        // The GLOBAL entry is created before loading so it always exists. setInitialWorkflowId
        // reads it without a null check.
        this.workflowDescriptions.put(GLOBAL, new LinkedHashMap<String, WorkflowDescription>());
        loadRegistrations();
    }

    /**
     * Loads the registrations from the extension points.
     *
     * The descriptions will be registered to the global workflow registry list.
     */
    private void loadRegistrations() 
    {
        IConfigurationElement[] elements = 
            ExtensionManager.getConfigurationElementsForPoint(IConstants.WORKFLOW_EXTENSION_POINT);
        for(IConfigurationElement element : elements)
        {
            createWorkflow(element);
        }   
    }

    /**
     * Each failing registration is logged and skipped, so one bad extension does not stop the
     * others.
     */
    private void createWorkflow(IConfigurationElement element)
    {  
        File resource = null;
        Bundle resourcePlugIn = null;
        
        String filePath = ExtensionManager.getAttribute(element, ATTR_WORKFLOW_FILE);
        if (filePath  == null)
        {
            ErrorLog.INSTANCE.log(WorkflowOperationStatus.ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE(ExtensionManager.getPlugInId(element)));
            return;
        }
        String plugin = ExtensionManager.getAttribute(element, ATTR_WORKFLOW_PLUGIN);
        // An explicit plugin attribute wins. Otherwise the file is looked up in the bundle that
        // declares the extension.
        if (plugin != null)
        {
            resourcePlugIn = Platform.getBundle(plugin);
        }
        else
        {
            resourcePlugIn = Platform.getBundle(element.getDeclaringExtension().getContributor().getName());
        }

        if(resourcePlugIn == null)
        {
            ErrorLog.INSTANCE.log(WorkflowOperationStatus.ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN(filePath));
            return;
        }

        resource = getResource(filePath, resourcePlugIn);
        if(resource == null)
        {
            return;
        }
        
        // A fresh status per file keeps one failure from marking later registrations as failed.
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        try
        {
            registerWorkflow(resource.toURI().toURL(), status);
        }
        catch(MalformedURLException ex)
        {
            status.addStatus(WorkflowOperationStatus.WORKFLOW_FILE_READ_ERROR(resource.toString()), ex);
        }

        if ( !status.isOk() )
        {
            ErrorLog.INSTANCE.log(status);
        }
    }

    /**
     * Find a File resource in the contributing plugin.
     *
     * @param path The relative path to the resource, relative to the folder of the plugin.
     * @return The File.
     */
    private File getResource(String path, Bundle resourcePlugIn)
    {
        Assert.assertNotNull("path", path); //$NON-NLS-1$

        // The path is checked in the bundle before it is converted to a File, so an unknown path
        // is logged rather than passed on.
        if (FileLocator.find(resourcePlugIn, new Path(path), null) == null)
        {
            ErrorLog.INSTANCE.log(WorkflowOperationStatus.ERROR_CANNOT_RESOLVE_PATH(path));
            return null;
        }

        return ResourceUtils.getFileInBundle(resourcePlugIn, path);
    }

    /**
     * Registers the specified workflow description file on the application level list.
     *
     * @see  #unregisterWorkflow(String) 
     *
     */
    public void registerWorkflow(URL workflowURL, APIOperationStatus status)
    {
        registerWorkflow(GLOBAL, workflowURL, status);
    }

    /**
     * Registers the specified workflow description file on the project specific list.
     *
     * @see  #unregisterWorkflow(String) 
     * @see  #unregisterWorkflow(String, String) 
     *
     */
    public void registerWorkflow(String projectName, URL workflowURL, APIOperationStatus status)
    {
        // Only the description is parsed here. Steps are parsed in addWorkflow, so an older or
        // equal-version duplicate never has its steps parsed.
        WorkflowParser parser = new WorkflowParser(workflowURL);
        WorkflowDescription        workflowDesc = parser.parseWorkflowDescription(status);

        if(!status.isOk())
        {
            return;
        }

        Map<String, WorkflowDescription> globalDescs = this.workflowDescriptions.get(GLOBAL);
        
        // A project workflow may not reuse a global ID. This is logged directly, and the caller's
        // status stays ok.
        if(!projectName.equals(GLOBAL) && globalDescs != null && globalDescs.containsKey(workflowDesc.getId()))
        {
            ErrorLog.INSTANCE.log(WorkflowOperationStatus.ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID(projectName, workflowDesc.getId()));
            return;
        }
        Map<String, WorkflowDescription> projectDescs = this.workflowDescriptions.get(projectName);
        if(projectDescs != null && projectDescs.containsKey(workflowDesc.getId()))
        {
            handleDuplicateWorkflowId(projectName, parser, workflowDesc, status);
        }
        else
        {
            addWorkflow(projectName, parser, workflowDesc, status);
        }
    }

    private void handleDuplicateWorkflowId(String projectName, WorkflowParser parser, WorkflowDescription workflowDesc, APIOperationStatus status)
    {
        Map<String, WorkflowDescription> projectDescs = this.workflowDescriptions.get(projectName);
        WorkflowDescription alreadyRegistered = projectDescs.get(workflowDesc.getId());
        // the workflow with the higher version is used
        if(alreadyRegistered.getVersion() < workflowDesc.getVersion())
        {
            // Replacing an existing key in a LinkedHashMap keeps its original position, so the
            // newer version appears where the older one was.
            addWorkflow(projectName, parser, workflowDesc, status);
        }
        else if(alreadyRegistered.getVersion() > workflowDesc.getVersion())
        {
            // an newer workflow is already registered
        }
        else
        {
            // An equal version is an error. A lower version is dropped without any status entry.
            status.addStatus(WorkflowOperationStatus.DUPLICATE_WORKFLOW_ID(workflowDesc.getId()));
        }
    }

    private void addWorkflow(String projectName, WorkflowParser parser, WorkflowDescription workflowDesc, APIOperationStatus status)
    {
        // If step parsing fails, nothing is stored, and any earlier registration under this ID
        // stays in place.
        Step             rootStep = parser.parseWorkflowSteps(workflowDesc.getId(), status);

        if(!status.isOk())
        {
            return;
        }

        workflowDesc.setRoot(rootStep);
        LinkedHashMap<String, WorkflowDescription> projectDescs = this.workflowDescriptions.get(projectName);
        if(projectDescs == null)
        {
            // A project's map is created on its first successful registration only.
            projectDescs = new LinkedHashMap<String, WorkflowDescription>();
            this.workflowDescriptions.put(projectName, projectDescs);
        }

        projectDescs.put(workflowDesc.getId(), workflowDesc);
    }

    /**
     * Unregisters the specified workflow description file from the application level list.
     *
     * @see  #registerWorkflow(URL, APIOperationStatus) 
     *
     */
    public void unregisterWorkflow(String workflowId)
    {
        unregisterWorkflow(GLOBAL, workflowId);
    }

    /**
     * Unregisters the specified workflow description file from the project specific list.
     *
     * @see  #registerWorkflow(URL, APIOperationStatus) 
     *
     */
    public void unregisterWorkflow(String projectName, String workflowId)
    {
        // An unknown project or ID is a no-op.
        Map<String, WorkflowDescription> workflows = this.workflowDescriptions.get(projectName);
        if(workflows == null)
        {
            return;
        }
        workflows.remove(workflowId);
    }

    /**
     * Unregisters all workflow descriptions from the project specific list.
     *
     * @see  #registerWorkflow(URL, APIOperationStatus) 
     *
     */
    public void unregisterAllWorkflows(String projectName)
    {
        Map<String, WorkflowDescription> workflows = this.workflowDescriptions.get(projectName);
        if(workflows == null)
        {
            return;
        }
        // The project entry is kept, only emptied.
        workflows.clear();
    }

    /**
     * Returns the map of globally registered workflow descriptions.
     *
     * @return      the map of globally registered workflow descriptions mapped by their IDs
     */
    public Map<String, IWorkflowDescription> getWorkflowDescriptions()
    {
        return getWorkflowDescriptions(GLOBAL);
    }

    /**
     * Returns the map of workflow descriptions registered for the given project.
     *
     * @return      the map of registered workflow descriptions mapped by their IDs
     */
    public Map<String, IWorkflowDescription> getWorkflowDescriptions(String projectName)
    {
        // The result is an unmodifiable view, not a copy, so it reflects later registrations.
        // Map<String, WorkflowDescription> can be viewed as Map<String, IWorkflowDescription>
        // because unmodifiableMap accepts wildcard types.
        Map<String, IWorkflowDescription> workflowDescs = Collections.unmodifiableMap(new LinkedHashMap<String, IWorkflowDescription>());
        if(this.workflowDescriptions.get(projectName) == null)
        {
            return workflowDescs;
        }
        return Collections.unmodifiableMap(this.workflowDescriptions.get(projectName));
    }

    /**
     * Returns the map of globally registered workflow descriptions.
     *
     * @return      the map of globally registered workflow descriptions mapped by their IDs
     */
    public Map<String, WorkflowDescription> getAllWorkflowDescriptions()
    {
        return getAllWorkflowDescriptions(GLOBAL);
    }

    /**
     * Returns the map of workflow descriptions registered for the given project.
     *
     * @return      the map of registered workflow descriptions mapped by their IDs
     */
    public Map<String, WorkflowDescription> getAllWorkflowDescriptions(String projectName)
    {
        if(this.workflowDescriptions.get(projectName) == null)
        {
            return Collections.unmodifiableMap(new LinkedHashMap<String, WorkflowDescription>());
        }
        return Collections.unmodifiableMap(this.workflowDescriptions.get(projectName));
    }

    /**
     * Returns the globally registered workflow descriptions.
     *
     * @param    workflowId
     * @return   <code>null</code> if the workflow was not found for the given ID
     */
    public WorkflowDescription getWorkflowDescription(String workflowId)
    {
        return getWorkflowDescription(GLOBAL, workflowId);
    }

    /**
     * Returns the workflow description registered for the given project.
     *
     * @param    workflowId
     * @return   <code>null</code> if the workflow was not found for the given ID
     */
    public WorkflowDescription getWorkflowDescription(String projectName, String workflowId)
    {
        Map<String, WorkflowDescription> workflows = this.workflowDescriptions.get(projectName);
        if(workflows == null)
        {
            return null;
        }

        return workflows.get(workflowId);
    }

    /**
     * Returns for the globally registered workflow with the given id the
     * underlyingn workflow file if any.
     *
     * @return   <code>null</code> if the workflow with the given ID was not found.
     */
    public URL getWorkflowFile(String workflowId)
    {
        return getWorkflowFile(GLOBAL, workflowId);
    }

    /**
     * Returns for the workflow with the given id registered for the given project the
     * underlyingn workflow file if any.
     *
     * @return   <code>null</code> if the workflow with the given ID was not found.
     */
    public URL getWorkflowFile(String projectName, String workflowId)
    {
        Map<String, WorkflowDescription> workflows = this.workflowDescriptions.get(projectName);
        if(workflows == null)
        {
            return null; 
        }
        WorkflowDescription workflow = workflows.get(workflowId);
        if(workflow == null)
        {
            return null;
        }
        return workflow.getUrl();
    }

    /**
     * Sets the initial workflow ID. This ID is used when no
     * workflow was set for a project.
     *
     * @param workflowId    the ID of the intial workflow
     */
    public void setInitialWorkflowId(String workflowId)
    {
        // Only IDs already in the global list are accepted. Other IDs are ignored silently.
        if (this.workflowDescriptions.get(GLOBAL).containsKey(workflowId))
        {
            this.initialWorkflowId = workflowId;
        }
    }

    /**
     * Returns the ID of the initial workflow. This ID is used when no
     * workflow was set for a project.
     *
     * @return    <code>null</code> if no one was set
     */
    public String getInitialWorkflowId()
    {
        return this.initialWorkflowId;
    }

    /*
     * 
     *    Framework support
     * 
     */

    /**
     * Registers the workflow description files found in the workflows folder of the project.
     *
     */
    public void registerProjectSpecificWorkflows(TresosProject project)
    {
        // A project without a .workflows folder registers nothing. The status from the lookup is
        // not inspected.
        File workflowsFolder = project.getPathInProject( WORKFLOWS_FOLDER_NAME, OperationStatus.getOkStatus());
        if(workflowsFolder == null || !workflowsFolder.exists() || !workflowsFolder.isDirectory())
        {
            return;
        }

        // File.listFiles gives no fixed order. When two files share an ID and version, which one
        // is kept depends on that order.
        for(File workflowsFile:workflowsFolder.listFiles(WorkflowRegistry.XML_FILENAME_FILTER))
        {
            APIOperationStatus status = APIOperationStatus.getOkStatus();
            try
            {
                WorkflowRegistry.getInstance().registerWorkflow(project.getName(), workflowsFile.toURI().toURL(), status);
            }
            catch(MalformedURLException ex)
            {
                status.addStatus(WorkflowOperationStatus.WORKFLOW_FILE_READ_ERROR(workflowsFile.toString()), ex);
            }

            if ( !status.isOk() )
            {
                ErrorLog.INSTANCE.log(status);
            }
        }
    }
 
    /**
     * Each listed project is emptied and then reread from its folder. Projects no longer listed
     * keep their entries.
     */
    public void reloadProjectSpecificWorkflows()
    {
        for(TresosProject project: ProjectManager.getTresosProjects())
        {
            if(project == null)
            { 
                continue;
            }

            unregisterAllWorkflows(project.getName());
            registerProjectSpecificWorkflows(project);
        }
    }

    /**
     * Reloads the entries of the Studio OSGi extension point.
     *
     */
    public void reloadCommonWorkflows()
    {
        // The values are copied into a list first so the loop does not iterate the live map while
        // workflows are unregistered.
        List<IWorkflowDescription> globalWorkflows = new ArrayList<IWorkflowDescription>(WorkflowRegistry.getInstance().getAllWorkflowDescriptions().values());
        for(IWorkflowDescription workflow:globalWorkflows)
        {
            Workflows.getInstance().unregisterWorkflow(workflow.getId());
        }
        // Rereads every extension registration, so the global list is rebuilt from the current
        // extension point contents.
        loadRegistrations();
    }
}
