package lorlara.tresos.workflow.api.internal.generated.operationstatus;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.IOperationStatusFactory;
import lorlara.tresos.lib2.util.ResourceHandler;
import lorlara.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

public class WorkflowOperationStatus extends APIOperationStatus {

  static {
    // Kept above the code fields. Static initializers run in textual order, so the bundle is
    // registered before any code is. The class's own loader is passed so the bundle name is looked
    // up where this class lives.
    ResourceHandler.registerResourceBundle("WorkflowOperationStatus", "lorlara.tresos.workflow.api.internal.generated.resources.OperationStatus",
        WorkflowOperationStatus.class.getClassLoader());
  }

  /**
   * Operation status code prefix.
   */
  public static final String CODEPREFIX = "GCWF";

  /**
   * Error while parsing workflow definition.
   *
   * @param PARSE_ERROR
   *          Parse error message
   */
  public static final String CODE_PARSE_ERROR = OperationStatusRegistry.register(WorkflowOperationStatus.class, "PARSE_ERROR",
      CODEPREFIX + "_1", 4);
  /**
   * Error while parsing an XML file.
   *
   * @param XML_FILE
   *          XML file which could not be parsed
   */
  public static final String CODE_PARSING_XML_FAILED = OperationStatusRegistry.register(WorkflowOperationStatus.class, "PARSING_XML_FAILED",
      CODEPREFIX + "_2", 4);
  /**
   * XML file is not well formed or invalid.
   *
   * @param XML_FILE
   *          Name of the XML file which is not well formed or invalid
   * @param MSG
   *          Message from the parser
   */
  public static final String CODE_XML_NOT_WELL_FORMED_OR_INVALID = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "XML_NOT_WELL_FORMED_OR_INVALID", CODEPREFIX + "_3", 4);
  /**
   * Duplicate workflow ID.
   *
   * @param WORKFLOW_ID
   *          ID of workflow which is duplicate
   */
  public static final String CODE_DUPLICATE_WORKFLOW_ID = OperationStatusRegistry.register(WorkflowOperationStatus.class, "DUPLICATE_WORKFLOW_ID",
      CODEPREFIX + "_4", 4);
  /**
   * Already registered workflow with higher version number.
   *
   * @param WORKFLOW_ID
   *          ID of new registered workflow
   * @param HIGHER_VERSION
   *          Higher version of already registered workflow
   */
  public static final String CODE_WORKFLOW_WITH_HIGHER_VERSION = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "WORKFLOW_WITH_HIGHER_VERSION", CODEPREFIX + "_5", 1);
  /**
   * Action command missing.
   *
   * @param ACTION
   *          Missing action description (e.g. another command)
   * @param LINE
   *          Line of read workflow file with missing command
   * @param FILEPATH
   *          Path of workflow file with missing command
   */
  public static final String CODE_DEFAULT_COMMAND_MISSING = OperationStatusRegistry.register(WorkflowOperationStatus.class, "DEFAULT_COMMAND_MISSING",
      CODEPREFIX + "_6", 4);
  /**
   * Error while executing command.
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   */
  public static final String CODE_COMMAND_EXECUTION_ERROR = OperationStatusRegistry.register(WorkflowOperationStatus.class, "COMMAND_EXECUTION_ERROR",
      CODEPREFIX + "_7", 4);
  /**
   * Action command not available.
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   */
  public static final String CODE_COMMAND_NOT_AVAILABLE = OperationStatusRegistry.register(WorkflowOperationStatus.class, "COMMAND_NOT_AVAILABLE",
      CODEPREFIX + "_8", 4);
  /**
   * Command with action id {@1}and label {@2} not defined.
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   */
  public static final String CODE_COMMAND_NOT_DEFINED = OperationStatusRegistry.register(WorkflowOperationStatus.class, "COMMAND_NOT_DEFINED",
      CODEPREFIX + "_9", 4);
  /**
   * Action command not defined.
   *
   * @param COMMAND
   *          Identifier of command which was used for action
   * @param MESSAGE
   *          Error message
   */
  public static final String CODE_ACTION_COMMAND_NOT_DEFINED = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ACTION_COMMAND_NOT_DEFINED", CODEPREFIX + "_10", 4);
  /**
   * Duplicate step ID.
   *
   * @param STEP
   *          Duplicate step identifier
   * @param LINE
   *          Line of workflow file with the duplicate step
   * @param FILEPATH
   *          Path of workflow file
   */
  public static final String CODE_DUPLICATE_STEP_ID = OperationStatusRegistry.register(WorkflowOperationStatus.class, "DUPLICATE_STEP_ID",
      CODEPREFIX + "_11", 4);
  /**
   * Error reading workflow file.
   *
   * @param FILEPATH
   *          Path of workflow file
   */
  public static final String CODE_WORKFLOW_FILE_READ_ERROR = OperationStatusRegistry.register(WorkflowOperationStatus.class, "WORKFLOW_FILE_READ_ERROR",
      CODEPREFIX + "_12", 4);
  /**
   * Error while deserializing an action command.
   *
   * @param COMMAND
   *          Command identifier
   * @param MESSAGE
   *          Deserialization error message
   */
  public static final String CODE_ACTION_COMMAND_DESERIALIZATION_ERROR = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ACTION_COMMAND_DESERIALIZATION_ERROR", CODEPREFIX + "_13", 4);
  /**
   * Error while showing view.
   *
   * @param MSG
   *          Error message
   */
  public static final String CODE_ERROR_SHOWING_VIEW = OperationStatusRegistry.register(WorkflowOperationStatus.class, "ERROR_SHOWING_VIEW",
      CODEPREFIX + "_14", 4);
  /**
   * Error opening workflow schema.
   *
   * @param MSG
   *          Error message
   */
  public static final String CODE_ERROR_OPENING_WORKFLOW_SCHEMA = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ERROR_OPENING_WORKFLOW_SCHEMA", CODEPREFIX + "_15", 4);
  /**
   * The registration was not valid, it had no file attribute.
   *
   * @param PLUG_IN_ID
   *          The plugin id of the extending plugin
   */
  public static final String CODE_ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE", CODEPREFIX + "_16", 4);
  /**
   * The regsitration was not valid, it was from un unknown plugin.
   */
  public static final String CODE_ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN", CODEPREFIX + "_17", 4);
  /**
   * The path to the workflow file could not be resolved.
   */
  public static final String CODE_ERROR_CANNOT_RESOLVE_PATH = OperationStatusRegistry.register(WorkflowOperationStatus.class, "ERROR_CANNOT_RESOLVE_PATH",
      CODEPREFIX + "_18", 4);
  /**
   * A error occurred while initializing the command.
   *
   * @param COMMAND
   *          Command identifier
   */
  public static final String CODE_ERROR_WHILE_INITALIZING_COMMAND = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ERROR_WHILE_INITALIZING_COMMAND", CODEPREFIX + "_19", 4);
  /**
   * An id could only be assigned once. Duplicate id
   */
  public static final String CODE_ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID", CODEPREFIX + "_20", 4);
  /**
   * No project was selected.
   */
  public static final String CODE_NO_PROJECT_SELECTED = OperationStatusRegistry.register(WorkflowOperationStatus.class, "NO_PROJECT_SELECTED",
      CODEPREFIX + "_22", 4);
  /**
   * No system model was found.
   */
  public static final String CODE_NO_SYSTEM_MODEL_FOUND = OperationStatusRegistry.register(WorkflowOperationStatus.class, "NO_SYSTEM_MODEL_FOUND",
      CODEPREFIX + "_23", 4);
  /**
   * The ECU extract settings are incomplete for the chosen source.
   */
  public static final String CODE_ECU_EXTRACT_COMMAND_CONFIG_ERROR = OperationStatusRegistry.register(WorkflowOperationStatus.class,
      "ECU_EXTRACT_COMMAND_CONFIG_ERROR", CODEPREFIX + "_21", 4);

  /**
   * Operation status factory class.
   */
  public static class WorkflowOperationStatusFactory implements IOperationStatusFactory<WorkflowOperationStatus> {

    /**
     * Builds a status from a bare code string, for example one read back from a log.
     */
    @Override
    public WorkflowOperationStatus newStatus(String code, Object[] params) {
      // Severity comes from the registry, keyed by this class and the code. A status built here
      // therefore gets the severity given at registration, not a literal. userStatus is always
      // false.
      return new WorkflowOperationStatus(code, OperationStatusRegistry.getSeverity(WorkflowOperationStatus.class, code), params, false);
    }

    /**
     * Same as above, but for a status that already has a time.
     */
    @Override
    public WorkflowOperationStatus newStatus(String code, Object[] params, Date timestamp) {
      // The given timestamp is passed through, so a rebuilt status keeps its recorded time.
      return new WorkflowOperationStatus(code, OperationStatusRegistry.getSeverity(WorkflowOperationStatus.class, code), params, false, timestamp);
    }

    /**
     * Tells callers which status class this factory produces.
     */
    public Class<WorkflowOperationStatus> getOperationStatusClass() {
      return WorkflowOperationStatus.class;
    }

  }

  /**
   * Protected, so outside the package and subclasses, statuses without a timestamp come from the
   * static methods or the factory. The timestamp variant below is public.
   */
  protected WorkflowOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
    super(code, severity, parameters, userStatus);
  }

  /**
   * Public so a status can be created with an explicit timestamp.
   */
  public WorkflowOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
    super(code, severity, parameters, userStatus, timestamp);
  }

  /**
   * Must stay equal to the key passed to ResourceHandler.registerResourceBundle in the static
   * block.
   */
  public String getResourceBundleName() {
    return "WorkflowOperationStatus";
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #PARSE_ERROR(String)}
   *
   * @param PARSE_ERROR
   *          Parse error message
   * @return new status
   */
  public static final WorkflowOperationStatus PARSE_ERROR(String PARSE_ERROR /* #1 */) {
    // The severity literal repeats the value registered for CODE_PARSE_ERROR. If only one is
    // changed, this method and the factory give different severities for the same code.
    return new WorkflowOperationStatus(CODE_PARSE_ERROR, 4, new Object[] { PARSE_ERROR /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #PARSING_XML_FAILED(String)}
   *
   * @param XML_FILE
   *          XML file which could not be parsed
   * @return new status
   */
  public static final WorkflowOperationStatus PARSING_XML_FAILED(String XML_FILE /* #1 */) {
    // Severity literal must match the registration of CODE_PARSING_XML_FAILED.
    return new WorkflowOperationStatus(CODE_PARSING_XML_FAILED, 4, new Object[] { XML_FILE /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #XML_NOT_WELL_FORMED_OR_INVALID(String, String)}
   *
   * @param XML_FILE
   *          Name of the XML file which is not well formed or invalid
   * @param MSG
   *          Message from the parser
   * @return new status
   */
  public static final WorkflowOperationStatus XML_NOT_WELL_FORMED_OR_INVALID(String XML_FILE /* #1 */, String MSG /* #2 */) {
    // XML_FILE is parameter #1 and the parser message #2. Swapping the arguments swaps them in the
    // status.
    return new WorkflowOperationStatus(CODE_XML_NOT_WELL_FORMED_OR_INVALID, 4, new Object[] { XML_FILE /* #1 */, MSG /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #DUPLICATE_WORKFLOW_ID(String)}
   *
   * @param WORKFLOW_ID
   *          ID of workflow which is duplicate
   * @return new status
   */
  public static final WorkflowOperationStatus DUPLICATE_WORKFLOW_ID(String WORKFLOW_ID /* #1 */) {
    // Severity literal must match the registration of CODE_DUPLICATE_WORKFLOW_ID.
    return new WorkflowOperationStatus(CODE_DUPLICATE_WORKFLOW_ID, 4, new Object[] { WORKFLOW_ID /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #WORKFLOW_WITH_HIGHER_VERSION(String, String)}
   *
   * @param WORKFLOW_ID
   *          ID of new registered workflow
   * @param HIGHER_VERSION
   *          Higher version of already registered workflow
   * @return new status
   */
  public static final WorkflowOperationStatus WORKFLOW_WITH_HIGHER_VERSION(String WORKFLOW_ID /* #1 */, String HIGHER_VERSION /* #2 */) {
    // Severity 1 here, unlike 4 in the other methods, mirrors the registration of
    // CODE_WORKFLOW_WITH_HIGHER_VERSION. Change both together.
    return new WorkflowOperationStatus(CODE_WORKFLOW_WITH_HIGHER_VERSION, 1, new Object[] { WORKFLOW_ID /* #1 */, HIGHER_VERSION /* #2 */},
        false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #DEFAULT_COMMAND_MISSING(String, String, String)}
   *
   * @param ACTION
   *          Missing action description (e.g. another command)
   * @param LINE
   *          Line of read workflow file with missing command
   * @param FILEPATH
   *          Path of workflow file with missing command
   * @return new status
   */
  public static final WorkflowOperationStatus DEFAULT_COMMAND_MISSING(String ACTION /* #1 */, String LINE /* #2 */, String FILEPATH /* #3 */) {
    // Three positional parameters: action, line, then file path. LINE is passed as a String, so
    // the caller formats the number.
    return new WorkflowOperationStatus(CODE_DEFAULT_COMMAND_MISSING, 4, new Object[] { ACTION /* #1 */, LINE /* #2 */, FILEPATH /* #3 */},
        false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #COMMAND_EXECUTION_ERROR(String, String)}
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   * @return new status
   */
  public static final WorkflowOperationStatus COMMAND_EXECUTION_ERROR(String ACTION_ID /* #1 */, String LABEL /* #2 */) {
    // ACTION_ID is parameter #1 and LABEL #2.
    return new WorkflowOperationStatus(CODE_COMMAND_EXECUTION_ERROR, 4, new Object[] { ACTION_ID /* #1 */, LABEL /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #COMMAND_NOT_AVAILABLE(String, String)}
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   * @return new status
   */
  public static final WorkflowOperationStatus COMMAND_NOT_AVAILABLE(String ACTION_ID /* #1 */, String LABEL /* #2 */) {
    // ACTION_ID is parameter #1 and LABEL #2. Severity must match the registration of
    // CODE_COMMAND_NOT_AVAILABLE.
    return new WorkflowOperationStatus(CODE_COMMAND_NOT_AVAILABLE, 4, new Object[] { ACTION_ID /* #1 */, LABEL /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #COMMAND_NOT_DEFINED(String, String)}
   *
   * @param ACTION_ID
   *          Action ID
   * @param LABEL
   *          Action label
   * @return new status
   */
  public static final WorkflowOperationStatus COMMAND_NOT_DEFINED(String ACTION_ID /* #1 */, String LABEL /* #2 */) {
    // ACTION_ID is parameter #1 and LABEL #2. Severity must match the registration of
    // CODE_COMMAND_NOT_DEFINED.
    return new WorkflowOperationStatus(CODE_COMMAND_NOT_DEFINED, 4, new Object[] { ACTION_ID /* #1 */, LABEL /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ACTION_COMMAND_NOT_DEFINED(String, String)}
   *
   * @param COMMAND
   *          Identifier of command which was used for action
   * @param MESSAGE
   *          Error message
   * @return new status
   */
  public static final WorkflowOperationStatus ACTION_COMMAND_NOT_DEFINED(String COMMAND /* #1 */, String MESSAGE /* #2 */) {
    // COMMAND is parameter #1 and MESSAGE #2.
    return new WorkflowOperationStatus(CODE_ACTION_COMMAND_NOT_DEFINED, 4, new Object[] { COMMAND /* #1 */, MESSAGE /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #DUPLICATE_STEP_ID(String, String, String)}
   *
   * @param STEP
   *          Duplicate step identifier
   * @param LINE
   *          Line of workflow file with the duplicate step
   * @param FILEPATH
   *          Path of workflow file
   * @return new status
   */
  public static final WorkflowOperationStatus DUPLICATE_STEP_ID(String STEP /* #1 */, String LINE /* #2 */, String FILEPATH /* #3 */) {
    // Same parameter order as DEFAULT_COMMAND_MISSING: identifier, line, then file path.
    return new WorkflowOperationStatus(CODE_DUPLICATE_STEP_ID, 4, new Object[] { STEP /* #1 */, LINE /* #2 */, FILEPATH /* #3 */},
        false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #WORKFLOW_FILE_READ_ERROR(String)}
   *
   * @param FILEPATH
   *          Path of workflow file
   * @return new status
   */
  public static final WorkflowOperationStatus WORKFLOW_FILE_READ_ERROR(String FILEPATH /* #1 */) {
    // Single parameter, the file path. Severity must match the registration of
    // CODE_WORKFLOW_FILE_READ_ERROR.
    return new WorkflowOperationStatus(CODE_WORKFLOW_FILE_READ_ERROR, 4, new Object[] { FILEPATH /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ACTION_COMMAND_DESERIALIZATION_ERROR(String, String)}
   *
   * @param COMMAND
   *          Command identifier
   * @param MESSAGE
   *          Deserialization error message
   * @return new status
   */
  public static final WorkflowOperationStatus ACTION_COMMAND_DESERIALIZATION_ERROR(String COMMAND /* #1 */, String MESSAGE /* #2 */) {
    // COMMAND is parameter #1 and the deserialization message #2.
    return new WorkflowOperationStatus(CODE_ACTION_COMMAND_DESERIALIZATION_ERROR, 4, new Object[] { COMMAND /* #1 */, MESSAGE /* #2 */},
        false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_SHOWING_VIEW(String)}
   *
   * @param MSG
   *          Error message
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_SHOWING_VIEW(String MSG /* #1 */) {
    // Single parameter, the message. Severity must match the registration of
    // CODE_ERROR_SHOWING_VIEW.
    return new WorkflowOperationStatus(CODE_ERROR_SHOWING_VIEW, 4, new Object[] { MSG /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_OPENING_WORKFLOW_SCHEMA(String)}
   *
   * @param MSG
   *          Error message
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_OPENING_WORKFLOW_SCHEMA(String MSG /* #1 */) {
    // Single parameter, the message. Severity must match the registration of
    // CODE_ERROR_OPENING_WORKFLOW_SCHEMA.
    return new WorkflowOperationStatus(CODE_ERROR_OPENING_WORKFLOW_SCHEMA, 4, new Object[] { MSG /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE(String)}
   *
   * @param PLUG_IN_ID
   *          The plugin id of the extending plugin
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE(String PLUG_IN_ID /* #1 */) {
    // The plug-in id becomes parameter #1.
    return new WorkflowOperationStatus(CODE_ERROR_WORKFLOW_REGISTRATION_HAS_NO_FILE, 4, new Object[] { PLUG_IN_ID /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN(String)}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN(String FILEPATH /* #1 */) {
    // The single argument becomes parameter #1 of the status.
    return new WorkflowOperationStatus(CODE_ERROR_WORKFLOW_REGISTRATION_UNKNOWN_PLUGIN, 4, new Object[] { FILEPATH /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_CANNOT_RESOLVE_PATH(String)}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_CANNOT_RESOLVE_PATH(String FILEPATH /* #1 */) {
    // The single argument becomes parameter #1 of the status.
    return new WorkflowOperationStatus(CODE_ERROR_CANNOT_RESOLVE_PATH, 4, new Object[] { FILEPATH /* #1 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_WHILE_INITALIZING_COMMAND(String, String)}
   *
   * @param COMMAND
   *          Command identifier
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_WHILE_INITALIZING_COMMAND(String COMMAND /* #1 */, String MESSAGE /* #2 */) {
    // COMMAND is parameter #1 and MESSAGE is kept as parameter #2.
    return new WorkflowOperationStatus(CODE_ERROR_WHILE_INITALIZING_COMMAND, 4, new Object[] { COMMAND /* #1 */, MESSAGE /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID(String, String)}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID(String PROJECT /* #1 */, String ID /* #2 */) {
    // PROJECT is parameter #1 and ID #2. Swapping the arguments swaps them in the status.
    return new WorkflowOperationStatus(CODE_ERROR_DUPLICATE_SPECIFIC_WORKFLOW_ID, 4, new Object[] { PROJECT /* #1 */, ID /* #2 */}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #NO_PROJECT_SELECTED()}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus NO_PROJECT_SELECTED() {
    // An empty array, not null, since this code takes no parameters.
    return new WorkflowOperationStatus(CODE_NO_PROJECT_SELECTED, 4, new Object[] {}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #NO_SYSTEM_MODEL_FOUND()}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus NO_SYSTEM_MODEL_FOUND() {
    // An empty array, not null, since this code takes no parameters.
    return new WorkflowOperationStatus(CODE_NO_SYSTEM_MODEL_FOUND, 4, new Object[] {}, false);
  }

  /**
   * Create new {@link WorkflowOperationStatus}: {@link #ECU_EXTRACT_COMMAND_CONFIG_ERROR()}
   *
   * @return new status
   */
  public static final WorkflowOperationStatus ECU_EXTRACT_COMMAND_CONFIG_ERROR() {
    // An empty array, not null. Severity must match the registration of
    // CODE_ECU_EXTRACT_COMMAND_CONFIG_ERROR.
    return new WorkflowOperationStatus(CODE_ECU_EXTRACT_COMMAND_CONFIG_ERROR, 4, new Object[] {}, false);
  }
}
