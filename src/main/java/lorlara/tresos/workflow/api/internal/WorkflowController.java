/*
 * Keeps a workflow view in step with the project selected in the explorer, and saves and restores
 * each project's progress through its workflows. The controller finds the selected project and
 * picks a workflow, preferring the most recent of up to three ids stored with that project and
 * otherwise a default. It loads that workflow's step tree into the shared WorkflowModel, which the
 * view renders. The selected step and the step states are written to options keyed by project,
 * workflow id and version before any switch and are read back afterwards, so saveState must run
 * before restoreState replaces the model's workflow. Two inner listeners follow explorer
 * selections and project change events, and dispose detaches them.
 */
package lorlara.tresos.workflow.api.internal;

import lorlara.tresos.application.core.variant.ProductVariants;
import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.navigator.content.TresosContentRegistry;
import lorlara.tresos.launcher2.project.IProjectChangeListener;
import lorlara.tresos.launcher2.project.ProjectChangeEvent;
import lorlara.tresos.launcher2.project.ProjectManager;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Startup;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.StringUtils;
import lorlara.tresos.workflow.api.gui.internal.LastSelectedWorkflowsOptions;
import lorlara.tresos.workflow.api.gui.internal.WorkflowStateOptions;
import lorlara.tresos.workflow.api.gui.internal.WorkflowView;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;
import lorlara.tresos.workflow.api.workflows.Workflows;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Also acts as a selection listener itself, so a Step picked in a viewer becomes the model's
 * selected step.
 */
public final class WorkflowController implements ISelectionChangedListener
{
    /**
     * Separates the optional workflow id from the step id in the part of a hyperlink that follows
     * its prefix.
     */
    private static final String LINK_SEPERATOR = "/";

    /**
     * Key read from the product variant's configuration properties when no other initial workflow
     * id is known.
     */
    private static final String  PROPERTY_WORKFLOWID    = "workflowId";

    /**
     * The three values written by saveStepState and read by restoreStepState; a stored value
     * matching none of them leaves the step's state as it was.
     */
    private static final String STATE_OPEN = "open";

    private static final String STATE_FINISHED = "finished";

    private static final String STATE_TODO = "todo";

    /**
     * Told to refresh, update or clear after each change this controller makes to the model.
     */
    private WorkflowView         view;

    private WorkflowModel model;

    /**
     * Most recent first and at most three entries long; it is rebuilt from the project's options
     * whenever a project is restored, and cleared when no project is selected.
     */
    private List<String> lastSelectedWorkflowIds = new ArrayList<String>();

    /**
     * Creates a workflow controller and restores the last selected workflow if available.
     *
     * @param workflowView
     * @param model
     */
    public WorkflowController(WorkflowView workflowView, WorkflowModel model)
    {
        view = workflowView;
        this.model = model;

        // Builds the initial state from the explorer's current selection; the listeners added next
        // keep it current afterwards.
        initializeProjectAndWorkflow();
        addProjectListeners();
    }

    private void initializeProjectAndWorkflow()
    {
        // Null when nothing usable is selected, in which case the model starts without a project.
        TresosProject currentProject = getCurrentProject(NavigatorUtils.getCurrentSelectionProjectExplorer());
        this.model.setProject(currentProject);

        // Reloads the project-specific workflows so that getWorkflowDescription below can find
        // them.
        WorkflowRegistry.getInstance().reloadProjectSpecificWorkflows();
        // Without a project the id list stays empty, and initializeWorkflowDescription falls back
        // to the default ids.
        if (currentProject != null) {
            restoreLastSelectedWorkflowIds(currentProject);
        }
        initializeWorkflowDescription();
    }

    private void restoreLastSelectedWorkflowIds(TresosProject project)
    {
        // A fresh list each time, so ids from a previously selected project never carry over.
        lastSelectedWorkflowIds = new ArrayList<String>();
        LastSelectedWorkflowsOptions options = new LastSelectedWorkflowsOptions(project);
        // A missing options node or an empty stored value leaves the list empty.
        if (!options.nodeExists()) {
            return;
        }
        String workflowIds = options.getString(LastSelectedWorkflowsOptions.LAST_SELECTED_WORKFLOWS);
        if (workflowIds == null || "".equals(workflowIds)) {
            return;
        }
        // Ids are stored comma-joined, as saveLastSelectedWorkflowOptions writes them, and only
        // the first three are kept, e.g. "a,b,c,d" gives [a, b, c].
        String[] workflowList = workflowIds.split(",");
        int i = 0;
        for (String workflowId : workflowList) {
            lastSelectedWorkflowIds.add(workflowId);
            if (++i == 3) {
                break;
            }
        }
    }

    /**
     * Moves workflowId to the front, dropping the oldest entry when three are already held: with
     * [a, b, c], passing c gives [c, a, b] and passing d gives [d, a, b]. This changes memory
     * only; saveLastSelectedWorkflowOptions persists it.
     */
    public void changeLastSelectedWorkflow(String workflowId)
    {
        if (lastSelectedWorkflowIds.remove(workflowId)) {
            lastSelectedWorkflowIds.add(0, workflowId);
            return;
        }

        if (lastSelectedWorkflowIds.size() == 3) {
            lastSelectedWorkflowIds.remove(2);
        }
        lastSelectedWorkflowIds.add(0, workflowId);
    }

    /**
     * Returns up to three descriptions in order: first the recent ids that still resolve, in
     * recency order, then other known workflows, project ones before global ones. A global id
     * equal to a project id keeps the project entry's position but takes the global value.
     * Example: recent [x, gone] with known p1, x, g1, g2 gives x, then p1, then g1, where the loop
     * stops at three.
     */
    public Map<String, IWorkflowDescription> getDescriptionsForFastSelectionList()
    {
        List<String> workflowsToSelect = new ArrayList<String>(lastSelectedWorkflowIds);
        TresosProject project = this.model.getProject();
        Map<String, IWorkflowDescription> descs = new LinkedHashMap<String, IWorkflowDescription>();
        if (project != null) {
            descs.putAll(WorkflowRegistry.getInstance().getWorkflowDescriptions(project.getName()));
        }
        descs.putAll(WorkflowRegistry.getInstance().getWorkflowDescriptions(WorkflowRegistry.GLOBAL));
        Map<String, IWorkflowDescription> lastSelected = new LinkedHashMap<String, IWorkflowDescription>();
        for (String workflowId : workflowsToSelect) {
            if (descs.containsKey(workflowId)) {
                lastSelected.put(workflowId, descs.get(workflowId));
            }
        }
        if (lastSelected.size() < 3) {
            for (String workflowId : descs.keySet()) {
                if (lastSelected.containsKey(workflowId)) {
                    continue;
                }
                lastSelected.put(workflowId, descs.get(workflowId));
                if (lastSelected.size() >= 3) {
                    break;
                }
            }
        }
        return lastSelected;
    }

    /**
     * Picks the initial id in this order: the most recent id, then Workflows' initial id, then the
     * product variant property. If none of these resolves to a description, the model keeps no
     * workflow.
     */
    private void initializeWorkflowDescription()
    {
        String initialWorkflowId = null;
        if (lastSelectedWorkflowIds.size() > 0 ) {
            initialWorkflowId = lastSelectedWorkflowIds.get(0);
        } else {
            initialWorkflowId = Workflows.getInstance().getInitialWorkflowId();
            if (initialWorkflowId == null) {
                // fall back to the workflow configured for the product variant
                Map<String, String> properties = ProductVariants.getInstance().getConfigurationProperties();
                if (properties.get(PROPERTY_WORKFLOWID) != null) {
                    initialWorkflowId = properties.get(PROPERTY_WORKFLOWID);
                }
            }
        }
        if (initialWorkflowId != null) {
            // Looks in the project's workflows first and then in the global ones.
            WorkflowDescription workflow = getWorkflowDescription(this.model.getProject(), initialWorkflowId);
            if (workflow != null) {
                restoreState(this.model.getProject(), workflow);
            }
        }
    }

    private void addProjectListeners()
    {
        // Kept in fields so that dispose can remove the same instances.
        selectionChangeListener = new ProjectSelectionChangeListener();
        TresosContentRegistry.INSTANCE.addSelectionChangedListener(selectionChangeListener);
        projectChangeListener = new ProjectChangeListener();
        ProjectManager.addProjectChangedListener(projectChangeListener);
    }

    private ProjectChangeListener projectChangeListener;

    private ProjectSelectionChangeListener selectionChangeListener;

    /**
     * Detaches both listeners added by the constructor; after this the controller no longer
     * follows explorer selections or project changes.
     */
    public void dispose()
    {
        TresosContentRegistry.INSTANCE.removeSelectionChangedListener(selectionChangeListener);
        ProjectManager.removeProjectChangedListener(projectChangeListener);
    }

    /**
     * Uses the first element of a structured selection. If that element is not mapped to a project
     * directly but is a resource, its containing project is tried. Non-structured and empty
     * selections give null.
     */
    public TresosProject getCurrentProject( ISelection sel )
    {
        if (!(sel instanceof IStructuredSelection)) {
            return null;
        }

        IStructuredSelection selection = (IStructuredSelection)sel;

        if (selection.isEmpty()) {
            return null;
        }

        Object element = selection.getFirstElement();
        TresosProject tresosProject = TresosContentRegistry.INSTANCE.getTresosProject( element );
        if (tresosProject == null && element instanceof IResource) {
            IResource resource = (IResource)element;
            tresosProject = TresosContentRegistry.INSTANCE.getTresosProject(resource.getProject());
        }

        return tresosProject;
    }

    /**
     * Restores the last selected step and the step states of the workflow for the given project.
     * @param project
     * @param workflow
     */
    private void restoreState( TresosProject project, WorkflowDescription workflow )
    {
        // The project is set even when workflow is null, so callers passing a null workflow still
        // switch the model's project.
        this.model.setProject(project);
        if (workflow == null) {
            return;
        }

        // The description and root are replaced only for a different workflow; for the same
        // workflow the existing root is kept and its states are overwritten below.
        if (!workflow.equals(this.model.getWorkflowDescription())) {
            changeWorkflow(workflow);
        }

        Step root = this.model.getRoot();
        // Without an accessible project there is no stored state to read, so every step goes back
        // to open and the root is selected.
        if (project == null || !project.getProject().isAccessible()) {
            resetStateNoProject(root);
        }
        else {
            // Because the key includes the workflow version, a new version of a workflow starts
            // with no stored state.
            final WorkflowStateOptions stateOptions = new WorkflowStateOptions(project, workflow.getId(), String.valueOf(workflow.getVersion()));

            // A stored node gives back the saved selected step; otherwise the first step that
            // needs a project is selected. Step states are read in both cases, and missing keys
            // become OPEN.
            if (stateOptions.nodeExists()) {
                restoreSelectedStep(root, stateOptions);
            }
            else {
                navigateToFirstNeedsProjectStep(root);
            }
            restoreStepState(root, stateOptions);
        }
    }

    private void resetStateNoProject(Step root)
    {
        this.model.setSelectedStep(root);
        resetStepState(root);
    }

    private void navigateToFirstNeedsProjectStep(Step root)
    {
        // Falls back to the root when no step in the tree needs a project.
        Step stepNeedsProject = root.searchStepNeedsProject();
        if (stepNeedsProject != null) {
            this.model.setSelectedStep(stepNeedsProject);
        }
        else {
            this.model.setSelectedStep(root);
        }
    }

    private void restoreSelectedStep(Step root, WorkflowStateOptions stateOptions)
    {
        final String lastSelectedStepId = stateOptions.getString(WorkflowStateOptions.SELECTED_STEP_ID);

        // An empty stored id selects the root; any other id is looked up in the current tree.
        if (lastSelectedStepId == null || "".equals(lastSelectedStepId)) {
            this.model.setSelectedStep(root);
        }
        else {
            this.model.setSelectedStep(root.searchStepWithId(lastSelectedStepId));
        }
    }

    /**
     * Changes the workflow but does not change the state !
     *
     * @param workflow to change the current one.
     */
    private void changeWorkflow(WorkflowDescription workflow)
    {
        // The description is set before the root check, so a workflow without a root leaves the
        // model's previous root in place.
        this.model.setWorkflowDescription(workflow);
        Step rootOrigin = workflow.getRoot();
        if (rootOrigin == null) {
            return;
        }
        this.model.setRoot(rootOrigin);
    }

    private void restoreStepState(Step step, WorkflowStateOptions stateOptions)
    {
        // Reads STEP_PREFIX plus the step id, then walks a GroupStep's children depth-first, so
        // the whole tree is restored from the one options node.
        final String state = stateOptions.getString(WorkflowStateOptions.STEP_PREFIX + step.getId());

        if (state == null || "".equals(state) || STATE_OPEN.equals(state)) {
            step.setState(Step.StepState.OPEN);
        }
        else if (STATE_FINISHED.equals(state)) {
            step.setState(Step.StepState.FINISHED);
        }
        else if (STATE_TODO.equals(state)) {
            step.setState(Step.StepState.TODO);
        }

        if (step instanceof GroupStep) {
            for (Step child : ((GroupStep)step).getChildren()) {
                restoreStepState(child, stateOptions);
            }
        }
    }

    /**
     * Sets the step and its whole subtree to OPEN; the selection listener calls it when leaving
     * all projects.
     */
    public void resetStepState(Step step)
    {
        step.setState(Step.StepState.OPEN);

        if (step instanceof GroupStep) {
            for (Step child : ((GroupStep)step).getChildren()) {
                resetStepState(child);
            }
        }
    }

    /**
     * Saves the state of the current workflow for the current project.
     */
    public void saveState()
    {
        TresosProject project = this.model.getProject();
        IWorkflowDescription workflow = this.model.getWorkflowDescription();
        Step root = this.model.getRoot();

        // Passes true so that the step states are written along with the selected step.
        doSaveState(project, workflow, root, true);
    }

    private void doSaveState(TresosProject project, IWorkflowDescription workflow, Step root, boolean saveStepStates)
    {
        // The recent-workflows list is saved whenever the project is accessible, even when there
        // is no workflow or root to save.
        if (project == null || !project.getProject().isAccessible()) {
            return;
        }
        saveLastSelectedWorkflowOptions(project);
        if (workflow == null) {
            return;
        }

        if (root == null) {
            return;
        }

        // Same key as in restoreState, so the selected step and the states go to the node that
        // restoreState later reads.
        final WorkflowStateOptions stateOptions = new WorkflowStateOptions(project, workflow.getId(), String.valueOf(workflow.getVersion()));

        // save current step no matter what ...
        final String selectedStepId = this.model.getSelectedStep() != null ? this.model.getSelectedStep().getId() : root.getId();
        stateOptions.setString(WorkflowStateOptions.SELECTED_STEP_ID, selectedStepId);

        if (saveStepStates) {
            // Every key is set before the single save call below.
            saveStepState(root, stateOptions);
        }

        stateOptions.save();
    }

    public void saveLastSelectedWorkflowOptions(TresosProject project)
    {
        LastSelectedWorkflowsOptions lastSelectedOptions = new LastSelectedWorkflowsOptions(project);
        // Comma-joined, the format that restoreLastSelectedWorkflowIds splits.
        lastSelectedOptions.setString(LastSelectedWorkflowsOptions.LAST_SELECTED_WORKFLOWS, StringUtils.join(lastSelectedWorkflowIds, ","));
        lastSelectedOptions.save();
    }

    private void saveStepState(Step step, WorkflowStateOptions stateOptions)
    {
        // Mirrors restoreStepState; a step in none of the three states writes nothing, so any
        // value stored earlier for it remains.
        if (step.isOpen()) {
            stateOptions.setString(WorkflowStateOptions.STEP_PREFIX + step.getId(), STATE_OPEN);
        }
        else if (step.isFinished()) {
            stateOptions.setString(WorkflowStateOptions.STEP_PREFIX + step.getId(), STATE_FINISHED);
        }
        else if (step.isTodo()) {
            stateOptions.setString(WorkflowStateOptions.STEP_PREFIX + step.getId(), STATE_TODO);
        }

        if (step instanceof GroupStep) {
            GroupStep group = (GroupStep)step;

            for (Step child : group.getChildren()) {
                saveStepState(child, stateOptions);
            }
        }
    }

    public void show(WorkflowDescription workflow)
    {
        // before changes to another workflow store state
        // save at least the current selected step for currently opened project
        if (this.model.getWorkflowDescription() != null) {
            // Must come before restoreState, because saveState reads the workflow, root and
            // selected step from the model, and restoreState replaces them.
            saveState();
        }
        // restore the state for the new workflow
        restoreState(this.model.getProject(), workflow);
        // A full update, since the shown workflow may have changed.
        view.updateView(true);
        saveLastSelectedWorkflowOptions(this.model.getProject());
    }

    /**
     * Accepts links of the form prefix + "/step", which resolves in the current workflow and
     * returns a null workflow, and prefix + "wf/step", which resolves in workflow wf. For example,
     * the rest "/s1" has its only separator at index 0 and gives step s1, while "wf/s1" gives
     * workflow wf and step s1. The split uses the first separator, so "a/b/c" gives workflow a and
     * step "b/c". A link without the prefix, or naming an unknown workflow, returns null.
     */
    public HyperLink lookup( final String link )
    {
        String hyperLink = link;

        if (!hyperLink.startsWith(IConstants.WORKFLOW_HYPERLINK_PREFIX)) {
            return null;
        }
        hyperLink = hyperLink.substring(IConstants.WORKFLOW_HYPERLINK_PREFIX.length());
        String stepId = null;
        String workflowId = null;
        if (hyperLink.lastIndexOf(LINK_SEPERATOR) == 0) {
            stepId = hyperLink.substring(1);
        }
        else {
            workflowId = hyperLink.substring(0, hyperLink.indexOf(LINK_SEPERATOR));
            stepId = hyperLink.substring(hyperLink.indexOf(LINK_SEPERATOR) + 1);
        }

        WorkflowDescription workflow = null;
        Step step = null;
        if (workflowId != null) {
            workflow = lookupWorkflow(workflowId);
            if (workflow == null) {
                return null;
            }
            step = workflow.getRoot().searchStepWithId(stepId);
        }
        else {
            step = this.model.getRoot().searchStepWithId(stepId);
        }
        return new HyperLink(step, workflow);
    }

    private WorkflowDescription lookupWorkflow( String workflowId )
    {
        // Finds workflows in the same order as elsewhere: the project's first, then the global
        // ones.
        WorkflowDescription workflow = getWorkflowDescription(this.model.getProject(), workflowId);
        if (workflow == null) {
            return null;
        }

        // inform the user when the link switches to another workflow
        if (!workflowId.equals(this.model.getWorkflowDescription().getId()) && !Startup.INSTANCE.isHeadless()) {
            // Shown only when the link leads to a different workflow and a UI is running; the user
            // can suppress it through the given preference key.
            DoNotShowAgainDialog.showDialog(Display.getDefault().getActiveShell(), WorkflowNLS.WORKFLOW_MESSAGE_TITLE(), null, WorkflowNLS.MSG_INFO_WORKFLOW_CHANGED(),
                    MessageDialog.INFORMATION,
                    PlugInGuidedConfig.getDefault().getPreferenceStore(),
                    "pref_show_changed_workflow_dialog");
        }
        return workflow;
    }

    /**
     * If the current step is missing, has no explicit next link, or is unavailable, the next step
     * is found by walking the tree with _next. Otherwise its next link is followed. A link that
     * cannot be resolved gives INVALID_LINK, and a link into another workflow is returned as it
     * is. A link within the current workflow resolves to the first unfinished step at or after the
     * target. A null result means the end of the workflow, which setCurrentStep reports to the
     * user.
     */
    public HyperLink next( HyperLink current )
    {
        if (current == null) {
            return null;
        }

        Step currentStep = current.getStep();
        if (currentStep == null || !currentStep.hasNext() || !currentStep.isAvailable()) {
            Step step = _next(currentStep, true);
            if (step == null) {
                return null;
            }
            return new HyperLink(step, current.getWorkflow());
        }

        HyperLink next = lookup(currentStep.getNext());
        if (next == null || next.getStep() == null) {
            return HyperLink.INVALID_LINK;
        }

        if (next.getWorkflow() != null) {
            return next;
        }
        else {
            Step step = _next(next.getStep(), false);
            if (step == null) {
                return null;
            }
            return new HyperLink(step, current.getWorkflow());
        }
    }

    /**
     * With next false, it returns current itself if current and its parent are unfinished. With
     * next true, it descends to a group's first child or moves to the next sibling, and each
     * candidate is checked by a call with false. When neither applies, it climbs as the loop below
     * does. Example: in tree R{A{a1, a2}, B}, starting at a2 with next true, a2 has no sibling, so
     * the walk climbs to A, whose sibling B is checked and returned if unfinished. A null current
     * gives null.
     */
    private static Step _next( Step current, boolean next )
    {
        if (current != null && !current.isFinished()
                && (current.getParent() == null || !current.getParent().isFinished())) {
            if (!next) {
                return current;
            }
            if (current.isGroupStep() && ((GroupStep)current).hasChildren()) {
                return _next(((GroupStep)current).getFirstChild(), false);
            }
            if (current.nextSibling() != null) {
                return _next(current.nextSibling(), false);
            }
        }
        // climb up until a step with a next sibling inside an unfinished parent is found
        while ((current != null) && ((current.nextSibling() == null) || (current.getParent() != null && current.getParent().isFinished()))) {
            current = current.getParent();
        }
        if (current != null) {
            return _next(current.nextSibling(), false);
        }
        return null;
    }

    /**
     * Sets the current Step to be shown and informs the view about the change of the current step. The user is informed
     * about the end of the workflow, when next is null. When the next step is in another workflow the relating workflow
     * will be started and the Step in the new workflow will be selected.
     *
     * @param next of the current step.
     */
    public void setCurrentStep( HyperLink next, boolean storeLastSelection )
    {
        // Runs before validation, so even a null or invalid target replaces the previous selection
        // with the current step, or clears it.
        rememberLastSelection(storeLastSelection);

        // isValid has already informed the user; the view is refreshed and the state saved so that
        // the current selection persists.
        if (!isValid(next)) {
            view.refreshView();
            saveState();
            return;
        }

        IWorkflowDescription workflowDescription = this.model.getWorkflowDescription();
        if (next.getWorkflow() != null && !next.getWorkflow().equals(workflowDescription)) {

            // An unavailable target workflow reports an error and leaves the model's workflow and
            // step unchanged.
            if (!next.getWorkflow().isAvailable()) {
                this.view.showError(WorkflowNLS.ERROR_CANNOT_SWITCH_WORKFLOW(next.getWorkflow().getLabel()));
                return;
            }

            // Step from outside this workflow selected
            saveState();
            restoreState(this.model.getProject(), next.getWorkflow());
            // Set after restoreState, which would otherwise leave the stored or default step
            // selected.
            this.model.setSelectedStep( next.getStep() );
            view.updateView(true);
        }
        else {
            this.model.setSelectedStep( next.getStep() );
            // A partial update, since the workflow is unchanged; the save follows so the new
            // selection is stored.
            view.updateView(false);
            saveState();
        }
    }

    /**
     * Not a pure check: a null link shows the end-of-workflow message and an invalid link shows an
     * error before false is returned.
     */
    private boolean isValid(HyperLink next)
    {
        if (next == null) {
            view.informUserAboutWorkflowEnd();
            return false;
        }
        if (!next.isValid()) {
            this.view.showError(WorkflowNLS.ERROR_CANNOT_DETERMINE_NEXT());
            return false;
        }
        return true;
    }

    private void rememberLastSelection(boolean storeLastSelection)
    {
        if (storeLastSelection) {
            // Records the step and workflow shown before the change as a HyperLink.
            HyperLink currentSelection = new HyperLink(this.model.getSelectedStep(), this.model.getWorkflowDescription());
            this.model.setPreviousSelection(currentSelection);
        }
        else {
            this.model.setPreviousSelection(null);
        }
    }

    /**
     * Selects the step chosen in the viewer and refreshes the view.
     */
    @Override
    public void selectionChanged( SelectionChangedEvent event )
    {
        // Non-Step elements and a reselection of the same Step instance, compared by identity, are
        // ignored, so the view refreshes only on a real change.
        IStructuredSelection sel = (IStructuredSelection)event.getSelection();

        Object currentSelection = sel.getFirstElement();
        if (!(currentSelection instanceof Step)) {
            return;
        }

        Step currentStep = (Step)currentSelection;
        if (this.model.getSelectedStep() != null && this.model.getSelectedStep() == currentStep) {
            return;
        }
        this.model.setSelectedStep( currentStep );
        view.refreshView();
    }

    /**
     * Project workflows take precedence over global ones with the same id; a null project searches
     * only the global ones.
     */
    private WorkflowDescription getWorkflowDescription(TresosProject project, String workflowId)
    {
        WorkflowDescription workflowDescription = null;
        if (project != null) {
            workflowDescription =
                WorkflowRegistry.getInstance().getAllWorkflowDescriptions(project.getName()).get(workflowId);
        }

        if (workflowDescription == null) {
            workflowDescription =
                WorkflowRegistry.getInstance().getAllWorkflowDescriptions(WorkflowRegistry.GLOBAL).get(workflowId);
        }

        return workflowDescription;
    }

    /**
     * Chooses the workflow in this order: the new project's most recent one, then the currently
     * shown one if the new project can also see it, and otherwise none, in which case the view is
     * cleared. Example: with W1 shown and the new project's list [W2], where W2 no longer exists,
     * the missing id is logged and W1 stays if it resolves for the new project.
     */
    public void restoreWorkflowForProject(TresosProject newProject, boolean forceUpdate)
    {
        WorkflowDescription currentWorkflow = this.model.getWorkflowDescription();
        // restore last selected workflow id (project specifies last selected workflow)
        restoreLastSelectedWorkflowIds(newProject);
        WorkflowDescription workflow = null;
        if (!lastSelectedWorkflowIds.isEmpty()) {
            String workflowId = lastSelectedWorkflowIds.get(0);
            workflow = getWorkflowDescription(newProject, workflowId);
            if (workflow == null) {
                ErrorLog.INSTANCE.log("workflow not available anymore" + workflowId );
            }
        }

        // if last selected workflow is not available anymore show current workflow if available for selected project
        if (workflow == null && currentWorkflow != null) {
            if (getWorkflowDescription(newProject, currentWorkflow.getId()) != null) {
                workflow = currentWorkflow;
            }
        }
        // Cleared so that no previous selection refers to the old project's steps.
        this.model.setPreviousSelection(null);
        restoreState(newProject, workflow);
        if (workflow != null) {
            // The update is forced when the caller asks for it, when nothing was shown before, or
            // when the workflow id changes.
            view.updateView(forceUpdate || currentWorkflow == null ||
            		!workflow.getId().equals(currentWorkflow.getId()));
        } else {
            this.model.setWorkflowDescription(null);
            view.clearView();
        }
    }

    /**
     * Each of the three event bits is checked separately, so a single event can run more than one
     * branch.
     */
    public class ProjectChangeListener implements IProjectChangeListener
    {

        @Override
        public int getMask()
        {
            // renamed (0x08), resources changed (0x20) and closed (0x40)
            return 104;
        }

        @Override
        public int getPriority()
        {
            return 0;
        }

        @Override
        public void noteProjectChange(ProjectChangeEvent e)
        {
            final TresosProject project = e.getProject();
            if (project == null) {
                return;
            }

            // resources of the project changed: reload its project specific workflows
            if ((e.getType() & 0x20) != 0) {
                // Read before the registry is reloaded; only the project currently selected in the
                // explorer has its shown workflow rebuilt, while other projects only get their
                // registry entries refreshed.
                TresosProject selectedProject = getCurrentProject(NavigatorUtils.getCurrentSelectionProjectExplorer());
                // reload workflows ...
                WorkflowRegistry.getInstance().unregisterAllWorkflows(project.getName());
                WorkflowRegistry.getInstance().registerProjectSpecificWorkflows(project);

                if (project.equals(selectedProject)) {
                    restoreLastSelectedWorkflowIds(project);
                    if (lastSelectedWorkflowIds.isEmpty()) {
                        return;
                    }
                    // The shown workflow is replaced by the project's most recent one only when a
                    // workflow is already shown.
                    if (model.getWorkflowDescription() != null) {
                        WorkflowDescription workflowDescription = getWorkflowDescription(project, lastSelectedWorkflowIds.get(0));
                        if (workflowDescription == null) {
                            return;
                        }
                        restoreState(project, workflowDescription);
                        view.updateView(true);
                    }
                }
            }
            if ((e.getType() & 0x08) != 0) {
                // Workflows registered under the old name are removed and the project's workflows
                // are registered again under its new name.
                final String oldName = e.getOldProject().getName();
                WorkflowRegistry.getInstance().unregisterAllWorkflows(oldName);
                WorkflowRegistry.getInstance().registerProjectSpecificWorkflows(project);
                // restore the current workflow for the renamed project
                restoreState(project, model.getWorkflowDescription());
                view.updateView(false);
            }
            // project closed: show the current workflow without project state
            if ((e.getType() & 0x40) != 0) {
                // The list is cleared so no ids from the closed project remain; restoreState with
                // a null project resets every step to open and selects the root.
                lastSelectedWorkflowIds.clear();
                restoreState(null, model.getWorkflowDescription());
                view.updateView(false);
            }
        }

        @Override
        public boolean isSyncWriter()
        {
            return false;
        }

    }

    /**
     * Saves the old project's state before any change. When the selection leaves all projects, the
     * current workflow is kept only if a global workflow has its id, with every step reset and the
     * root selected; otherwise the view is cleared. Selecting a different project hands over to
     * restoreWorkflowForProject, and reselecting the same project does nothing beyond the save.
     */
    public class ProjectSelectionChangeListener implements ISelectionChangedListener
    {

        @Override
        public void selectionChanged( SelectionChangedEvent event )
        {
            TresosProject newProject = getCurrentProject(event.getSelection());
            if (newProject == null && model.getProject() == null) {
                // no change
                return;
            }
            saveState();
            if (newProject == null) {
                lastSelectedWorkflowIds.clear();
                model.setProject(null);
                WorkflowDescription currentWorkflow = model.getWorkflowDescription();
                if (currentWorkflow == null) {
                    model.setWorkflowDescription(null);
                    view.clearView();
                    return;
                }
                WorkflowDescription workflow =
                    getWorkflowDescription(newProject, currentWorkflow.getId());
                if (workflow != null) {
                    restoreState(newProject, workflow);
                    Step root = model.getRoot();
                    if (root != null) {
                        resetStepState( root );
                        model.setSelectedStep( root);
                    }
                    view.updateView(false);
                } else {
                    model.setWorkflowDescription(null);
                    view.clearView();
                }
            }
            else if (!newProject.equals(model.getProject())) {
                restoreWorkflowForProject(newProject, false);
            }
        }
    }

    /**
     * Saves the current state, reloads all workflows and restores the workflow for the selected project.
     */
    public void reloadAllWorkflows()
    {
        // Runs first, since restoreWorkflowForProject below replaces the model's workflow and
        // root.
        saveState();
        WorkflowRegistry.getInstance().reloadCommonWorkflows();
        WorkflowRegistry.getInstance().reloadProjectSpecificWorkflows();
        TresosProject project = getCurrentProject(NavigatorUtils.getCurrentSelectionProjectExplorer() );
        // forceUpdate is true so that the view is rebuilt even when the workflow id stays the same
        // after reloading.
        restoreWorkflowForProject(project, true);
    }
}
