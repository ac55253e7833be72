package lorlara.tresos.workflow.api.internal.generated.nls;

import lorlara.tresos.lib2.nls.NLS;
import lorlara.tresos.lib2.util.ResourceHandler;

/****************************************************************************
 * Message resources for the "Workflow"-plugin.
 * <ul>
 * <li>WORKFLOW_VIEW_TITLE_ID = "WORKFLOW_VIEW_TITLE", description = "<html>Title of the workflow-view.</html>"</li>
 * <li>WORKFLOW_MESSAGE_TITLE_ID = "WORKFLOW_MESSAGE_TITLE", description = "<html>Title of the message to get an action of the user to handle a step.</html>"</li>
 * <li>SELECT_WORKFLOW_TITLE_ID = "SELECT_WORKFLOW_TITLE", description = "<html>Title of the message to get an action of the user to select a workflow after clicking the \"Change workflow\" button.</html>"</li>
 * <li>WORKFLOW_ERROR_TITLE_ID = "WORKFLOW_ERROR_TITLE", description = "<html>Title of a messagebox with an error message of a step.</html>"</li>
 * </ul>
 ***************************************************************************/
public class WorkflowNLS extends NLS {
    /**
     * The name of the properties file.
     */
    private static final String RESOURCE_BUNDLE = "WorkflowNLS";
	
	
	/**
	 * Static initializer.
	 */
	static {
        // associate this message class with the workflow resource bundle
	    ResourceHandler.registerResourceBundle(RESOURCE_BUNDLE, "lorlara.tresos.workflow.api.internal.generated.resources.WorkflowNLS", WorkflowNLS.class.getClassLoader());		
	}

    // NLS entries
    /**
     * No description text.
     * <ul>
     * <li>LABEL_NO_DESCRIPTION_AVAILABLE_ID = "LABEL_NO_DESCRIPTION_AVAILABLE", default = "No description available."</li>
     * </ul>
     */
    public final static String ID_LABEL_NO_DESCRIPTION_AVAILABLE = "LABEL_NO_DESCRIPTION_AVAILABLE";
    
    /**
     * No workflow selected.
     * <ul>
     * <li>LABEL_NO_WORKFLOW_SELECTED_ID = "LABEL_NO_WORKFLOW_SELECTED", default = "No workflow selected"</li>
     * </ul>
     */
    public final static String ID_LABEL_NO_WORKFLOW_SELECTED = "LABEL_NO_WORKFLOW_SELECTED";
    
    /**
     * Label for a non-available step.
     * <ul>
     * <li>LABEL_STEP_NOT_AVAILABLE_ID  = "LABEL_STEP_NOT_AVAILABLE", default = "Step is not available."</li>
     * </ul>
     */
    public final static String ID_LABEL_STEP_NOT_AVAILABLE = "LABEL_STEP_NOT_AVAILABLE";
    
    /**
     * Text for the Label showing the open workflow.
     * <ul>
     * <li>LABEL_WORKFLOW_OPEN_ID = "LABEL_WORKFLOW_OPEN", default = "Open workflow:"</li>
     * </ul>
     */
    public final static String ID_LABEL_WORKFLOW_OPEN = "LABEL_WORKFLOW_OPEN";
    
    /**
     * Label for the selection GUI on selecting another workflow.
     * <ul>
     * <li>LABEL_SELECT_WORKFLOW_ID = "LABEL_SELECT_WORKFLOW", default = "Select a workflow:"></li>
     * </ul>
     */
    public final static String ID_LABEL_SELECT_WORKFLOW = "LABEL_SELECT_WORKFLOW";
    
    /**
     * Label for the workflows List selection GUI on selecting another workflow.
     * <ul>
     * <li>LABEL_WORKFLOWS_ID = "LABEL_WORKFLOWS", default = "Workflows:"></li>
     * </ul>
     */
    public final static String ID_LABEL_WORKFLOWS = "LABEL_WORKFLOWS";
    
    /**
     * Label for the execution title, if no project/solution is loaded.
     * <ul>
     * <li>LABEL_WORKFLOW_EXECUTION_NO_PROJECT_ID = "LABEL_WORKFLOW_EXECUTION_NO_PROJECT", default = "{0} (no project)"></li>
     * </ul>
     */
    public final static String ID_LABEL_WORKFLOW_EXECUTION_NO_PROJECT = "LABEL_WORKFLOW_EXECUTION_NO_PROJECT";
    
    /**
     * Label for the execution title.
     * <ul>
     * <li>LABEL_WORKFLOW_EXECUTION_ID = "LABEL_WORKFLOW_EXECUTION", default = "{0} for {1}""></li>
     * </ul>
     */
    public final static String ID_LABEL_WORKFLOW_EXECUTION = "LABEL_WORKFLOW_EXECUTION";
    
    /**
     * Label for the step action "Run now" which is available if there is
     * no configuration to be made (no action needed by the user).
     * <ul>
     * <li>ACTION_RUN_ID = "ACTION_RUN", default = "Run the step"></li>
     * </ul>
     */
    public final static String ID_ACTION_RUN = "ACTION_RUN";
    
    /**
     * Label for the step action "Jump" which is available if there are alternative steps "following"
     * the current step. 
     * <ul>
     * <li>ACTION_JUMP_ID = "ACTION_JUMP", default = "Jump..."</li>
     * </ul>
     */
    public final static String ID_ACTION_JUMP = "ACTION_JUMP";
    
    /**
     * Label for the step action "Configure" which is available if there is a configuration to be made
     * before executing the step (action needed by the user).
     * <ul>
     * <li>ACTION_CONFIGURE_ID = "ACTION_CONFIGURE", default = "Configure..."</li>
     * </ul>
     */
    public final static String ID_ACTION_CONFIGURE = "ACTION_CONFIGURE";
    
    /**
     * Label for the step action "Finish" which is available if there is no next step (a finished step).
     * <ul>
     * <li>ACTION_FINISH_ID = "ACTION_FINISH", default = "Finish"</li>
     * </ul>
     */
    public final static String ID_ACTION_FINISH = "ACTION_FINISH";
    
    /**
     * Label for the step action "Todo list" which is available if there are possible following steps
     * in the workflow.
     * <ul>
     * <li>ACTION_TODO_ID = "ACTION_TODO", default = "Todo list"</li>
     * </ul>
     */
    public final static String ID_ACTION_TODO = "ACTION_TODO";
    
    
    /**
     * Label for the step action "Back" to go back to the last executed step.
     * <ul>
     * <li>ACTION_BACK_ID = "ACTION_BACK", default = "Back"</li>
     * </ul>
     */
    public final static String ID_ACTION_BACK = "ACTION_BACK";
    
    /**
     * Label for the step action "Reset" to reset a finished workflow without executing the current step again.
     * <ul>
     * <li>ACTION_RESET_ID = "ACTION_RESET", default = "Reset"</li>
     * </ul>
     */
    public final static String ID_ACTION_RESET = "ACTION_RESET";
    
    /**
     * Label for the tableviewer popupmenu-action "Expand All" to show a long not visible list entirely.
     * <ul>
     * <li>ACTION_EXPAND_ID = "ACTION_EXPAND", default = "Expand All"</li>
     * </ul>
     */
    public final static String ID_ACTION_EXPAND = "ACTION_EXPAND";
    
    /**
     * Label for the tableviewer popupmenu-action "Collapse All" to hide a long not visible list entirely.
     * <ul>
     * <li>ACTION_COLLAPSE_ID = "ACTION_COLLAPSE", default = "Collapse All"</li>
     * </ul>
     */
    public final static String ID_ACTION_COLLAPSE = "ACTION_COLLAPSE";
    
    /**
     * Label for the tableviewer popupmenu-action "Select" to select the workflow.
     * <ul>
     * <li>ACTION_SELECT_ID = "ACTION_SELECT", default = "Select {0}"</li>
     * </ul>
     */
    public final static String ID_ACTION_SELECT = "ACTION_SELECT";
    
    /**
     * Label for the refresh button of "Multiple Processor".
     * <ul>
     * <li>ACTION_RELOAD_ID = "ACTION_RELOAD", default = "Reload"</li>
     * </ul>
     */
    public final static String ID_ACTION_RELOAD = "ACTION_RELOAD";
    
    /**
     * Text of the message-popup for known command IDs which cannot be executed because there is
     * no action associated to the given ID at runtime.
     * <ul>
     * <li>MSG_NO_COMMAND_ID = "MSG_NO_COMMAND", default = "No action defined for"</li>
     * </ul>
     */
    public final static String ID_MSG_NO_COMMAND = "MSG_NO_COMMAND";
    
    /**
     * Label for the message-popup for unkown command IDs which cannot be executed because there is
     * no action associated to the given ID at runtime.
     * <ul>
     * <li>MSG_COMMAND_NOT_AVAILABLE_ID = "MSG_COMMAND_NOT_AVAILABLE", default = "Unknown command ID {0} cannot be handled. Command not available."</li>
     * </ul>
     */
    public final static String ID_MSG_COMMAND_NOT_AVAILABLE = "MSG_COMMAND_NOT_AVAILABLE";
    
    /**
     * Message of an informing messagebox when switching to another step internally
     * without being commanded by the user explicitly.
     * <ul>
     * <li>MSG_INFO_WORKFLOW_CHANGED_ID = "MSG_INFO_WORKFLOW_CHANGED", default = "Workflow is changed because the step has been reopened.:"</li>
     * </ul>
     */
    public final static String ID_MSG_INFO_WORKFLOW_CHANGED = "MSG_INFO_WORKFLOW_CHANGED";
    
    /**
     * Message showing the non-availability of a workflow. Mostly this happens when a workflow extension
     * could not be found or loaded and no workflows are available.
     * <ul>
     * <li>WORKFLOW_NOT_AVAILABLE_ID = "WORKFLOW_NOT_AVAILABLE", default = "No workflow available. Please check the log file for more information."</li>
     * </ul>
     */
    public final static String ID_WORKFLOW_NOT_AVAILABLE = "WORKFLOW_NOT_AVAILABLE";
    
    /**
     * Error message while trying to find a next step since an unimplemented call to
     * the workflow was called internally.
     * <ul>
     * <li>ERROR_CANNOT_DETERMINE_NEXT_ID = "ERROR_CANNOT_DETERMINE_NEXT", default = "Cannot determine next step of a jump command."</li>
     * </ul>
     */
    public final static String ID_ERROR_CANNOT_DETERMINE_NEXT = "ERROR_CANNOT_DETERMINE_NEXT";
    
    /**
     * An error occured while activating another workflow.
     * The string parameter holds the name of the workflow which could not be activated.
     * <ul>
     * <li>ERROR_CANNOT_SWITCH_WORKFLOW_ID = "ERROR_CANNOT_SWITCH_WORKFLOW", default = "Cannot activate workflow ""{0}"""</li>
     * </ul>
     */
    public final static String ID_ERROR_CANNOT_SWITCH_WORKFLOW = "ERROR_CANNOT_SWITCH_WORKFLOW";
    
    /**
     * Used as label-string to show the informing messagebox whenever step-id.getNext() returns null
     * to show that no further step is available (in contradiction to "Finish").
     * <ul>
     * <li>NO_FURTHER_STEP_ID = "NO_FURTHER_STEP", default = "A further step is not available."</li>
     * </ul>
     */
    public final static String ID_NO_FURTHER_STEP = "NO_FURTHER_STEP";
    
    /**
     * Message shown as headline in the detailed view to inform the user that a workflow has been finished.
     * <ul>
     * <li>WORKFLOW_FINISHED_ID = "WORKFLOW_FINISHED", default = "Workflow finished."</li>
     * </ul>
     */
    public final static String ID_WORKFLOW_FINISHED = "WORKFLOW_FINISHED";
    
    /**
     * Title of the workflow-view.
     * <ul>
     * <li>WORKFLOW_VIEW_TITLE_ID = "WORKFLOW_VIEW_TITLE", default = "Workflow"</li>
     * </ul>
     */
    public final static String ID_WORKFLOW_VIEW_TITLE = "WORKFLOW_VIEW_TITLE";
    
    /**
     * Title of the message to get an action of the user to handle a step.
     * <ul>
     * <li>WORKFLOW_MESSAGE_TITLE_ID = "WORKFLOW_MESSAGE_TITLE", default = "Step: "</li>
     * </ul>
     */
    public final static String ID_WORKFLOW_MESSAGE_TITLE = "WORKFLOW_MESSAGE_TITLE";
    
    /**
     * Title of the message to get an action of the user to select a workflow after clicking
     * the "Change workflow" button.
     * <ul>
     * <li>SELECT_WORKFLOW_TITLE_ID = "SELECT_WORKFLOW_TITLE", default = "Select workflow"</li>
     * </ul>
     */
    public final static String ID_SELECT_WORKFLOW_TITLE = "SELECT_WORKFLOW_TITLE";
    
    /**
     * Title of a messagebox with an error message of a step.
     * <ul>
     * <li>WORKFLOW_ERROR_TITLE_ID = "WORKFLOW_ERROR_TITLE", default = "Error while executing step: "</li>
     * </ul>
     */
    public final static String ID_WORKFLOW_ERROR_TITLE = "WORKFLOW_ERROR_TITLE";
    
    /**
     * Title of an informing messagebox when switching to another step internally
     * when the workflow step has been reopened by an explicit user's request.
     * <ul>
     * <li>TITLE_INFO_WORKFLOW_CHANGED_ID = "TITLE_INFO_WORKFLOW_CHANGED", default = "Workflow reloaded"</li>
     * </ul>
     */
    public final static String ID_TITLE_INFO_WORKFLOW_CHANGED = "TITLE_INFO_WORKFLOW_CHANGED";
    
    /**
     * Title of the textfield GUI where the step description is shown as Title.
     * <ul>
     * <li>TITLE_DESCRIPTION_ID = "TITLE_DESCRIPTION", default = "Description"</li>
     * </ul>
     */
    public final static String ID_TITLE_DESCRIPTION = "TITLE_DESCRIPTION";
    
    /**
     * Title of the Common workflows group for later grouping in view.
     * <ul>
     * <li>COMMON_WORKFLOWS_ID = "COMMON_WORKFLOWS", default = "Common" </li>
     * </ul>
     */
    public final static String ID_COMMON_WORKFLOWS = "COMMON_WORKFLOWS";
    
    /**
     * Title of the Project-specific workflows group for later grouping in view.
     * <ul>
     * <li>PROJECTSPECIFIC_WORKFLOWS_ID = "PROJECTSPECIFIC_WORKFLOWS", default = "Project-specific"</li>
     * </ul>
     */
    public final static String ID_PROJECTSPECIFIC_WORKFLOWS = "PROJECTSPECIFIC_WORKFLOWS";


    /****************************************************************************
     * Message keys with localization.
     ***************************************************************************/
    
    /**
     * No description text.
     * <ul>
     * <li>LABEL_NO_DESCRIPTION_AVAILABLE_ID = "LABEL_NO_DESCRIPTION_AVAILABLE", default = "No description available."</li>
     * </ul>
     */
    public static final String LABEL_NO_DESCRIPTION_AVAILABLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_NO_DESCRIPTION_AVAILABLE,                  // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_NO_DESCRIPTION_AVAILABLE}
     */
    public static final String NONLS_LABEL_NO_DESCRIPTION_AVAILABLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_NO_DESCRIPTION_AVAILABLE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * No workflow selected.
     * <ul>
     * <li>LABEL_NO_WORKFLOW_SELECTED_ID = "LABEL_NO_WORKFLOW_SELECTED", default = "No workflow selected"</li>
     * </ul>
     */
    public static final String LABEL_NO_WORKFLOW_SELECTED() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_NO_WORKFLOW_SELECTED,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_NO_WORKFLOW_SELECTED}
     */
    public static final String NONLS_LABEL_NO_WORKFLOW_SELECTED() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_NO_WORKFLOW_SELECTED,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for a non-available step.
     * <ul>
     * <li>LABEL_STEP_NOT_AVAILABLE_ID  = "LABEL_STEP_NOT_AVAILABLE", default = "Step is not available."</li>
     * </ul>
     */
    public static final String LABEL_STEP_NOT_AVAILABLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_STEP_NOT_AVAILABLE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_STEP_NOT_AVAILABLE}
     */
    public static final String NONLS_LABEL_STEP_NOT_AVAILABLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_STEP_NOT_AVAILABLE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Text for the Label showing the open workflow.
     * <ul>
     * <li>LABEL_WORKFLOW_OPEN_ID = "LABEL_WORKFLOW_OPEN", default = "Open workflow:"</li>
     * </ul>
     */
    public static final String LABEL_WORKFLOW_OPEN() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_OPEN,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_WORKFLOW_OPEN}
     */
    public static final String NONLS_LABEL_WORKFLOW_OPEN() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_OPEN,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the selection GUI on selecting another workflow.
     * <ul>
     * <li>LABEL_SELECT_WORKFLOW_ID = "LABEL_SELECT_WORKFLOW", default = "Select a workflow:"></li>
     * </ul>
     */
    public static final String LABEL_SELECT_WORKFLOW() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_SELECT_WORKFLOW,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_SELECT_WORKFLOW}
     */
    public static final String NONLS_LABEL_SELECT_WORKFLOW() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_SELECT_WORKFLOW,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the workflows List selection GUI on selecting another workflow.
     * <ul>
     * <li>LABEL_WORKFLOWS_ID = "LABEL_WORKFLOWS", default = "Workflows:"></li>
     * </ul>
     */
    public static final String LABEL_WORKFLOWS() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOWS,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #LABEL_WORKFLOWS}
     */
    public static final String NONLS_LABEL_WORKFLOWS() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOWS,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the execution title, if no project/solution is loaded.
     * <ul>
     * <li>LABEL_WORKFLOW_EXECUTION_NO_PROJECT_ID = "LABEL_WORKFLOW_EXECUTION_NO_PROJECT", default = "{0} (no project)"></li>
     * </ul>
     */
    public static final String LABEL_WORKFLOW_EXECUTION_NO_PROJECT(String p0) {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_EXECUTION_NO_PROJECT,                      // message id
           
           // the parameters
           new Object[]{p0}
        );
    }

    /**
     * {@link #LABEL_WORKFLOW_EXECUTION_NO_PROJECT}
     */
    public static final String NONLS_LABEL_WORKFLOW_EXECUTION_NO_PROJECT(String p0) {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_EXECUTION_NO_PROJECT,                      // message id
           
           // the parameters
           new Object[]{p0}
        );
    }
    
    /**
     * Label for the execution title.
     * <ul>
     * <li>LABEL_WORKFLOW_EXECUTION_ID = "LABEL_WORKFLOW_EXECUTION", default = "{0} for {1}""></li>
     * </ul>
     */
    public static final String LABEL_WORKFLOW_EXECUTION(String p0, String p1) {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_EXECUTION,                      // message id
           
           // the parameters
           new Object[]{p0, p1}
        );
    }

    /**
     * {@link #LABEL_WORKFLOW_EXECUTION}
     */
    public static final String NONLS_LABEL_WORKFLOW_EXECUTION(String p0, String p1) {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_LABEL_WORKFLOW_EXECUTION,                      // message id
           
           // the parameters
           new Object[]{p0, p1}
        );
    }
    
    /**
     * Label for the step action "Run now" which is available if there is
     * no configuration to be made (no action needed by the user).
     * <ul>
     * <li>ACTION_RUN_ID = "ACTION_RUN", default = "Run the step"></li>
     * </ul>
     */
    public static final String ACTION_RUN() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RUN,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_RUN}
     */
    public static final String NONLS_ACTION_RUN() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RUN,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the step action "Jump" which is available if there are alternative steps "following"
     * the current step. 
     * <ul>
     * <li>ACTION_JUMP_ID = "ACTION_JUMP", default = "Jump..."</li>
     * </ul>
     */
    public static final String ACTION_JUMP() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_JUMP,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_JUMP}
     */
    public static final String NONLS_ACTION_JUMP() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_JUMP,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the step action "Configure" which is available if there is a configuration to be made
     * before executing the step (action needed by the user).
     * <ul>
     * <li>ACTION_CONFIGURE_ID = "ACTION_CONFIGURE", default = "Configure..."</li>
     * </ul>
     */
    public static final String ACTION_CONFIGURE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_CONFIGURE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_CONFIGURE}
     */
    public static final String NONLS_ACTION_CONFIGURE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_CONFIGURE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the step action "Finish" which is available if there is no next step (a finished step).
     * <ul>
     * <li>ACTION_FINISH_ID = "ACTION_FINISH", default = "Finish"</li>
     * </ul>
     */
    public static final String ACTION_FINISH() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_FINISH,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_FINISH}
     */
    public static final String NONLS_ACTION_FINISH() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_FINISH,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the step action "Todo list" which is available if there are possible following steps
     * in the workflow.
     * <ul>
     * <li>ACTION_TODO_ID = "ACTION_TODO", default = "Todo list"</li>
     * </ul>
     */
    public static final String ACTION_TODO() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_TODO,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_TODO}
     */
    public static final String NONLS_ACTION_TODO() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_TODO,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the step action "Back" to go back to the last executed step.
     * <ul>
     * <li>ACTION_BACK_ID = "ACTION_BACK", default = "Back"</li>
     * </ul>
     */
    public static final String ACTION_BACK() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_BACK,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_BACK}
     */
    public static final String NONLS_ACTION_BACK() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_BACK,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * Returns the string form of the given object.
     */
    public static final String DUMMY(Object p) {
        // A single argument that is not an array resolves to this overload rather than the varargs
        // one, because Java tries fixed-arity methods before varargs. A null argument throws
        // NullPointerException here instead of yielding "null".
        return p.toString();
    }

    /**
     * Returns the string forms of the given objects, separated by ", ".
     */
    public static final String DUMMY(Object... p) {
        // The buffer is created for each call and never leaves this method, so separate calls
        // never share partial output.
        StringBuffer result = new StringBuffer();
	    
        // The length check keeps an empty call such as DUMMY() from reading p[0], which would
        // throw ArrayIndexOutOfBoundsException; with no arguments the result is the empty string.
        // A null array, as from DUMMY((Object[]) null), fails on p.length with
        // NullPointerException.
        if(p.length > 0) {
            // The first element is written without a leading separator so that ", " only ever sits
            // between two elements. For example, ("a", "b", "c") gives "a, b, c", with nothing
            // before "a" and nothing after "c".
            result.append(p[0].toString());

            // The loop starts at 1 because element 0 has already been appended, so each element is
            // written exactly once and in array order. Duplicates are kept as they are.
            for(int i = 1; i < p.length; i++) {
                // The separator goes before each later element rather than after each element,
                // which leaves no trailing ", " to trim. A single-element array skips this loop
                // and gives just that element's text, the same as the one-argument overload.
                result.append(", ");
                // Elements are converted with toString(), not String.valueOf, so a null element
                // throws NullPointerException instead of printing "null". Any elements already
                // appended are discarded along with the buffer.
                result.append(p[i].toString());
            }
        }
        
        // For n elements the result holds n - 1 separators. For example, (1, 2) gives "1, 2", and
        // an Object[] passed directly is joined the same way, because the array-typed overload is
        // more specific than the one-argument overload.
        return result.toString();
    }
    
    /**
     * Label for the step action "Reset" to reset a finished workflow without executing the current step again.
     * <ul>
     * <li>ACTION_RESET_ID = "ACTION_RESET", default = "Reset"</li>
     * </ul>
     */
    public static final String ACTION_RESET() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RESET,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_RESET}
     */
    public static final String NONLS_ACTION_RESET() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RESET,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the tableviewer popupmenu-action "Expand All" to show a long not visible list entirely.
     * <ul>
     * <li>ACTION_EXPAND_ID = "ACTION_EXPAND", default = "Expand All"</li>
     * </ul>
     */
    public static final String ACTION_EXPAND() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_EXPAND,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_EXPAND}
     */
    public static final String NONLS_ACTION_EXPAND() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_EXPAND,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the tableviewer popupmenu-action "Collapse All" to hide a long not visible list entirely.
     * <ul>
     * <li>ACTION_COLLAPSE_ID = "ACTION_COLLAPSE", default = "Collapse All"</li>
     * </ul>
     */
    public static final String ACTION_COLLAPSE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_COLLAPSE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_COLLAPSE}
     */
    public static final String NONLS_ACTION_COLLAPSE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_COLLAPSE,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the tableviewer popupmenu-action "Select" to select the workflow.
     * <ul>
     * <li>ACTION_SELECT_ID = "ACTION_SELECT", default = "Select {0}"</li>
     * </ul>
     */
    public static final String ACTION_SELECT(String p0) {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_SELECT,                      // message id
           
           // the parameter
           new Object[]{p0}
        );
    }

    /**
     * {@link #ACTION_SELECT}
     */
    public static final String NONLS_ACTION_SELECT(String p0) {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_SELECT,                      // message id
           
           // the parameter
           new Object[]{p0}
        );
    }
    
    /**
     * Label for the refresh button of "Multiple Processor".
     * <ul>
     * <li>ACTION_RELOAD_ID = "ACTION_RELOAD", default = "Reload"</li>
     * </ul>
     */
    public static final String ACTION_RELOAD() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RELOAD,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ACTION_RELOAD}
     */
    public static final String NONLS_ACTION_RELOAD() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ACTION_RELOAD,                      // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Text of the message-popup for known command IDs which cannot be executed because there is
     * no action associated to the given ID at runtime.
     * <ul>
     * <li>MSG_NO_COMMAND_ID = "MSG_NO_COMMAND", default = "No action defined for"</li>
     * </ul>
     */
    public static final String MSG_NO_COMMAND() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_NO_COMMAND ,                      // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #MSG_NO_COMMAND}
     */
    public static final String NONLS_MSG_NO_COMMAND() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_NO_COMMAND,                       // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Label for the message-popup for unkown command IDs which cannot be executed because there is
     * no action associated to the given ID at runtime.
     * <ul>
     * <li>MSG_COMMAND_NOT_AVAILABLE_ID = "MSG_COMMAND_NOT_AVAILABLE", default = "Unknown command ID {0} cannot be handled. Command not available."</li>
     * </ul>
     */
    public static final String MSG_COMMAND_NOT_AVAILABLE(String p0) {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_COMMAND_NOT_AVAILABLE,                // message id
           
           // the parameters
           new Object[]{p0}
        );
    }

    /**
     * {@link #MSG_COMMAND_NOT_AVAILABLE}
     */
    public static final String NONLS_MSG_COMMAND_NOT_AVAILABLE(String p0) {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_COMMAND_NOT_AVAILABLE,              // message id
           
           // the parameters
           new Object[]{p0}
        );
    }
    
    /**
     * Message of an informing messagebox when switching to another step internally
     * without being commanded by the user explicitly.
     * <ul>
     * <li>MSG_INFO_WORKFLOW_CHANGED_ID = "MSG_INFO_WORKFLOW_CHANGED", default = "Workflow is changed because the step has been reopened.:"</li>
     * </ul>
     */
    public static final String MSG_INFO_WORKFLOW_CHANGED() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_INFO_WORKFLOW_CHANGED,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #MSG_INFO_WORKFLOW_CHANGED}
     */
    public static final String NONLS_MSG_INFO_WORKFLOW_CHANGED() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_MSG_INFO_WORKFLOW_CHANGED,          // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Message showing the non-availability of a workflow. Mostly this happens when a workflow extension
     * could not be found or loaded and no workflows are available.
     * <ul>
     * <li>WORKFLOW_NOT_AVAILABLE_ID = "WORKFLOW_NOT_AVAILABLE", default = "No workflow available. Please check the log file for more information."</li>
     * </ul>
     */
    public static final String WORKFLOW_NOT_AVAILABLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_NOT_AVAILABLE,                   // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #WORKFLOW_NOT_AVAILABLE}
     */
    public static final String NONLS_WORKFLOW_NOT_AVAILABLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_NOT_AVAILABLE,                     // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Error message while trying to find a next step since an unimplemented call to
     * the workflow was called internally.
     * <ul>
     * <li>ERROR_CANNOT_DETERMINE_NEXT_ID = "ERROR_CANNOT_DETERMINE_NEXT", default = "Cannot determine next step of a jump command."</li>
     * </ul>
     */
    public static final String ERROR_CANNOT_DETERMINE_NEXT() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ERROR_CANNOT_DETERMINE_NEXT,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #ERROR_CANNOT_DETERMINE_NEXT}
     */
    public static final String NONLS_ERROR_CANNOT_DETERMINE_NEXT() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ERROR_CANNOT_DETERMINE_NEXT,                // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * An error occured while activating another workflow.
     * The string parameter holds the name of the workflow which could not be activated.
     * <ul>
     * <li>ERROR_CANNOT_SWITCH_WORKFLOW_ID = "ERROR_CANNOT_SWITCH_WORKFLOW", default = "Cannot activate workflow ""{0}"""</li>
     * </ul>
     */
    public static final String ERROR_CANNOT_SWITCH_WORKFLOW(String p0) {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ERROR_CANNOT_SWITCH_WORKFLOW,                // message id
           
           // the parameter
           new Object[]{p0}
        );
    }

    /**
     * {@link #ERROR_CANNOT_SWITCH_WORKFLOW}
     */
    public static final String NONLS_ERROR_CANNOT_SWITCH_WORKFLOW(String p0) {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_ERROR_CANNOT_SWITCH_WORKFLOW,             // message id
           
           // the parameter
           new Object[]{p0}
        );
    }
    
    /**
     * Used as label-string to show the informing messagebox whenever step-id.getNext() returns null
     * to show that no further step is available (in contradiction to "Finish").
     * <ul>
     * <li>NO_FURTHER_STEP_ID = "NO_FURTHER_STEP", default = "A further step is not available."</li>
     * </ul>
     */
    public static final String NO_FURTHER_STEP() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_NO_FURTHER_STEP,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #NO_FURTHER_STEP}
     */
    public static final String NONLS_NO_FURTHER_STEP() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_NO_FURTHER_STEP,                // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Message shown as headline in the detailed view to inform the user that a workflow has been finished.
     * <ul>
     * <li>WORKFLOW_FINISHED_ID = "WORKFLOW_FINISHED", default = "Workflow finished."</li>
     * </ul>
     */
    public static final String WORKFLOW_FINISHED() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_FINISHED,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #WORKFLOW_FINISHED}
     */
    public static final String NONLS_WORKFLOW_FINISHED() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_FINISHED,                 // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the workflow-view.
     * <ul>
     * <li>WORKFLOW_VIEW_TITLE_ID = "WORKFLOW_VIEW_TITLE", default = "Workflow"</li>
     * </ul>
     */
    public static final String WORKFLOW_VIEW_TITLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_VIEW_TITLE,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #WORKFLOW_VIEW_TITLE}
     */
    public static final String NONLS_WORKFLOW_VIEW_TITLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_VIEW_TITLE,                 // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the message to get an action of the user to handle a step.
     * <ul>
     * <li>WORKFLOW_MESSAGE_TITLE_ID = "WORKFLOW_MESSAGE_TITLE", default = "Step: "</li>
     * </ul>
     */
    public static final String WORKFLOW_MESSAGE_TITLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_MESSAGE_TITLE,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #WORKFLOW_MESSAGE_TITLE}
     */
    public static final String NONLS_WORKFLOW_MESSAGE_TITLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_MESSAGE_TITLE,              // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the message to get an action of the user to select a workflow after clicking
     * the "Change workflow" button.
     * <ul>
     * <li>SELECT_WORKFLOW_TITLE_ID = "SELECT_WORKFLOW_TITLE", default = "Select workflow"</li>
     * </ul>
     */
    public static final String SELECT_WORKFLOW_TITLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_SELECT_WORKFLOW_TITLE,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #SELECT_WORKFLOW_TITLE}
     */
    public static final String NONLS_SELECT_WORKFLOW_TITLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_SELECT_WORKFLOW_TITLE,              // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of a messagebox with an error message of a step.
     * <ul>
     * <li>WORKFLOW_ERROR_TITLE_ID = "WORKFLOW_ERROR_TITLE", default = "Error while executing step: "</li>
     * </ul>
     */
    public static final String WORKFLOW_ERROR_TITLE() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_ERROR_TITLE,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #WORKFLOW_ERROR_TITLE}
     */
    public static final String NONLS_WORKFLOW_ERROR_TITLE() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_WORKFLOW_ERROR_TITLE,             // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of an informing messagebox when switching to another step internally
     * when the workflow step has been reopened by an explicit user's request.
     * <ul>
     * <li>TITLE_INFO_WORKFLOW_CHANGED_ID = "TITLE_INFO_WORKFLOW_CHANGED", default = "Workflow reloaded"</li>
     * </ul>
     */
    public static final String TITLE_INFO_WORKFLOW_CHANGED() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_TITLE_INFO_WORKFLOW_CHANGED,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #TITLE_INFO_WORKFLOW_CHANGED}
     */
    public static final String NONLS_TITLE_INFO_WORKFLOW_CHANGED() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_TITLE_INFO_WORKFLOW_CHANGED,          // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the textfield GUI where the step description is shown as Title.
     * <ul>
     * <li>TITLE_DESCRIPTION_ID = "TITLE_DESCRIPTION", default = "Description"</li>
     * </ul>
     */
    public static final String TITLE_DESCRIPTION() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_TITLE_DESCRIPTION,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #TITLE_DESCRIPTION}
     */
    public static final String NONLS_TITLE_DESCRIPTION() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_TITLE_DESCRIPTION,          // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the Common workflows group for later grouping in view.
     * <ul>
     * <li>COMMON_WORKFLOWS_ID = "COMMON_WORKFLOWS", default = "Common" </li>
     * </ul>
     */
    public static final String COMMON_WORKFLOWS() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_COMMON_WORKFLOWS,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #COMMON_WORKFLOWS}
     */
    public static final String NONLS_COMMON_WORKFLOWS() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_COMMON_WORKFLOWS,          // message id
           
           // no parameters
           new Object[0]
        );
    }
    
    /**
     * Title of the Project-specific workflows group for later grouping in view.
     * <ul>
     * <li>PROJECTSPECIFIC_WORKFLOWS_ID = "PROJECTSPECIFIC_WORKFLOWS", default = "Project-specific"</li>
     * </ul>
     */
    public static final String PROJECTSPECIFIC_WORKFLOWS() {
        // take the internationalized string
        return getLocalizedMessage(
           RESOURCE_BUNDLE,                                        // the properties' file name
           WorkflowNLS.class.getClassLoader(), // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_PROJECTSPECIFIC_WORKFLOWS,                // message id
           
           // no parameters
           new Object[0]
        );
    }

    /**
     * {@link #PROJECTSPECIFIC_WORKFLOWS}
     */
    public static final String NONLS_PROJECTSPECIFIC_WORKFLOWS() {
        // take the non-localized string
        return getMessage(
           RESOURCE_BUNDLE,                                            // the properties' file name
           WorkflowNLS.class.getClassLoader(),     // we are using the classloader which loaded this class for extensionpoint-plugin-loading
           ID_PROJECTSPECIFIC_WORKFLOWS,          // message id
           
           // no parameters
           new Object[0]
        );
    }
} // EOF WorkflowNLS
