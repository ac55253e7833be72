/*
 * Drives the Workflow view's label provider, back and reset actions, HTML formatter and workflow
 * selection dialog against a workflow written to a temporary folder. setUp opens a shell on the
 * default display and registers view.main afresh, so every test starts from new step states.
 * tearDown disposes the shell and switches the launcher's workflow-features preference back off,
 * because one test turns it on. HeadlessView gives the view a plain tree viewer and empty redraw
 * methods, so ActionStep.perform and the actions change only the model and controller, which the
 * tests then read. The static project helper builds a minimal project handle that the controller
 * and registry tests also use.
 */
package lorlara.tresos.workflow.api.gui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.workflow.api.workflows.Workflows;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowBackAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowResetAction;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowParser;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The parts of the Workflow view that run without the workbench (they need a display, e.g. Xvfb).
 */
public class WorkflowViewTest
{
    /**
     * Bundle id under which the label provider's icons are looked up; it is the same string as the
     * activator's ID constant.
     */
    private static final String PLUGIN = "lorlara.tresos.workflow.api.plugin";

    @Rule
    public TemporaryFolder m_folder = new TemporaryFolder();

    private Shell m_shell;
    /**
     * Description of view.main, registered anew in each setUp; the step helper searches its root.
     */
    private WorkflowDescription m_workflow;

    /** The view as far as it runs without a workbench site: its model, controller and a tree on the model. */
    private static class HeadlessView extends WorkflowView
    {
        /**
         * Tree bound to the model through the real content provider; getControl returns it, so
         * callers that ask the view for its control get a widget that exists without a workbench
         * site.
         */
        private final TreeViewer m_tree;

        /**
         * The model receives the description and its root first; only then is the tree created on
         * the shell and given the model as its input.
         */
        HeadlessView(Shell shell, WorkflowDescription workflow)
        {
            getModel().setWorkflowDescription(workflow);
            getModel().setRoot(workflow.getRoot());
            m_tree = new TreeViewer(shell);
            m_tree.setContentProvider(new WorkflowViewContentProvider());
            m_tree.setInput(getModel());
        }

        @Override
        public TreeViewer getControl()
        {
            return m_tree;
        }

        /**
         * Refresh and update do nothing here, so whatever an action asks the view to redraw is
         * visible only in the model, which is what the assertions check.
         */
        @Override
        public void refreshView()
        {
        }

        @Override
        public void updateView(boolean workflowChanged)
        {
        }
    }

    /**
     * Writes id.xml whose root r is a sequence holding choice c (text actions t1 and repeatable
     * t2) and repeatable sequence g (action cmd with a default command). The id and label are
     * inserted into the XML unescaped, so they must not contain quotes or angle brackets.
     */
    private static File write(File folder, String id, String label) throws Exception
    {
        File file = new File(folder, id + ".xml");
        Files.writeString(file.toPath(), "<workflow xmlns=\"" + WorkflowParser.NAMESPACE_URI + "\" id=\"" + id
            + "\" label=\"" + label + "\" version=\"1\"><group id='r' label='R' type='sequence'>"
            + "<group id='c' label='C' type='choice'><action id='t1' label='T1'/><action id='t2' label='T2' repeatable='true'/></group>"
            + "<group id='g' label='G' type='sequence' repeatable='true'>"
            + "<action id='cmd' label='Cmd'><command type='default' serialization='org.eclipse.ui.window.preferences'/></action>"
            + "</group></group></workflow>");
        return file;
    }

    /**
     * Unregisters the id first, so that running setUp again replaces the earlier description
     * instead of failing as a duplicate id. It then asserts that registration kept the status OK
     * and prints the status if it did not.
     */
    private WorkflowDescription register(File folder, String id, String label) throws Exception
    {
        File file = write(folder, id, label);
        APIOperationStatus status = APIOperationStatus.getOkStatus();
        WorkflowRegistry.getInstance().unregisterWorkflow(id);
        Workflows.getInstance().registerWorkflow(file, status);
        assertTrue(status.toString(), status.isOk());
        // The cast gives the tests the internal description type, whose getRoot the step lookups
        // need.
        return (WorkflowDescription) Workflows.getInstance().getWorkflowDescription(id);
    }

    @Before
    public void setUp() throws Exception
    {
        // Display.getDefault needs a real display, so these tests need a display server even
        // though no workbench runs.
        m_shell = new Shell(Display.getDefault());
        m_workflow = register(m_folder.getRoot(), "view.main", "Main");
    }

    @After
    public void tearDown()
    {
        m_shell.dispose();
        // Undoes the preference that labelProviderChoosesIconByStateAndType turns on, so labels in
        // later tests carry no id suffix.
        PlugInLauncher2.getDefault().getPreferenceStore().setValue("pref_enable_workflow_features", false);
    }

    /**
     * Finds a step by id anywhere under the current description's root.
     */
    private Step step(String id)
    {
        return m_workflow.getRoot().searchStepWithId(id);
    }

    private void assertIcon(String icon, String stepId)
    {
        // assertSame rather than assertEquals: the provider must return the very image object that
        // the plug-in icon lookup gives for that file name. The step id serves as the failure
        // message.
        assertSame(stepId, Images.getPluginIcon(PLUGIN, icon), new WorkflowViewLabelProvider().getImage(step(stepId)));
    }

    @Test
    public void labelProviderChoosesIconByStateAndType()
    {
        // Open steps get an icon per type (sequence, choice, text action), and repeatable steps
        // get the "Reocc" variant of their type.
        assertIcon("sequenceAction.gif", "r");
        assertIcon("choiceAction.gif", "c");
        assertIcon("seqReoccAction.gif", "g");
        assertIcon("textAction.gif", "t1");
        assertIcon("textReoccAction.gif", "t2");
        // without the workbench no command is available
        assertIcon("unavailableAction.gif", "cmd");

        // Finishing t1 also finishes its choice group c, because one finished alternative
        // completes a choice, so both show done icons.
        step("t1").setFinished(true);
        assertIcon("textActionDone.gif", "t1");
        assertIcon("choiceActionDone.gif", "c");
        step("r").setFinished(true);
        assertIcon("sequenceActionDone.gif", "r");
        step("t2").todo();
        assertIcon("todo.gif", "t2");
        assertIcon("todo.gif", "r");

        // With the launcher's workflow-features preference on, a newly created provider appends
        // the step id in parentheses, so "T1" becomes "T1 (t1)".
        assertEquals("T1", new WorkflowViewLabelProvider().getText(step("t1")));
        PlugInLauncher2.getDefault().getPreferenceStore().setValue("pref_enable_workflow_features", true);
        assertEquals("T1 (t1)", new WorkflowViewLabelProvider().getText(step("t1")));
    }

    @Test
    public void textStepAdvancesAsThePreferenceSays()
    {
        HeadlessView view = new HeadlessView(m_shell, m_workflow);
        view.getModel().setSelectedStep(step("t1"));

        // With the no-command dialog preference at never, performing text step t1 neither finishes
        // it nor moves the selection.
        PlugInGuidedConfig.getDefault().getPreferenceStore().setValue("pref_show_workflow_no_command_dialog", "never");
        ((ActionStep) step("t1")).perform(view);
        assertFalse(step("t1").isFinished());
        assertSame(step("t1"), view.getModel().getSelectedStep());

        // At always, the same perform finishes t1 and thereby choice c. The selection moves to g,
        // the next step after the finished choice, and t1 is kept as the previous selection.
        PlugInGuidedConfig.getDefault().getPreferenceStore().setValue("pref_show_workflow_no_command_dialog", "always");
        ((ActionStep) step("t1")).perform(view);
        assertTrue(step("t1").isFinished() && step("c").isFinished());
        assertSame(step("g"), view.getModel().getSelectedStep());
        assertSame(step("t1"), view.getModel().getPreviousSelection().getStep());
    }

    @Test
    public void backReturnsToThePreviousStepAndResetReopensAll()
    {
        HeadlessView view = new HeadlessView(m_shell, m_workflow);
        view.getModel().setSelectedStep(step("t1"));
        // Moving the controller to g through a hyperlink and then running the back action must
        // restore t1, the step that was selected before the move.
        view.getController().setCurrentStep(new HyperLink(step("g"), m_workflow), true);
        new WorkflowBackAction(view).run();
        assertSame(step("t1"), view.getModel().getSelectedStep());

        step("t1").setFinished(true);
        step("cmd").todo();
        new WorkflowResetAction(view).run();
        assertSame(step("r"), view.getModel().getSelectedStep());
        assertTrue(step("t1").isOpen() && step("c").isOpen() && step("cmd").isOpen() && step("g").isOpen());
        assertNull(view.getModel().getPreviousSelection());
    }

    @Test
    public void formatterWrapsPlainTextAndKeepsWholeDocuments()
    {
        WorkflowHTMLFormatter formatter = new WorkflowHTMLFormatter();
        // Plain text is trimmed and wrapped in a full document whose head holds a base element for
        // the given URL, so relative links in descriptions resolve against that folder. The body
        // also gets a background colour.
        formatter.initHTMLBaseUrl("file:/workflows/");
        formatter.setText("  Hello <b>you</b> ");
        String html = formatter.format();
        assertTrue(html, html.startsWith("<html><head><base href=\"file:/workflows/\">"));
        assertTrue(html, html.contains("<body bgcolor=\"#") && html.endsWith(">Hello <b>you</b></body></html>"));

        // Text that is already a full document comes back unchanged. setError then inserts a red
        // span and a line break right after the opening body tag, keeping that tag's attributes.
        String document = "<html><head><title>T</title></head><body class='c'>Body</body></html>";
        formatter.setText(document);
        assertEquals(document, formatter.format());
        formatter.setError("Oops");
        assertEquals("<html><head><title>T</title></head><body class='c'><span style='color:red'>Oops</span><br>Body</body></html>",
            formatter.format());

        // A document without a body element is still wrapped, so its whole text ends up inside a
        // new body, which is why the closing tags appear twice.
        formatter.setText("<html><p>No body</p></html>");
        assertTrue(formatter.format().endsWith("<p>No body</p></html></body></html>"));
    }

    /** A project handle with only a name and a location, enough for the registry. */
    public static TresosProject project(final String name, final File location)
    {
        // Dynamic proxy that answers only getName, getLocation, hashCode and equals. Every other
        // IProject method returns null, which fails for primitive return types, so only code that
        // calls these four can use the handle.
        IProject project = (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
            (proxy, method, args) -> switch (method.getName())
            {
                case "getName" -> name;
                // A null location gives a null path; the dialog and controller tests pass null
                // because their workflows are registered directly by project name.
                case "getLocation" -> location == null ? null : new Path(location.getAbsolutePath());
                // equals is identity while hashCode follows the name, so two handles built for the
                // same name are different map keys.
                case "hashCode" -> name.hashCode();
                case "equals" -> proxy == args[0];
                default -> null;
            });
        return new TresosProject(project);
    }

    /**
     * Depth-first search of the control tree that returns the first Tree it finds, or null if
     * there is none.
     */
    private static Tree findTree(Control control)
    {
        if (control instanceof Tree)
        {
            return (Tree) control;
        }
        if (control instanceof Composite)
        {
            for (Control child : ((Composite) control).getChildren())
            {
                Tree tree = findTree(child);
                if (tree != null)
                {
                    return tree;
                }
            }
        }
        return null;
    }

    /**
     * Labels of the given items, in tree order.
     */
    private static List<String> texts(TreeItem[] items)
    {
        List<String> texts = new ArrayList<String>();
        for (TreeItem item : items)
        {
            texts.add(item.getText());
        }
        return texts;
    }

    @Test
    public void selectDialogGroupsCommonAndProjectWorkflowsSortedByLabel() throws Exception
    {
        File projectFolder = m_folder.newFolder();
        // Beta is registered before Alpha, so the Alpha-then-Beta order asserted below can only
        // come from the dialog's sorting.
        for (String[] workflow : new String[][] { { "dlg.b", "Beta" }, { "dlg.a", "Alpha" } })
        {
            File file = write(projectFolder, workflow[0], workflow[1]);
            WorkflowRegistry.getInstance().registerWorkflow("dialogProject", file.toURI().toURL(), APIOperationStatus.getOkStatus());
        }

        // The handle's name must equal the registry key used above; no location is needed, since
        // the files are already registered.
        SelectWorkflowDialog dialog = new SelectWorkflowDialog(m_shell, project("dialogProject", null));
        // A non-blocking open returns at once so the test can inspect the dialog's shell; the
        // finally block closes it even when an assertion fails.
        dialog.setBlockOnOpen(false);
        dialog.open();
        try
        {
            Tree tree = findTree(dialog.getShell());
            // The Common group comes first and Project-specific second. Other tests also register
            // global workflows, so the common entries are only checked against their own
            // natural-order sort and for containing Main.
            assertEquals("[Common, Project-specific]", texts(tree.getItems()).toString());
            List<String> common = texts(tree.getItem(0).getItems());
            List<String> sorted = new ArrayList<String>(common);
            sorted.sort(null);
            assertEquals(sorted, common);
            assertTrue(common.contains("Main"));
            assertEquals("[Alpha, Beta]", texts(tree.getItem(1).getItems()).toString());
        }
        finally
        {
            dialog.close();
        }
    }
}
