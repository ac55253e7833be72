/*
 * Registers workflow files through Workflows and the per-project WorkflowRegistry and checks what
 * each outcome leaves behind. The checks cover the parsed step tree of the sample workflow, and
 * the error code and message for malformed, invalid, duplicate-step and default-command-less
 * files. They also cover replacement by version, the initial workflow id and the separation of
 * project workflows from global ones. writeWorkflow names files id_version.xml, so several
 * versions of one id can sit in one folder. Registrations land in shared registries, so each test
 * uses its own ids.
 */
package lorlara.tresos.workflow.api.workflows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.workflow.api.gui.internal.WorkflowViewTest;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;
import lorlara.tresos.workflow.api.workflows.internal.ActionCommand;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowParser;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Registration of workflow files through {@link Workflows}: parsing, validation and versions.
 */
public class WorkflowsTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    /** Writes a workflow file with the given id and version around the given top group. */
    static File writeWorkflow(File folder, String id, String version, String topGroup) throws Exception
    {
        File file = new File(folder, id + "_" + version + ".xml");
        Files.writeString(file.toPath(), "<?xml version=\"1.0\"?>\n<workflow xmlns=\"" + WorkflowParser.NAMESPACE_URI
            + "\" id=\"" + id + "\" label=\"Label " + version + "\" version=\"" + version + "\">\n" + topGroup
            + "\n</workflow>\n");
        return file;
    }

    /**
     * A fresh OK status for each call keeps errors from earlier registrations out of the result.
     */
    private APIOperationStatus register(File file)
    {
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        Workflows.getInstance().registerWorkflow(file, status);
        return status;
    }

    /**
     * Asserts that the status failed and that its first child carries the given code, then returns
     * that child so its message can be checked; later children are not inspected.
     */
    private OperationStatus onlyError(APIOperationStatus status, String code)
    {
        assertFalse(status.isOk());
        OperationStatus error = status.getChildren().get(0);
        assertEquals(code, error.getCode());
        return error;
    }

    @Test
    public void sampleWorkflowRegistersWithItsSteps() throws Exception
    {
        // The relative path is resolved against the working directory, so the test must run from
        // the folder that contains stubs/workflows.
        APIOperationStatus status = register(new File("stubs/workflows/sample.xml"));
        assertTrue(status.toString(), status.isAbsolutelyOk());

        WorkflowDescription sample = (WorkflowDescription) Workflows.getInstance().getWorkflowDescription("lorlara.tresos.sample");
        assertEquals("Sample ECU configuration", sample.getLabel());
        assertEquals(1.0f, sample.getVersion(), 0f);
        GroupStep root = (GroupStep) sample.getRoot();
        assertEquals("root", root.getId());
        assertTrue(root.getDescription().contains("<img src=\"sample.png\">"));
        // The base URL is the absolute folder of the file, so the description's relative image
        // source resolves next to sample.xml.
        assertEquals(new File("stubs/workflows").getAbsoluteFile().toURI().toURL(), root.getBaseURL());
        assertEquals(3, root.getChildren().size());

        GroupStep variant = (GroupStep) root.searchStepWithId("variant");
        assertTrue(variant.isChoiceGroup());
        assertFalse(((GroupStep) root.searchStepWithId("setup")).isChoiceGroup());
        // getNext returns the raw next attribute, not a resolved step.
        assertEquals("workflow:///ecuextract", root.searchStepWithId("quick").getNext());
        assertTrue(root.searchStepWithId("detailed").isRepeatable());
        assertEquals(root.searchStepWithId("ecuextract"), root.searchStepNeedsProject());

        ActionStep intro = (ActionStep) root.searchStepWithId("intro");
        assertFalse(intro.hasCommands());
        ActionStep preferences = (ActionStep) root.searchStepWithId("preferences");
        // The preferences action has both a default and a configure command, and only the default
        // one is checked for auto-advance.
        assertEquals(ActionCommand.CommandType.DEFAULT, preferences.getDefaultCommand().getType());
        assertTrue(preferences.getDefaultCommand().isAutoAdvance());
        assertEquals("Open the General preferences", preferences.getConfigureCommand().getDescription());
    }

    @Test
    public void brokenFilesAreReportedWithTheParserMessage() throws Exception
    {
        // The group element is never closed, so parsing fails, and the message must name the file.
        File notWellFormed = writeWorkflow(m_folder.getRoot(), "broken", "1", "<group id=\"r\" label=\"R\" type=\"sequence\">");
        String message = onlyError(register(notWellFormed), WorkflowOperationStatus.CODE_XML_NOT_WELL_FORMED_OR_INVALID).getMessage();
        assertTrue(message, message.contains(notWellFormed.getName()));

        // The XML is well formed, but the group type loop is rejected. The message quotes the bad
        // value, and nothing is registered under the id.
        File invalid = writeWorkflow(m_folder.getRoot(), "invalid", "1", "<group id=\"r\" label=\"R\" type=\"loop\"/>");
        message = onlyError(register(invalid), WorkflowOperationStatus.CODE_XML_NOT_WELL_FORMED_OR_INVALID).getMessage();
        assertTrue(message, message.contains("loop"));
        assertNull(Workflows.getInstance().getWorkflowDescription("invalid"));
    }

    @Test
    public void duplicateStepIdIsReportedWithLineAndFile() throws Exception
    {
        File file = writeWorkflow(m_folder.getRoot(), "dupstep", "1", "<group id=\"r\" label=\"R\" type=\"sequence\">\n"
            + "<action id=\"a\" label=\"A\"/>\n<action id=\"a\" label=\"A again\"/>\n</group>");
        String message = onlyError(register(file), WorkflowOperationStatus.CODE_DUPLICATE_STEP_ID).getMessage();
        assertTrue(message, message.contains("line 5") && message.contains(file.getName()));
        assertNull(Workflows.getInstance().getWorkflowDescription("dupstep"));
    }

    @Test
    public void actionWithCommandsNeedsADefaultCommand() throws Exception
    {
        File file = writeWorkflow(m_folder.getRoot(), "nodefault", "1", "<group id=\"r\" label=\"R\" type=\"sequence\">\n"
            + "<action id=\"a\" label=\"A\">\n<command type=\"configure\" serialization=\"x\"/>\n</action>\n</group>");
        String message = onlyError(register(file), WorkflowOperationStatus.CODE_DEFAULT_COMMAND_MISSING).getMessage();
        assertTrue(message, message.contains("line 4") && message.contains(file.getName()));
    }

    @Test
    public void higherVersionReplacesLowerAndSameVersionIsADuplicate() throws Exception
    {
        String group = "<group id=\"r\" label=\"R\" type=\"sequence\"/>";
        // Version 1.0 registers first, then 2.0 replaces it, so the label becomes "Label 2.0".
        assertTrue(register(writeWorkflow(m_folder.getRoot(), "versioned", "1.0", group)).isOk());
        assertTrue(register(writeWorkflow(m_folder.getRoot(), "versioned", "2.0", group)).isOk());
        assertEquals("Label 2.0", Workflows.getInstance().getWorkflowDescription("versioned").getLabel());

        File lower = writeWorkflow(m_folder.getRoot(), "versioned", "1.5", group);
        // Registering the lower 1.5 afterwards still reports no problem at all, but version 2.0
        // and its file remain registered.
        assertTrue(register(lower).isAbsolutelyOk());
        assertEquals(2.0f, Workflows.getInstance().getWorkflowDescription("versioned").getVersion(), 0f);
        assertTrue(Workflows.getInstance().getWorkflowFile("versioned").getFile().endsWith("versioned_2.0.xml"));

        // A byte copy of the 2.0 file under another name has the same id and version, and is
        // therefore reported as a duplicate workflow id.
        File same = new File(m_folder.newFolder(), "copy.xml");
        Files.copy(new File(m_folder.getRoot(), "versioned_2.0.xml").toPath(), same.toPath());
        onlyError(register(same), WorkflowOperationStatus.CODE_DUPLICATE_WORKFLOW_ID);

        // Unregistering removes both the description and the file entry.
        Workflows.getInstance().unregisterWorkflow("versioned");
        assertNull(Workflows.getInstance().getWorkflowDescription("versioned"));
        assertNull(Workflows.getInstance().getWorkflowFile("versioned"));
    }

    @Test
    public void initialWorkflowIdMustBeRegistered() throws Exception
    {
        register(writeWorkflow(m_folder.getRoot(), "initial", "1", "<group id=\"r\" label=\"R\" type=\"sequence\"/>"));
        Workflows.getInstance().setInitialWorkflowId("initial");
        // Setting an id that is not registered is ignored, and the earlier initial id stays.
        Workflows.getInstance().setInitialWorkflowId("not.registered");
        assertEquals("initial", Workflows.getInstance().getInitialWorkflowId());
    }

    @Test
    public void projectWorkflowsAreReadFromTheWorkflowsFolder() throws Exception
    {
        File projectFolder = m_folder.newFolder();
        // Project workflows come from the .workflows folder under the project location. The text
        // file beside the workflow is not registered, and the project workflow is not visible
        // through the global lookup.
        File workflows = new File(projectFolder, ".workflows");
        workflows.mkdir();
        writeWorkflow(workflows, "inproject", "1", "<group id=\"r\" label=\"R\" type=\"sequence\"/>");
        Files.writeString(new File(workflows, "notes.txt").toPath(), "not a workflow");
        WorkflowRegistry.getInstance().registerProjectSpecificWorkflows(WorkflowViewTest.project("P3", projectFolder));
        assertEquals("[inproject]", WorkflowRegistry.getInstance().getAllWorkflowDescriptions("P3").keySet().toString());
        assertNull(Workflows.getInstance().getWorkflowDescription("inproject"));
    }

    @Test
    public void projectWorkflowMayNotReuseAGlobalId() throws Exception
    {
        String group = "<group id=\"r\" label=\"R\" type=\"sequence\"/>";
        register(writeWorkflow(m_folder.getRoot(), "global", "1", group));
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        File projectFile = writeWorkflow(m_folder.newFolder(), "global", "2", group);
        // A project workflow reusing the global id global is not added for the project; the shared
        // status is not checked here.
        WorkflowRegistry.getInstance().registerWorkflow("P", projectFile.toURI().toURL(), status);
        assertFalse(WorkflowRegistry.getInstance().getAllWorkflowDescriptions("P").containsKey("global"));

        File own = writeWorkflow(m_folder.getRoot(), "own", "1", group);
        // A project-only id is accepted for the project and stays invisible to the global lookup.
        WorkflowRegistry.getInstance().registerWorkflow("P", own.toURI().toURL(), status);
        assertTrue(WorkflowRegistry.getInstance().getAllWorkflowDescriptions("P").containsKey("own"));
        assertNull(Workflows.getInstance().getWorkflowDescription("own"));
    }
}
