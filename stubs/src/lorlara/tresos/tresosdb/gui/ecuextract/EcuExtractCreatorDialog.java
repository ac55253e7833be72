/* Stand-in for the tresos Studio host class EcuExtractCreatorDialog (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.gui.ecuextract;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import lorlara.tresos.launcher2.project.ConfigurationProject;
import lorlara.tresos.tresosdb.api.model.IEntity;
import lorlara.tresos.tresosdb.gui.ecuextract.EcuExtractCreatorPreferenceAccessor.SourceSwc;

/**
 * Asks for the settings of the ECU extract. OK writes them into the accessor; the caller saves them.
 */
public class EcuExtractCreatorDialog extends TitleAreaDialog
{
    private static final String TITLE = "Create ECU Extract";

    private final ImageDescriptor m_icon;

    private final ConfigurationProject m_project;

    private final IEntity m_root;

    private final EcuExtractCreatorPreferenceAccessor m_prefs;

    private Image m_titleImage;

    private Button m_mappingButton;

    private Button m_topLevelButton;

    private Text m_systemText;

    private Text m_ecuInstanceText;

    private Text m_topLevelCompositionText;

    /**
     * Creates the dialog.
     *
     * @param shell the parent shell
     * @param icon the title image, may be null
     * @param project the project
     * @param root the root entity of the project's model
     * @param prefs the settings shown and changed by the dialog
     */
    public EcuExtractCreatorDialog(Shell shell, ImageDescriptor icon, ConfigurationProject project, IEntity root,
        EcuExtractCreatorPreferenceAccessor prefs)
    {
        super(shell);
        m_icon = icon;
        m_project = project;
        m_root = root;
        m_prefs = prefs;
    }

    @Override
    protected void configureShell(Shell shell)
    {
        super.configureShell(shell);
        shell.setText(TITLE);
    }

    @Override
    protected Control createDialogArea(Composite parent)
    {
        Composite area = (Composite) super.createDialogArea(parent);
        setTitle(TITLE);
        setMessage("Create the ECU extract of project " + m_project.getName() + " (model " + m_root.getName() + ").");
        if (m_icon != null)
        {
            m_titleImage = m_icon.createImage();
            setTitleImage(m_titleImage);
        }

        Composite composite = new Composite(area, SWT.NONE);
        composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        composite.setLayout(new GridLayout(2, false));

        m_mappingButton = createRadioButton(composite, "From system mapping");
        m_topLevelButton = createRadioButton(composite, "From top-level composition");
        m_mappingButton.setSelection(m_prefs.getSourceSwc() == SourceSwc.MAPPING);
        m_topLevelButton.setSelection(m_prefs.getSourceSwc() == SourceSwc.TOP_LEVEL);

        m_systemText = createText(composite, "System:", m_prefs.getSystem());
        m_ecuInstanceText = createText(composite, "ECU instance:", m_prefs.getEcuInstance());
        m_topLevelCompositionText = createText(composite, "Top-level composition:", m_prefs.getTopLevelComposition());
        return area;
    }

    private static Button createRadioButton(Composite parent, String label)
    {
        Button button = new Button(parent, SWT.RADIO);
        button.setText(label);
        button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        return button;
    }

    private static Text createText(Composite parent, String label, String value)
    {
        new Label(parent, SWT.NONE).setText(label);
        Text text = new Text(parent, SWT.BORDER);
        text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        text.setText(value != null ? value : "");
        return text;
    }

    @Override
    protected void okPressed()
    {
        SourceSwc sourceSwc = null;
        if (m_mappingButton.getSelection())
        {
            sourceSwc = SourceSwc.MAPPING;
        }
        else if (m_topLevelButton.getSelection())
        {
            sourceSwc = SourceSwc.TOP_LEVEL;
        }
        m_prefs.setSourceSwc(sourceSwc);
        m_prefs.setSystem(m_systemText.getText());
        m_prefs.setEcuInstance(m_ecuInstanceText.getText());
        m_prefs.setTopLevelComposition(m_topLevelCompositionText.getText());
        super.okPressed();
    }

    @Override
    public boolean close()
    {
        boolean closed = super.close();
        if (m_titleImage != null)
        {
            m_titleImage.dispose();
            m_titleImage = null;
        }
        return closed;
    }
}
