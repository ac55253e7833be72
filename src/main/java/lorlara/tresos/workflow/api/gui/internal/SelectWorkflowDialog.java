/*
 * Shows a resizable dialog that lists workflow descriptions in a tree grouped under localized
 * group labels, with a read-only description pane below, and shows the chosen workflow. The
 * constructor fills an ordered map from group label to sorted workflows, and the content provider
 * reads that map as the tree model. Selection changes update the description text, the open button
 * and the remembered workflow, which okPressed or a double click then shows, logging any status
 * that is not fully ok. Sash weights and shell size live in a plug-in memento: defaults are filled
 * at construction, applied while the dialog is built, and stored on dispose.
 */
package lorlara.tresos.workflow.api.gui.internal;

import lorlara.tresos.launcher2.plugin.PlugInLauncher2;
import lorlara.tresos.launcher2.project.TresosProject;
import lorlara.tresos.lib2.api.log.APIOperationStatus;
import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.StateManager;
import lorlara.tresos.workflow.api.internal.generated.nls.WorkflowNLS;
import lorlara.tresos.workflow.api.plugin.PlugInWorkflowAPI;
import lorlara.tresos.workflow.api.workflows.IWorkflowDescription;
import lorlara.tresos.workflow.api.workflows.internal.xml.WorkflowRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;

public class SelectWorkflowDialog extends TrayDialog implements ISelectionChangedListener {
    public static final String ID = "SelectWorkflowDialog";
    /**
     * Holds the dialog layout between openings; it must be filled before configureShell and
     * createDialogArea read it, so the constructor calls initMemento.
     */
    private IMemento m_memento = null;
    private static final String MEMENTO_SASH_WEIGHT1 = "sash_weight1";
    private static final String MEMENTO_SASH_WEIGHT2 = "sash_weight2";
    private static final String MEMENTO_SHELL_WIDTH = "shell_width";
    private static final String MEMENTO_SHELL_HEIGHT = "shell_height";
    
    
    /**
     * Insertion order decides root order in the tree, so the common group always comes first and
     * the project group, when present, second; each key is both the map key and the root element
     * shown by its label.
     */
    private Map<String, ArrayList<IWorkflowDescription>> m_workflows = new LinkedHashMap<String, ArrayList<IWorkflowDescription>>();
    private TreeViewer m_viewer;
    private ChooseWorkflowContentProvider m_contentProvider;
    private ChooseWorkflowLabelProvider m_labelProvider;
    private SashForm m_sash = null;
    private ScrolledComposite m_scDescription;
    private Text m_description;
    
    /**
     * Set only in selectionChanged when a workflow description is selected; it stays null until
     * then, which okPressed checks.
     */
    private IWorkflowDescription m_selectedWorkflow = null;
    
    private Button m_openButton = null;

    public SelectWorkflowDialog(Shell parentShell, 
                                TresosProject project) {


        super(parentShell);
        
        setShellStyle(getShellStyle() | SWT.MAX | SWT.RESIZE);
        setHelpAvailable(false);

        ArrayList<IWorkflowDescription> global;
        ArrayList<IWorkflowDescription> projectspec;
        
        // Labels are compared with String.compareTo, which orders by character value, so for
        // example "Zeta" sorts before "alpha".
        global = new ArrayList<IWorkflowDescription>(WorkflowRegistry.getInstance().getAllWorkflowDescriptions().values());
        Collections.sort(global, new Comparator<IWorkflowDescription>() {

            @Override
            public int compare(IWorkflowDescription o1, IWorkflowDescription o2) {
                return o1.getLabel().compareTo(o2.getLabel());
            }
            
        });
        m_workflows.put(WorkflowNLS.COMMON_WORKFLOWS(),global);

        // The project group is added only for a non-null project that has at least one workflow,
        // so the tree has one or two roots.
        if(project != null) {
            projectspec = new ArrayList<IWorkflowDescription>(WorkflowRegistry.getInstance().getAllWorkflowDescriptions(project.getName()).values());
            if(!projectspec.isEmpty()) {
                Collections.sort(projectspec, new Comparator<IWorkflowDescription>() {

                    @Override
                    public int compare(IWorkflowDescription o1, IWorkflowDescription o2) {
                        return o1.getLabel().compareTo(o2.getLabel());
                    }
                    
                });
                m_workflows.put(WorkflowNLS.PROJECTSPECIFIC_WORKFLOWS(),projectspec);
            }
        }
        
        // Defaults are written here, before the shell exists, because configureShell reads the
        // width and height as soon as the dialog is created.
        initMemento();

    }

    private void initMemento() {
        m_memento = StateManager.INSTANCE.getPlugInState(PlugInWorkflowAPI.getDefault(), ID);

        // A null string means the key is absent; the defaults split the sash evenly at 50 to 50
        // and give a 300 by 300 shell, so later getInteger calls find a value to unbox.
        if (m_memento.getString(MEMENTO_SASH_WEIGHT1) == null){
            m_memento.putInteger(MEMENTO_SASH_WEIGHT1, 50); 
        }
        if (m_memento.getString(MEMENTO_SASH_WEIGHT2) == null){
            m_memento.putInteger(MEMENTO_SASH_WEIGHT2, 50); 
        }

        if (m_memento.getString(MEMENTO_SHELL_HEIGHT) == null){
            m_memento.putInteger(MEMENTO_SHELL_HEIGHT, 300); 
        }
        
        if (m_memento.getString(MEMENTO_SHELL_WIDTH) == null){
            m_memento.putInteger(MEMENTO_SHELL_WIDTH, 300); 
        }
        
    }

    private void storeMemento() {
        int[] weights = m_sash.getWeights();
        // Weights are stored only when the sash reports both panes.
        if (weights.length >= 2) {
            m_memento.putInteger(MEMENTO_SASH_WEIGHT1,weights[0]);
            m_memento.putInteger(MEMENTO_SASH_WEIGHT2,weights[1]);
        }

        Shell shell = getShell();
        // Without a shell the sash weights are still kept but the size is not.
        if (shell == null){
            return;
        }

        m_memento.putInteger(MEMENTO_SHELL_HEIGHT,shell.getSize().y);
        m_memento.putInteger(MEMENTO_SHELL_WIDTH, shell.getSize().x);
    }

    @Override
    protected Control createContents(Composite parent) {
        // The superclass builds the dialog area and the button bar, so the viewer, the description
        // text and the open button exist only after this call.
        Control control = super.createContents(parent);

        // With groups present, the open button starts enabled before anything is selected;
        // okPressed then returns early because no workflow is remembered.
        if (m_workflows == null || m_workflows.size() == 0) {
            m_viewer.setInput(null);
            m_description.setText(WorkflowNLS.LABEL_NO_WORKFLOW_SELECTED());
            m_openButton.setEnabled(false);
        } else {
            m_viewer.setInput(m_workflows);
            m_openButton.setEnabled(true);
        }

        // Expanding all roots shows every workflow at once without manual unfolding.
        m_viewer.expandAll();
        return control;
    }

    @Override
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(WorkflowNLS.SELECT_WORKFLOW_TITLE());
        // Reapplies the size stored when the dialog was last disposed, or the 300 by 300 default.
        shell.setSize(m_memento.getInteger(MEMENTO_SHELL_WIDTH),m_memento.getInteger(MEMENTO_SHELL_HEIGHT));
    }

    @Override
    protected Control createDialogArea(Composite parent) {

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        container.setLayout(layout);

        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        container.setLayoutData(gd);

        Label l = new Label(container,SWT.NONE);
        l.setText(WorkflowNLS.LABEL_WORKFLOWS());

        // The sash must exist before the two creators below, since both use it as parent; creation
        // order makes the tree the top pane and the description the bottom pane.
        createSashForm(parent, container);

        createTreeviewer();

        createDescriptionArea();

        // Apply the dialog font to all controls of the dialog area
        Dialog.applyDialogFont(container);

        // Weights are set only after both panes exist, because a sash form needs one weight per
        // child; the two stored values match the tree and description panes.
        m_sash.setWeights(new int[] {
                m_memento.getInteger(MEMENTO_SASH_WEIGHT1),
                m_memento.getInteger(MEMENTO_SASH_WEIGHT2)
            });

        // Storing on dispose saves the layout however the dialog ends: open, cancel, double click
        // or closing the window.
        parent.addDisposeListener(new DisposeListener(){
            public void widgetDisposed(DisposeEvent e) {
                storeMemento();
            }
        });

        return container;
    }

    private void createSashForm(Composite parent, Composite container) {
        m_sash = new SashForm(container, SWT.SMOOTH);
        m_sash.setOrientation(SWT.VERTICAL);
        m_sash.setFont(parent.getFont());
        m_sash.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        m_sash.setVisible(true);
    }

    private void createTreeviewer() {
        m_viewer = new TreeViewer(m_sash, SWT.FULL_SELECTION | SWT.H_SCROLL
                | SWT.V_SCROLL | SWT.BORDER);

        // The dialog itself handles selection changes to update the description pane and the open
        // button.
        m_viewer
                .addSelectionChangedListener(this);
        m_contentProvider = new ChooseWorkflowContentProvider();
        m_labelProvider = new ChooseWorkflowLabelProvider();
        m_viewer.setContentProvider(m_contentProvider);
        m_viewer.setLabelProvider(m_labelProvider);
        m_viewer.getTree().setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
        // A double click on a workflow shows it and closes the dialog without going through
        // okPressed; a double click on a group label does nothing here.
        m_viewer.addDoubleClickListener(new IDoubleClickListener() {

            @Override
            public void doubleClick(DoubleClickEvent event) {
                ISelection sel = event.getViewer().getSelection();
                if(sel instanceof TreeSelection){
                    TreeSelection tsel = (TreeSelection) sel;
                    if(tsel.getFirstElement() instanceof IWorkflowDescription){
                        final IWorkflowDescription currentWorkflow = (IWorkflowDescription) tsel.getFirstElement();
                        APIOperationStatus status = APIOperationStatus.getOkStatus();
                        currentWorkflow.show(status);
                        
                        if (!status.isAbsolutelyOk()) {
                            ErrorLog.INSTANCE.log(status);
                        }
                        // Closing directly avoids okPressed, so the workflow is shown only once.
                        close();
                    }

                }
            }
        });
    }

    private void createDescriptionArea() {
        Group descriptionGroup = new Group(m_sash, SWT.NONE);
        descriptionGroup.setText(WorkflowNLS.TITLE_DESCRIPTION());
        descriptionGroup.setLayoutData(GridDataFactory.fillDefaults().create());
        descriptionGroup.setLayout(new GridLayout());

        // The scrolled composite expands its content to the visible area and uses the minimum size
        // set in resizeDescription, so long wrapped text gets a vertical scroll bar.
        m_scDescription = new ScrolledComposite(descriptionGroup, SWT.V_SCROLL);
        GridData gd = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
        m_scDescription.setLayoutData(gd);

        m_description = new Text(m_scDescription, SWT.MULTI | SWT.WRAP);
        m_description.setLayoutData(new GridData(SWT.FILL, SWT.BEGINNING, true, false));
        m_description.setEditable(false);
        m_scDescription.setContent(m_description);
        m_scDescription.setExpandHorizontal(true);
        m_scDescription.setExpandVertical(true);
        // Each resize changes the wrap width, so the text height is recomputed.
        m_scDescription.addControlListener(new ControlAdapter(){
            @Override
            public void controlResized(ControlEvent e) {
                resizeDescription();
            }
        });
    }

    @Override
    protected void createButtonsForButtonBar(Composite parent) {
        // The open button is the default button, so pressing Enter runs okPressed.
        m_openButton = createButton(parent, IDialogConstants.OK_ID, WorkflowNLS.LABEL_WORKFLOW_OPEN(), true);
        createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
    }
    
    @Override
    protected void okPressed() {
        // The superclass sets the OK return code and closes the dialog; the workflow is shown
        // after that.
        super.okPressed();

        // the open button is enabled before anything has been selected
        if (m_selectedWorkflow == null) {
            return;
        }

        APIOperationStatus status = APIOperationStatus.getOkStatus();
        m_selectedWorkflow.show(status);
        
        if (!status.isAbsolutelyOk()) {
            ErrorLog.INSTANCE.log(status);
        }
        
    }
     
    private class ChooseWorkflowContentProvider implements ITreeContentProvider {

        @Override
        public Object[] getElements(Object inputElement) {
            // The roots are the group labels; the input object is not used, the model is read
            // straight from the map.
            return m_workflows.keySet().toArray();
        }

        @Override
        public Object[] getChildren(Object node) {
            // Builds a new array from the group's list, so the viewer never holds the map's own
            // list.
            ArrayList<IWorkflowDescription> children = new ArrayList<IWorkflowDescription>();
            for(IWorkflowDescription workflow : m_workflows.get(node)) {
                children.add(workflow);
            }
            return children.toArray();
        }

        @Override
        public Object getParent(Object node) {
            // No parent is tracked, so the viewer cannot walk upward from a workflow to its group.
            return null;
        }

        @Override
        public boolean hasChildren(Object element) {
            // Only group labels with a non-empty list have children; workflow descriptions are not
            // keys, so they are leaves.
            return (m_workflows.get(element)!=null)&&(!m_workflows.get(element).isEmpty());
        }

        @Override
        public void dispose() {
            //ignore
        }

        @Override
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
            //ignore
        }      
    }
    
    private class ChooseWorkflowLabelProvider implements ILabelProvider{

        @Override
        public Image getImage(Object element) {
            // Group labels have no icon.
            if(!(element instanceof IWorkflowDescription)){
                return null;
            }

            return ((IWorkflowDescription)element).getIcon();
        }

        @Override
        public String getText(Object element) {
            if(!(element instanceof IWorkflowDescription)){
                // Group labels are strings, so toString gives the label itself.
                return element.toString();
            }

            IWorkflowDescription desc = (IWorkflowDescription)element;
            String text = desc.getLabel();

            // With the launcher preference set, the id is appended, e.g. label "Build" and id
            // "wf.build" become "Build (wf.build)".
            if(PlugInLauncher2.getDefault().getPreferenceStore().getBoolean("pref_enable_workflow_features")){
                text = text + " (" + desc.getId() + ")";
            }
            return text;
        }

        @Override
        public void addListener(ILabelProviderListener listener) {
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isLabelProperty(Object element, String property) {
            return false;
        }

        @Override
        public void removeListener(ILabelProviderListener listener) {
        }
    }
    
    @Override
    public void selectionChanged(SelectionChangedEvent event) {
        // The tree viewer delivers structured selections, so the cast holds for events from it.
        IStructuredSelection selection = (IStructuredSelection) event.getSelection();
        // An emptied selection leaves the description, the button and the remembered workflow as
        // they were.
        if(selection.isEmpty()){
            return;
        }

        // A group label is selected: show the placeholder text and block opening.
        if(!(selection.getFirstElement() instanceof IWorkflowDescription)){
            m_description.setText(WorkflowNLS.LABEL_NO_WORKFLOW_SELECTED());
            m_openButton.setEnabled(false);
            return;
        }

        IWorkflowDescription desc = (IWorkflowDescription)selection.getFirstElement();
        // A null description is shown as empty text so the previous workflow's text does not
        // remain.
        if(desc.getDescription()!=null){
            m_description.setText(desc.getDescription());
        }
        else{
            m_description.setText("");
        }
        
        // The new text can have a different height, so the scroll minimum size is updated.
        resizeDescription();
        
        m_openButton.setEnabled(true);
        m_selectedWorkflow = desc;
    }

    private void resizeDescription() {
        if(m_scDescription.getContent()!= null){
            Rectangle r = m_scDescription.getClientArea();
            // Computing with the client width and a free height gives the wrapped text height at
            // that width; e.g. a 200 pixel wide pane with text needing 500 pixels scrolls
            // vertically.
            m_scDescription.setMinSize(m_description.computeSize(r.width, SWT.DEFAULT));
            m_scDescription.getContent().pack(true);
        }
    }

}
