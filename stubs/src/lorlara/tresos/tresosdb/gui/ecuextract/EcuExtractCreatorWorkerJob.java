/* Stand-in for the tresos Studio host class EcuExtractCreatorWorkerJob (tresosdb); not part of the Workflow plug-in. */
package lorlara.tresos.tresosdb.gui.ecuextract;

import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

import lorlara.tresos.lib2.job.AbstractResourceWorkerJob;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.tresosdb.api.model.IEntity;

/**
 * Writes the ECU extract {@code EcuExtract_<ecuId>.arxml} into the project.
 */
public class EcuExtractCreatorWorkerJob extends AbstractResourceWorkerJob
{
    private final EcuExtractCreatorPreferenceAccessor m_prefs;

    private final IEntity m_root;

    private final String m_ecuId;

    /**
     * Creates the job.
     *
     * @param prefs the settings of the ECU extract
     * @param root the root entity of the project's model
     * @param ecuId the id of the ECU
     */
    public EcuExtractCreatorWorkerJob(EcuExtractCreatorPreferenceAccessor prefs, IEntity root, String ecuId)
    {
        super("Create ECU Extract", true);
        m_prefs = prefs;
        m_root = root;
        m_ecuId = ecuId;
    }

    /**
     * Writes the file through the workspace.
     *
     * @return ok, or an error with the message of the failure
     */
    @Override
    public OperationStatus doRun()
    {
        OperationStatus status = OperationStatus.getOkStatus();
        IFile file = m_prefs.getProject().getProject().getFile("EcuExtract_" + m_ecuId + ".arxml");
        byte[] content = createContent().getBytes(StandardCharsets.UTF_8);
        try
        {
            if (file.exists())
            {
                file.setContents(content, IResource.FORCE | IResource.KEEP_HISTORY, null);
            }
            else
            {
                file.create(content, IResource.FORCE, null);
            }
        }
        catch (CoreException e)
        {
            status.addStatus(new OperationStatus("TRESOSDB_ECU_EXTRACT", IStatus.ERROR, new Object[] {e.getMessage()}, false), e);
        }
        return status;
    }

    private String createContent()
    {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        xml.append("<ecu-extract model=\"").append(escape(m_root.getName()));
        xml.append("\" ecu-id=\"").append(escape(m_ecuId)).append("\">\n");
        appendElement(xml, "source", m_prefs.getSourceSwc() != null ? m_prefs.getSourceSwc().name() : null);
        appendElement(xml, "system", m_prefs.getSystem());
        appendElement(xml, "ecu-instance", m_prefs.getEcuInstance());
        appendElement(xml, "top-level-composition", m_prefs.getTopLevelComposition());
        xml.append("</ecu-extract>\n");
        return xml.toString();
    }

    private static void appendElement(StringBuilder xml, String name, String value)
    {
        xml.append("  <").append(name).append('>').append(escape(value)).append("</").append(name).append(">\n");
    }

    private static String escape(String value)
    {
        if (value == null)
        {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
