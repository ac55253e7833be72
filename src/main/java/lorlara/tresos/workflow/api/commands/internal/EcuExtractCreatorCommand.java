/*
 * Eclipse command handler that creates an ECU extract for the current configuration project. It
 * loads the ECU extract creator preferences and, unless the batch parameter is true, lets the user
 * edit and save them in a dialog. It then validates them and schedules a worker job that writes
 * the extract. A single OperationStatus is passed through these steps, each step runs only while
 * the status is ok, and the final status is shown to the user. The command is enabled only for a
 * loaded project that has at least one of two model extenders.
 */
package lorlara.tresos.workflow.api.commands.internal;

import lorlara.tresos.launcher2.api.internal.commands.AbstractProjectCommandHandler;
import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.lib2.job.WorkerThread;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.gui.TresosDbGuiUtils;
import lorlara.tresos.tresosdb.gui.ecuextract.EcuExtractCreatorDialog;
import lorlara.tresos.tresosdb.gui.ecuextract.EcuExtractCreatorPreferenceAccessor;
import lorlara.tresos.tresosdb.gui.ecuextract.EcuExtractCreatorWorkerJob;
import lorlara.tresos.tresosdb.gui.plugin.PluginTresosDbGui;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;

import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

public class EcuExtractCreatorCommand extends AbstractProjectCommandHandler {

   /**
    * hasRequiredModelExtender checks both names, and either one is enough to enable the command.
    */
   private static final String[]              modelExtenderNames =
      {decode("L$\016IRr\020\022YRs"), decode("Z>\010xOk/\034^CR2\031X[")};

   private static final String                dialogIconPath     =
      decode("z>\010xOk/\034^C\\/\030\\Cp/SZ^y");

   /**
    * Name of the command parameter that isBatchParameterSet reads to decide whether the dialog is
    * skipped.
    */
   private static final String                batchParameterName =
      decode("s2\017QVm<SIEz.\022N\031h2\017VQs2\012\023Vo4S^Xr0\034SSls\030^BZ%\011OV|)>OR~)\022O\031}<\011^_");

   /** XORs every character with a repeating five-value key. */
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int key;
         // The key depends on the index modulo 5, so index 7 gives 7 % 5 = 2 and key 125. Because
         // XOR is its own inverse, applying the same key again restores the input character.
         switch (i % 5) {
            case 0:
               key = 31;
               break;
            case 1:
               key = 93;
               break;
            case 2:
               key = 125;
               break;
            case 3:
               key = 61;
               break;
            default:
               key = 55;
               break;
         }
         chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
   }

   @Override
   public Object execute(ExecutionEvent event) throws ExecutionException {
      // This is set first, before the getProject and getParameter calls made later in this
      // invocation.
      setExecutionEvent(event);
      Shell sh = UI.getShell();
      // A missing shell, project or root entity ends the command quietly with null and shows no
      // status.
      if (sh == null) {
         return null;
      }
      ConfigurationProject project = getProject();
      if (project == null) {
         return null;
      }
      IEntity root = TresosDbGuiUtils.getRootEntity(project);
      if (root == null) {
         return null;
      }
      createEcuExtract(project, root, sh);
      return null;
   }

   private void createEcuExtract(ConfigurationProject project, IEntity root,
      Shell sh) {
      // Loading, saving, validation and scheduling all add to this one status, and later steps
      // check isOk before they run.
      OperationStatus status = OperationStatus.getOkStatus();
      EcuExtractCreatorPreferenceAccessor prefs =
         loadPreferenceAccessor(project, status);
      if (!status.isOk()) {
         TresosDbGuiUtils.showStatus(sh, project.getName(), status);
         return;
      }
      // In batch mode the dialog and the save are skipped, and the preferences are used exactly as
      // loaded.
      if (!isBatchParameterSet()) {
         // Any result other than OK, such as cancelling, abandons the command without showing a
         // status.
         if (Window.OK != openCreatorDialog(project, root, prefs, sh)) {
            return;
         }
         prefs.save(status);
         if (!status.isOk()) {
            TresosDbGuiUtils.showStatus(sh, project.getName(), status);
            return;
         }
      }
      // Validation runs in both the interactive and the batch path, so batch runs also need
      // complete stored settings.
      validateConfiguration(prefs, status);

      // The job is scheduled only if no error was recorded. The status is shown either way,
      // including on success.
      if (status.isOk()) {
         WorkerThread.scheduleSyncWriter(new EcuExtractCreatorWorkerJob(prefs,
            root, project.getEcuId()), status);
      }
      TresosDbGuiUtils.showStatus(sh, project.getName(), status);
   }

   private int openCreatorDialog(ConfigurationProject project, IEntity root,
      EcuExtractCreatorPreferenceAccessor prefs, Shell sh) {
      ImageDescriptor icon =
         Images.getPlugInIconDescriptor(PluginTresosDbGui.ID, dialogIconPath);
      EcuExtractCreatorDialog dialog =
         new EcuExtractCreatorDialog(sh, icon, project, root, prefs);

      return dialog.open();
   }

   private EcuExtractCreatorPreferenceAccessor loadPreferenceAccessor(
      ConfigurationProject project, OperationStatus status) {
      EcuExtractCreatorPreferenceAccessor prefs =
         EcuExtractCreatorPreferenceAccessor.get(project, status);
      // load is attempted only if get succeeded. The accessor is returned even on failure, so the
      // caller must check the status before using it.
      if (status.isOk()) {
         prefs.load(status);
      }
      return prefs;
   }

   private boolean isBatchParameterSet() {
      // Boolean.parseBoolean returns false for null or for any text other than "true" in any
      // letter case, so a missing parameter means interactive mode.
      return Boolean.parseBoolean(getParameter(batchParameterName));
   }

   @Override
   public boolean doIsEnabled() {
      ConfigurationProject project = getProject();
      if (project == null) {
         return false;
      }
      // An existing but unloaded project also disables the command.
      if (!project.isLoaded()) {
         return false;
      }
      return hasRequiredModelExtender(project);
   }

   private boolean hasRequiredModelExtender(ConfigurationProject project) {
      return project.hasModelExtender(modelExtenderNames[0])
         || project.hasModelExtender(modelExtenderNames[1]);
   }

   /** Adds a config error when the settings needed for the chosen source are null or empty. */
   private void validateConfiguration(
      EcuExtractCreatorPreferenceAccessor prefs, OperationStatus status) {
      EcuExtractCreatorPreferenceAccessor.SourceSwc sourceSwc =
         prefs.getSourceSwc();
      // A null source is rejected before the switch, which would otherwise throw on a null enum.
      if (sourceSwc == null) {
         status.addStatus(
            WorkflowOperationStatus.ECU_EXTRACT_COMMAND_CONFIG_ERROR());
         return;
      }
      switch (sourceSwc) {
         case MAPPING:
            // For example, MAPPING with a system set but an ECU instance of "" adds the config
            // error.
            if (prefs.getSystem() == null || "".equals(prefs.getSystem())
               || prefs.getEcuInstance() == null
               || "".equals(prefs.getEcuInstance())) {
               status.addStatus(
                  WorkflowOperationStatus.ECU_EXTRACT_COMMAND_CONFIG_ERROR());
               return;
            }
            break;
         case TOP_LEVEL:
            if (prefs.getTopLevelComposition() == null
               || "".equals(prefs.getTopLevelComposition())) {
               status.addStatus(
                  WorkflowOperationStatus.ECU_EXTRACT_COMMAND_CONFIG_ERROR());
               return;
            }
            break;
         // Any other source value is treated as invalid configuration.
         default:
            status.addStatus(
               WorkflowOperationStatus.ECU_EXTRACT_COMMAND_CONFIG_ERROR());
            return;
      }
   }
}
