package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.guidedconfig.api.plugin.PlugInGuidedConfig;
import lorlara.tresos.launcher2.navigator.NavigatorUtils;
import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.lib2.ui.DoNotShowAgainDialog;
import lorlara.tresos.lib2.util.swt.IR;
import lorlara.tresos.lib2.util.swt.UI;
import lorlara.tresos.workflow.api.gui.internal.actions.AbstractWorkflowAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowBackAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowCollapseAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowConfigureAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowExpandAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowFinishAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowResetAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowRunAction;
import lorlara.tresos.workflow.api.gui.internal.actions.WorkflowTodoAction;
import lorlara.tresos.workflow.api.internal.IConstants;
import lorlara.tresos.workflow.api.internal.WorkflowController;
import lorlara.tresos.workflow.api.internal.WorkflowModel;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.plugin.PlugInWorkflowAPI;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.ActionCommand;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.HyperLink;
import lorlara.tresos.workflow.api.workflows.internal.IStateChangedListener;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnViewerToolTipSupport;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * The workflow view. This is the container for the gui part of the workflow
 * api. The front end representation is a tree view, the
 * information part and tool bar and menu actions.
 *
 */

public class WorkflowView extends ViewPart implements IStateChangedListener {
    
    /** id of the view */
    public static final String ID = "lorlara.tresos.workflow.api.views.Workflow";

    private static final String MEMENTO_SASH_WEIGHT1 = "sash_weight1";

    private static final String MEMENTO_SASH_WEIGHT2 = "sash_weight2";

    /**
     * Memento state.
     */
    private IMemento memento = null;

    /**
     * SashForm that holds the tree and browser.
     */
    private SashForm sash = null;

    /**
     * The viewer to view the tree-structure.
     */
    private TreeViewer viewer = null;
    
    /**
     * Responsible for populating the viewer.
     */
    private WorkflowViewContentProvider contentProvider;

    /**
     * Responsible for rendering the viewer entries.
     */
    private WorkflowViewLabelProvider labelProvider;
    
    /**
     * All actions belonging to the workflow
     */
    private Set<AbstractWorkflowAction> workflowActions = new HashSet<AbstractWorkflowAction>();

    /**
     * Browser for HTML-Display.
     */
    private Browser browser = null;

    /**
     * Formatter to convert the description string to HTML.
     */
    protected WorkflowHTMLFormatter formatter = null;

    /**
     * Commands this view is registered at as state change listener
     */
    private List<ActionCommand> currentCommands = new ArrayList<ActionCommand>();
    
    /**
     * The current model containing the data of the workflow
     */
    private WorkflowModel model;
    
    /**
     * The current controller responsible for managing the view
     */
    private WorkflowController controller;
    

    /**
     * Creates the new workflow view.
     */
    public WorkflowView() {
        initMemento();
        model = new WorkflowModel();
        controller = new WorkflowController(this, model);
        contentProvider = new WorkflowViewContentProvider();
        labelProvider = new WorkflowViewLabelProvider();
    }

    /**
     * Get the model associated with this view.
     * @return the model
     */
    public WorkflowModel getModel() {
        return model;
    }
    
    /**
     * Get the controller for this workflow instance.
     * @return the controller for this instance
     */
    public WorkflowController getController() {
        return this.controller;
    }

    private void initMemento() {
        this.memento = StateManager.INSTANCE.getPlugInState(
                PlugInWorkflowAPI.getDefault(), ID);
        // Both weights default to an even 50/50 split only when nothing is stored yet. getString
        // returning null is the test for a missing key.
        if (this.memento.getString(MEMENTO_SASH_WEIGHT1) == null)
            this.memento.putInteger(MEMENTO_SASH_WEIGHT1, 50);
        if (this.memento.getString(MEMENTO_SASH_WEIGHT2) == null)
            this.memento.putInteger(MEMENTO_SASH_WEIGHT2, 50);
    }

    private void storeMemento() {
        int[] weights = this.sash.getWeights();
        // Weights are stored only when the sash reports at least two, so a shorter array cannot
        // overwrite the stored values.
        if (weights.length >= 2) {
            this.memento.putInteger(MEMENTO_SASH_WEIGHT1, weights[0]);
            this.memento.putInteger(MEMENTO_SASH_WEIGHT2, weights[1]);
        }
    }

    /**
     * This is a callback that will allow us to create the viewer and initialize
     * it.
     * 
     * @param parent
     */
    public void createPartControl(Composite parent) {
        // The viewer must exist before the actions and before clearView or updateView use it.
        createViewer(parent);
        createWorkflowActions();
        createWorkflowMenu();
        // sync with UI
        WorkflowDescription workflow = getModel().getWorkflowDescription();
        if (workflow == null) {
            clearView();
        } else {
            // When the model already holds a workflow, the selected step is shown again and the
            // view is rebuilt as if the workflow had changed.
            getController().setCurrentStep(new HyperLink(getModel().getSelectedStep(),
                    workflow), true);
            updateView(true);
        }
    }

    /**
     * Clear the view, i.e. remove the browser and tree viewer contents
     */
    public void clearView() {
        // reset
        UI.run(new IR() {
            public void r() throws Exception {
                // A String input makes the content provider return that text as a single row, so
                // the tree shows the placeholder label.
                viewer.setInput(WorkflowNLS.LABEL_NO_WORKFLOW_SELECTED());
                refreshView();
                updateTitleAndTooltip(null);
            }
        });
    }

    @Override
    public void dispose() {
        // The controller is disposed before the part itself.
        getController().dispose();
        super.dispose();
    }

    /**
     * Creates all actions and adds them to the global tool bar.
     */
    private void createWorkflowActions() {
        IToolBarManager toolBarManager = this.getViewSite().getActionBars().getToolBarManager();
        addToolbarButton(toolBarManager,
                new WorkflowRunAction(this));
        addToolbarButton(toolBarManager, new WorkflowConfigureAction(this));
        addToolbarButton(toolBarManager, new WorkflowFinishAction(this));
        addToolbarButton(toolBarManager, new WorkflowTodoAction(this));
        // A null entry adds a separator instead of an action. Separators are not kept in
        // workflowActions.
        addToolbarButton(toolBarManager, null);
        addToolbarButton(toolBarManager, new WorkflowBackAction(this));
        addToolbarButton(toolBarManager, new WorkflowResetAction(this));
        addToolbarButton(toolBarManager, null);
        addToolbarButton(toolBarManager, new WorkflowExpandAction(this));
        addToolbarButton(toolBarManager,
                new WorkflowCollapseAction(this));
    }

    private void addToolbarButton(IToolBarManager toolBarManager,
            AbstractWorkflowAction action) {
        if (action == null) {
            toolBarManager.add(new Separator());
            return;
        }
        toolBarManager.add(action);
        workflowActions.add(action);
    }

    /**
     * Creates the viewer including tree and information browser.
     * 
     * @param parent
     */
    private void createViewer(Composite parent) {
        // The tree is created before the browser, so the first weight belongs to the tree and the
        // second to the browser. setWeights needs one entry per sash child.
        parent.setLayout(new GridLayout());
        // create the sash
        createSash(parent);
        // create the viewer
        createTreeViewer();
        // create the browser
        createBrowser();
        // set weights of the browser and treeviewer
        sash.setWeights(new int[] {
                this.memento.getInteger(MEMENTO_SASH_WEIGHT1),
                this.memento.getInteger(MEMENTO_SASH_WEIGHT2) });
        // init the converter (formatter)
        this.formatter = new WorkflowHTMLFormatter();
        // On disposal the sash weights are stored and the controller state is saved. The view is
        // also removed as listener from all commands, so they stop notifying a view that is gone.
        parent.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                storeMemento();
                getController().saveState();
                removeCommandStateChangeListener();
            }
        });
    }

    /**
     * Construct the sash and inject it into the parent object
     * @param parent
     */
    private void createSash(Composite parent) {
        this.sash = new SashForm(parent, SWT.SMOOTH | SWT.BORDER);
        // Vertical orientation places the tree above the browser.
        this.sash.setOrientation(SWT.VERTICAL);
        GridData gd = new GridData(GridData.FILL_BOTH);
        this.sash.setFont(parent.getFont());
        this.sash.setLayoutData(gd);
        this.sash.setVisible(true);
    }

    /**
     * Constructs the viewer and prepares the related view listeners and
     * renderers
     */
    private void createTreeViewer() {
        Composite composite = new Composite(this.sash, SWT.NONE);
        composite.setLayout(new GridLayout());
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        setPartName(WorkflowNLS.WORKFLOW_VIEW_TITLE());
        this.viewer = new TreeViewer(composite, SWT.NONE);
        ColumnViewerToolTipSupport.enableFor(this.viewer);
        // The controller reacts to tree selection changes.
        this.viewer.addSelectionChangedListener(getController());
        this.viewer.addDoubleClickListener(new IDoubleClickListener() {
            public void doubleClick(DoubleClickEvent event) {
                performDoubleClick(event);  
            }
        });
        this.viewer.setContentProvider(contentProvider);
        this.viewer.setLabelProvider(labelProvider);
        this.viewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    }

    private void createBrowser() {
        // create the browser
        this.browser = new Browser(this.sash, SWT.NONE);
        // add a location listener so that we can catch the different locations
        // that the browser will call during the rendering
        browser.addLocationListener(new LocationListener() {
            // Only locations with the workflow prefix are intercepted and their navigation
            // cancelled. Any other location loads in the browser as usual.
            public void changing(LocationEvent locationEvent) {
                // accept workflow-protocol only
                if (!locationEvent.location.startsWith(IConstants.WORKFLOW_HYPERLINK_PREFIX)) {
                    return;
                }
                // don't browse
                locationEvent.doit = false;
                // lookup the referenced link
                HyperLink link = getController().lookup(locationEvent.location);
                // A link that cannot be resolved, or has no step, selects HyperLink.INVALID_LINK
                // instead.
                if (link != null && link.getStep() != null) {
                    // step found, select it
                    getController().setCurrentStep(link, true);
                }
                else {
                    // failure, set invalid referenced step
                    getController().setCurrentStep(HyperLink.INVALID_LINK, true);
                }
            }

            public void changed(LocationEvent locationEvent) {
            }
        });
    }
   
    /**
     * React on a double click on the tree viewer
     * @param event the double click event
     */
    private void performDoubleClick(DoubleClickEvent event) {
        ISelection sel = event.getViewer().getSelection();
        if (sel instanceof TreeSelection) {
            TreeSelection tsel = (TreeSelection) sel;
            Object firstElement = tsel.getFirstElement();
            // Double click toggles a group step open or closed and runs an action step. Any other
            // selection is ignored.
            if (firstElement instanceof GroupStep) {
                if (this.viewer.getExpandedState(firstElement)) {
                    this.viewer.setExpandedState(firstElement, false);
                } else {
                    this.viewer.setExpandedState(firstElement, true);
                }
            } else if (firstElement instanceof ActionStep) {
                ActionStep currentStep = (ActionStep) firstElement;
                currentStep.perform(this);
            }
        }
    }

    /**
     * Add the "select workflow ..." menu item to the menu (requiring the
     * dialog to be opened)
     */
    private void addSelectWorkflowDialogAction() {
        IMenuManager menuManager = this.getViewSite().getActionBars().getMenuManager();
        menuManager.add(new Separator());
        menuManager.add(new Action(WorkflowNLS.LABEL_SELECT_WORKFLOW()) {
            public void run() {
                // The project comes from the current Project Explorer selection.
                TresosProject project = controller.getCurrentProject(
                        NavigatorUtils.getCurrentSelectionProjectExplorer());
                SelectWorkflowDialog dialog = new SelectWorkflowDialog(PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getShell(), project);
                dialog.open();
            }
        });
    }

    /**
     * Add the reload action to the menu if the workflow features are
     * enabled
     */
    private void reloadAllWorkflowsAction() {
        // if workflow features are disabled, don't add the action
        if (!PlugInLauncher2.getDefault().getPreferenceStore().getBoolean(
                "pref_enable_workflow_features")) {
            return;
        }
        // Only reached when workflow features are enabled. It runs on every showing of the menu,
        // because the menu is emptied each time.
        IMenuManager menuManager = this.getViewSite().getActionBars().getMenuManager();
        menuManager.add(new Separator());
        menuManager.add(new Action(WorkflowNLS.ACTION_RELOAD()) {
            public void run() {
                controller.reloadAllWorkflows();
            }
        });
    }

    /**
     * Create the workflow menu, which is rebuilt each time it is shown
     */
    private void createWorkflowMenu() {
        IMenuManager menuManager = this.getViewSite().getActionBars().getMenuManager();
        // Before each showing all items are removed and addMenuActions rebuilds the menu. The
        // action added below only gives the menu content before its first showing.
        menuManager.setRemoveAllWhenShown(true);
        menuManager.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager menuMgr) {
                addMenuActions(menuMgr);
            }
        });
        addSelectWorkflowDialogAction();
    }

    /**
     * Add all registered workflows to the menu manager, as well as workflow
     * features and the workflow dialog selection action
     * @param menuMgr
     */
    private void addMenuActions(IMenuManager menuMgr) {
        // The menu holds one entry per fast-selection workflow, then the reload action when
        // enabled, then the select-workflow dialog action.
        for (IWorkflowDescription workflow : controller.getDescriptionsForFastSelectionList().values()) {
            WorkflowSelectAction action = new WorkflowSelectAction(workflow);
            menuMgr.add(action);
        }
        reloadAllWorkflowsAction();
        addSelectWorkflowDialogAction();
    }

    /**
     * Displays an error dialog carrying the given message
     * 
     * @param message
     */
    public void showError(String message) {
        // No parent shell is passed to the dialog.
        MessageDialog.openError(null, WorkflowNLS.WORKFLOW_ERROR_TITLE(), message);
    }

    /**
     * Informs the user that the workflow is finished or has no further step.
     */
    public void informUserAboutWorkflowEnd() {
        // Each case has its own preference key, so the user can suppress the finished dialog and
        // the end-reached dialog separately.
        if (getModel().getRoot().isFinished()) {
            // show info dialog to inform the user about the workflow execution being finished            
            DoNotShowAgainDialog.showDialog(viewer.getControl().getShell(),
                    WorkflowNLS.WORKFLOW_MESSAGE_TITLE(), null, WorkflowNLS.WORKFLOW_FINISHED(),
                    MessageDialog.INFORMATION, PlugInGuidedConfig.getDefault()
                            .getPreferenceStore(),
                    "pref_show_workflow_finished_dialog");
        } else {
            // show info dialog to inform the user about the workflow end
            DoNotShowAgainDialog.showDialog(viewer.getControl().getShell(),
                    WorkflowNLS.WORKFLOW_MESSAGE_TITLE(), null,
                    WorkflowNLS.NO_FURTHER_STEP(), MessageDialog.INFORMATION,
                    PlugInGuidedConfig.getDefault().getPreferenceStore(),
                    "pref_show_workflow_end_reached_dialog");
        }
    }

    /**
     * Set the focus to the tree viewer
     */
    public void setFocus() {
        if (this.viewer != null) {
            this.viewer.getControl().setFocus();
        }
    }

    /**
     * Refresh the workflow actions
     */
    private void refreshActionEnablement() {
        for (AbstractWorkflowAction action : workflowActions) {
            action.updateEnablement();
        }
    }  
    
    /**
     * Get the tree viewer of this workflow view
     * @return the tree viewer 
     */
    public TreeViewer getControl() {
        return this.viewer;
    }
    
    /**
     * Update the browser view (details frame)
     */
    private void updateBrowser() {
        // sync with UI
        UI.run(new IR() {
            public void r() throws Exception {
                // The browser may already be disposed when this runnable executes.
                if (browser == null || browser.isDisposed()) {
                    return;
                }
                // Only a model input has a selected step to describe. The placeholder string input
                // gets the no-description text.
                if (!(viewer.getInput() instanceof WorkflowModel)) {
                    formatter.setText(WorkflowNLS.LABEL_NO_DESCRIPTION_AVAILABLE());
                } else {
                    updateFormatter();
                }
                // With no selected step, updateFormatter changes nothing and the text from the
                // last update is shown again.
                browser.setText(formatter.format());
                browser.setVisible(true);
            }
        });
    }

    /**
     * Update the description for the currently selected step
     */
    private void updateFormatter() {
        Step currentStep = getModel().getSelectedStep();
        if (currentStep == null) {
            return;
        }
        URL baseURL = currentStep.getBaseURL();
        // Without a base URL the formatter keeps the base URL set by an earlier step.
        if (baseURL != null) {
            this.formatter.initHTMLBaseUrl(baseURL.toExternalForm());
        }
        // The error is reset to "" for available steps, so a message from an earlier step does not
        // remain.
        if (!currentStep.isAvailable()) {
            this.formatter.setError(WorkflowNLS.LABEL_STEP_NOT_AVAILABLE());
        } else {
            this.formatter.setError("");
        }
        String description = currentStep.getDescription();
        if (description == null) {
            this.formatter.setText(WorkflowNLS.LABEL_NO_DESCRIPTION_AVAILABLE());
        } else {
            this.formatter.setText(description);
        }
    }

    /**
     * Calls a refresh/adjustment on all actions and labels in the displayed
     * WorkflowStep-Tree. Truly refreshes the Tree-Viewer.
     */
    public void refreshView() {
        // sync with UI
        UI.run(new IR() {
            public void r() throws Exception {
                // Action enablement is updated even when the tree is already disposed.
                refreshActionEnablement();                
                if (viewer.getControl().isDisposed()) {
                    return;
                }
                viewer.refresh();                
                updateBrowser();
            }
        });
    }

    /**
     * Calls a full refresh on the Tree-Viewer like
     * {@link WorkflowView#refreshView()} but resets the viewer input using the
     * new model
     * 
     * @param workflowChanged
     */
    public void updateView(final boolean workflowChanged) {
        // sync with UI
        UI.run(new IR() {
            public void r() throws Exception  {
                if (viewer.getControl().isDisposed()) {
                    return;
                }
                // Listeners are removed from the old commands before the input changes and added
                // to the new model's commands afterwards. Otherwise commands of the previous
                // workflow would keep notifying this view.
                if (workflowChanged) {
                    removeCommandStateChangeListener();
                    viewer.setInput(getModel());
                    addCommandStateChangeListener();
                }
                // set tool tip
                IWorkflowDescription workflowDescription = getModel().getWorkflowDescription();
                updateTitleAndTooltip(workflowDescription);
                if (workflowDescription != null) {
                    // set as last selected workflow guide
                    controller.changeLastSelectedWorkflow(workflowDescription.getId());
                    Step nextStep = getModel().getSelectedStep();
                    if (nextStep != null) {
                        viewer.setSelection(new StructuredSelection(nextStep));
                        if (nextStep instanceof GroupStep) {
                            // A selected group step is expanded by one level, so its children are
                            // visible.
                            viewer.expandToLevel(nextStep, 1);
                        }
                    }
                }
                refreshView();                    
            }
        });
    }
    

    /**
     * Update the title and the tooltip of this view given that the workflow
     * description has changed
     * @param workflowDescription
     */
    private void updateTitleAndTooltip(IWorkflowDescription workflowDescription) {
        if (workflowDescription == null) { 
            setTitleToolTip(WorkflowNLS.LABEL_NO_WORKFLOW_SELECTED());
            setContentDescription(WorkflowNLS.LABEL_NO_WORKFLOW_SELECTED());
        }
        else {
            // Without a project, the content description omits the project name.
            String contentDesc = getModel().getProject() == null ? WorkflowNLS.LABEL_WORKFLOW_EXECUTION_NO_PROJECT(workflowDescription.getLabel()) :
                WorkflowNLS.LABEL_WORKFLOW_EXECUTION(workflowDescription.getLabel(),
                    getModel().getProject().getName());
            setTitleToolTip(workflowDescription.getDescription());
            setContentDescription(contentDesc);
        }
    }

    /**
     * Adds the step-state listener for all commands under the current model
     */
    private void addCommandStateChangeListener() {
        doAddCommandStateChangeListener(getModel().getRoot());
    }


    /**
     * Recursively iterates over the model steps to find
     * commands and adds the notification listener to them
     * @param current
     */
    private void doAddCommandStateChangeListener(Step current) {
        // Only action steps carry commands, so the walk descends through group steps. Each command
        // also learns the step it belongs to, and it is kept in currentCommands so it can be
        // removed again later.
        if (current.isGroupStep()) {
            for (Step child : ((GroupStep) current).getChildren()) {
                doAddCommandStateChangeListener(child);
            }
        } else if (current.isActionStep()) {
            for (ActionCommand command : ((ActionStep) current).getCommands()) {
                command.addStateChangeListener(this);
                command.setCurrentStep(current);
                currentCommands.add(command);
            }
        }
    }

    /**
     * removes all of the StateChangeListener
     */
    private void removeCommandStateChangeListener() {
        for (ActionCommand command : this.currentCommands) {
            command.removeStateChangeListener(this);
        }
        // Clearing the list lets the next add pass start empty, so no command ends up registered
        // twice.
        this.currentCommands.clear();
    }

    @Override
    public void notifyStateChange(final Step step) {
        // sync with UI
        UI.run(new IR() {
            public void r() throws Exception {
                refreshActionEnablement();
                
                if (viewer.getControl().isDisposed()) {
                    return;
                }
                // Only the changed step and its subtree are refreshed, with their labels updated.
                viewer.refresh(step, true);
                updateBrowser();
            }
        });
    }
}
