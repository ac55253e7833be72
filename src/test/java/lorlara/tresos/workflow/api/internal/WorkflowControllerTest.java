/*
 * Checks how WorkflowController steps through, links across and finishes the steps of registered
 * workflows. setUp registers three workflows. ctl.main has a sequence s1, a choice c1 and a final
 * action d1; c1's actions link inside the workflow, to a missing step and into ctl.other, and one
 * action is repeatable. ctl.other holds two actions, and the empty ctl.third serves only the
 * recent-workflow list. Each test gets a new model showing ctl.main and a controller built on it
 * with a null first argument. The step and next helpers look up steps in ctl.main and resolve the
 * step that the controller answers with.
 */
package lorlara.tresos.workflow.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.workflow.api.gui.internal.WorkflowViewTest;
import lorlara.tresos.workflow.api.workflows.Workflows;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowParser;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Navigation, links and step states of {@link WorkflowController} on registered workflows.
 */
public class WorkflowControllerTest
{
    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private WorkflowModel m_model;
    private WorkflowController m_controller;
    private WorkflowDescription m_main;
    private WorkflowDescription m_other;

    /**
     * newFile fails if the name already exists in this test's folder, so each id can be written
     * only once per test.
     */
    private File write(String id, String label, String topGroup) throws Exception
    {
        File file = m_folder.newFile(id + ".xml");
        Files.writeString(file.toPath(), "<workflow xmlns=\"" + WorkflowParser.NAMESPACE_URI + "\" id=\"" + id
            + "\" label=\"" + label + "\" version=\"1\">" + topGroup + "</workflow>");
        return file;
    }

    /**
     * Unregisters through Workflows first, so that each setUp can register the same ids again
     * without a duplicate-id error.
     */
    private WorkflowDescription register(String id, String label, String topGroup) throws Exception
    {
        File file = write(id, label, topGroup);
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        Workflows.getInstance().unregisterWorkflow(id);
        Workflows.getInstance().registerWorkflow(file, status);
        assertTrue(status.toString(), status.isOk());
        return (WorkflowDescription) Workflows.getInstance().getWorkflowDescription(id);
    }

    @Before
    public void setUp() throws Exception
    {
        m_main = register("ctl.main", "Main", "<group id='r' label='R' type='sequence'>"
            + "<group id='s1' label='S1' type='sequence'><action id='a1' label='A1'/><action id='a2' label='A2'/></group>"
            + "<group id='c1' label='C1' type='choice'><action id='b1' label='B1' next='workflow:///d1'/>"
            + "<action id='b2' label='B2' next='workflow:///nowhere'/><action id='b3' label='B3' next='workflow://ctl.other/o2'/>"
            + "<action id='b4' label='B4' repeatable='true'/></group>"
            + "<action id='d1' label='D1'/></group>");
        m_other = register("ctl.other", "Other", "<group id='o' label='O' type='sequence'>"
            + "<action id='o1' label='O1'/><action id='o2' label='O2'/></group>");
        register("ctl.third", "Third", "<group id='t' label='T' type='sequence'/>");
        m_model = new WorkflowModel();
        // The controller is built before the model holds a description; the model is then pointed
        // at ctl.main and its root.
        m_controller = new WorkflowController(null, m_model);
        m_model.setWorkflowDescription(m_main);
        m_model.setRoot(m_main.getRoot());
    }

    private Step step(String id)
    {
        return m_main.getRoot().searchStepWithId(id);
    }

    /**
     * Wraps the step in a link within ctl.main and returns the target step of the controller's
     * answer, or null when the controller returns no link.
     */
    private Step next(String id)
    {
        HyperLink next = m_controller.next(new HyperLink(step(id), m_main));
        return next == null ? null : next.getStep();
    }

    @Test
    public void controllerOpensOnTheInitialWorkflowWithOpenStates()
    {
        // a1 is finished before the controller exists. The new controller loads the initial
        // workflow ctl.main, selects its root and leaves a1 open again.
        step("a1").setFinished(true);
        Workflows.getInstance().setInitialWorkflowId("ctl.main");
        WorkflowModel model = new WorkflowModel();
        new WorkflowController(null, model);
        assertSame(m_main, model.getWorkflowDescription());
        assertSame(m_main.getRoot(), model.getSelectedStep());
        assertTrue(step("a1").isOpen());
    }

    @Test
    public void nextWalksIntoGroupsAndClimbsOut()
    {
        // From r, next descends to the first child s1. From a1 it goes to the sibling a2. From a2,
        // the last child of s1, it climbs out to c1. After d1, the last step, nothing follows.
        assertEquals("s1", next("r").getId());
        assertEquals("a2", next("a1").getId());
        assertEquals("c1", next("a2").getId());
        assertNull(next("d1"));
    }

    @Test
    public void nextSkipsFinishedGroups()
    {
        // Finishing group s1 also finishes its children, and next skips the finished group both
        // from inside it (a1) and from its parent (r).
        step("s1").setFinished(true);
        assertTrue(step("a1").isFinished() && step("a2").isFinished());
        assertEquals("c1", next("a1").getId());
        assertEquals("c1", next("r").getId());
    }

    @Test
    public void nextFollowsLinks()
    {
        assertSame(step("d1"), next("b1"));

        // A link to a missing step still yields a link object, but an invalid one.
        HyperLink invalid = m_controller.next(new HyperLink(step("b2"), m_main));
        assertFalse(invalid.isValid());

        // A link naming ctl.other resolves to step o2 inside that workflow.
        HyperLink other = m_controller.next(new HyperLink(step("b3"), m_main));
        assertSame(m_other, other.getWorkflow());
        assertEquals("o2", other.getStep().getId());
    }

    @Test
    public void lookupResolvesBothLinkForms()
    {
        // The local form yields a link with no workflow. An unknown workflow or a non-workflow
        // scheme gives null, while an unknown step in a known workflow gives an invalid link.
        HyperLink local = m_controller.lookup("workflow:///a2");
        assertSame(step("a2"), local.getStep());
        assertNull(local.getWorkflow());

        HyperLink other = m_controller.lookup("workflow://ctl.other/o1");
        assertSame(m_other, other.getWorkflow());
        assertEquals("o1", other.getStep().getId());

        assertNull(m_controller.lookup("workflow://no.such.workflow/o1"));
        assertFalse(m_controller.lookup("workflow:///nowhere").isValid());
        assertNull(m_controller.lookup("http://example/"));
    }

    @Test
    public void finishingPropagatesBySequenceAndChoice()
    {
        // setFinished(false) still finishes these non-repeatable actions. s1 finishes only once
        // both a1 and a2 are finished, c1 once any one alternative is, and r once s1, c1 and d1
        // all are.
        step("a1").setFinished(false);
        assertFalse(step("s1").isFinished());
        step("a2").setFinished(false);
        assertTrue(step("s1").isFinished());

        step("b1").setFinished(false);
        assertTrue(step("c1").isFinished());
        assertFalse(step("r").isFinished());
        step("d1").setFinished(false);
        assertTrue(step("r").isFinished());
    }

    @Test
    public void todoMarksAncestorsAndFinishingClearsIt()
    {
        step("a1").todo();
        assertTrue(step("a1").isTodo() && step("s1").isTodo() && step("r").isTodo());
        step("a1").setFinished(true);
        assertTrue(step("a1").isFinished());
        assertTrue(step("s1").isOpen() && step("r").isOpen());
    }

    @Test
    public void repeatableStepIsOnlyFinishedByTheUser()
    {
        // A repeatable step ignores setFinished(false) and finishes only with true.
        step("b4").setFinished(false);
        assertFalse(step("b4").isFinished());
        step("b4").setFinished(true);
        assertTrue(step("b4").isFinished());
    }

    @Test
    public void lastSelectedWorkflowsKeepTheThreeNewest() throws Exception
    {
        // Most recent first, without duplicates and keeping three: selecting ctl.other again moves
        // it to the front, giving [ctl.other, ctl.third, ctl.main].
        m_controller.changeLastSelectedWorkflow("ctl.other");
        m_controller.changeLastSelectedWorkflow("ctl.main");
        m_controller.changeLastSelectedWorkflow("ctl.third");
        m_controller.changeLastSelectedWorkflow("ctl.other");
        assertEquals("[ctl.other, ctl.third, ctl.main]",
            new ArrayList<String>(m_controller.getDescriptionsForFastSelectionList().keySet()).toString());
        // The unregistered id "gone" is left out, leaving ctl.other and ctl.third. The third slot
        // is then filled from other registered workflows, so only the first two positions are
        // fixed.
        m_controller.changeLastSelectedWorkflow("gone");
        ArrayList<String> filled = new ArrayList<String>(m_controller.getDescriptionsForFastSelectionList().keySet());
        assertEquals(3, filled.size());
        assertEquals("[ctl.other, ctl.third]", filled.subList(0, 2).toString());

        File projectFile = write("ctl.project", "Project", "<group id='p' label='P' type='sequence'/>");
        // Clearing the project's registrations first makes ctl.project its only workflow.
        WorkflowRegistry.getInstance().unregisterAllWorkflows("ctlProject");
        WorkflowRegistry.getInstance().registerWorkflow("ctlProject", projectFile.toURI().toURL(), APIOperationStatus.getOkStatus());
        // Once a project is set, the free third slot is filled with that project's workflow.
        m_model.setProject(WorkflowViewTest.project("ctlProject", null));
        filled = new ArrayList<String>(m_controller.getDescriptionsForFastSelectionList().keySet());
        assertEquals("[ctl.other, ctl.third, ctl.project]", filled.toString());
    }
}
