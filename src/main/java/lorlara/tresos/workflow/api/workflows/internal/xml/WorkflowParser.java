/*
 * Reads one workflow XML file, validated against the bundled workflow_1_0 schema, into a
 * WorkflowDescription and a tree of GroupStep and ActionStep objects. Parsing happens in two
 * phases. parseWorkflowDescription builds and keeps the JDOM document and reads the root
 * attributes. parseWorkflowSteps later walks that same document, so it can only run after the
 * first phase succeeded. The walk recurses through parseChildren, parseGroupStep and
 * parseActionStep, and parseAction attaches commands to each action. Problems are added to the
 * caller's OperationStatus, and the recursion stops once that status is not ok, while a shared map
 * of step IDs rejects duplicates.
 */
package lorlara.tresos.workflow.api.workflows.internal.xml;

import lorlara.tresos.lib2.errorlog.ErrorLog;
import lorlara.tresos.lib2.platform.Images;
import lorlara.tresos.lib2.util.OperationStatus;
import lorlara.tresos.lib2.util.xmlparser.BaseJDOMFactory;
import lorlara.tresos.lib2.util.xmlparser.BaseSAXBuilder;
import lorlara.tresos.lib2.util.xmlparser.BaseXMLElement;
import lorlara.tresos.workflow.api.internal.generated.operationstatus.WorkflowOperationStatus;
import lorlara.tresos.workflow.api.plugin.PlugInWorkflowAPI;
import lorlara.tresos.workflow.api.workflows.internal.ActionCommand;
import lorlara.tresos.workflow.api.workflows.internal.ActionStep;
import lorlara.tresos.workflow.api.workflows.internal.GroupStep;
import lorlara.tresos.workflow.api.workflows.internal.Step;
import lorlara.tresos.workflow.api.workflows.internal.WorkflowDescription;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.jdom.Document;
import org.jdom.JDOMException;

public class WorkflowParser
{
    // the file containing the schema to validate the XML
    public static final String WORKFLOW_SCHEMA_FILE        = "lorlara/tresos/workflow/api/resources/workflow_1_0.xsd";          //$NON-NLS-1$

    /** The target namespace */
    public static final String         NAMESPACE_URI = "http://www.tresos.de/_projects/tresos/workflow_1_0.xsd"; //$NON-NLS-1$

    // a Map of the step IDs as keys and the corresponding parser line num
    // as content, used to detect duplicate step IDs.
    private Map<String, String>      m_stepIds        = new HashMap<String, String>();

    /**
     * Each parser is bound to a single workflow file; the document is cached so the step phase can
     * reuse it without reparsing.
     */
    private URL                      m_workflowURL    = null;
    private Document                 m_workflowDocument;

    public WorkflowParser(URL workflowURL)
    {
        this.m_workflowURL = workflowURL;
    }

    /**
     * Parses the workflow description.
     *
     * @return     <code>null</code> if not workflow could be parsed
     */
    public WorkflowDescription parseWorkflowDescription(OperationStatus status)
    {
        // On failure the status already carries the cause and no document is kept, so the early
        // return avoids dereferencing a null document.
        createXMLDocument(status);

        if(!status.isOk())
        {
            return null;
        }

        return parseDescription((BaseXMLElement) this.m_workflowDocument.getRootElement(), status);
    }

    private void createXMLDocument(OperationStatus status)
    {
        // The schema is looked up through the plugin class's loader, so the xsd must be packaged
        // on that loader's classpath.
        URL schemaURL =
            PlugInWorkflowAPI.class.getClassLoader().getResource(WORKFLOW_SCHEMA_FILE);

        URI schemaURI = null;
        try
        {
            schemaURI = schemaURL.toURI();
        }
        catch(URISyntaxException ex)
        {
            status.addStatus(WorkflowOperationStatus.ERROR_OPENING_WORKFLOW_SCHEMA(ex.getLocalizedMessage()), ex);
            return;
        }

        // Xerces expects external-schemaLocation as namespace/location pairs separated by
        // whitespace, e.g. the namespace URI, a space, then something like
        // file:/plugins/workflow/lorlara/tresos/workflow/api/resources/workflow_1_0.xsd.
        String schema =
            WorkflowParser.NAMESPACE_URI + " " + schemaURI.toASCIIString(); //$NON-NLS-1$  

        BaseSAXBuilder builder =
            new BaseSAXBuilder(
                "org.apache.xerces.parsers.SAXParser", new BaseJDOMFactory(), true); //$NON-NLS-1$

        // Turns on XML Schema validation, so schema violations surface as a JDOMException from
        // build and not later as odd model values.
        builder.setFeature("http://apache.org/xml/features/validation/schema", true); //$NON-NLS-1$
        // external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        builder.setProperty(
            "http://apache.org/xml/properties/schema/external-schemaLocation", schema); //$NON-NLS-1$

        builder.setFileName(this.m_workflowURL.getFile());

        try
        {
            // A malformed or schema-invalid file raises JDOMException and an unreadable one
            // IOException; each is reported with the file path and leaves the document unset.
            this.m_workflowDocument = builder.build(this.m_workflowURL);
        }
        catch(JDOMException e)
        {
            status.addStatus(WorkflowOperationStatus.XML_NOT_WELL_FORMED_OR_INVALID(this.m_workflowURL.getFile(), e.getMessage()), e);
            return;
        }
        catch(IOException e)
        {
            status.addStatus(WorkflowOperationStatus.PARSING_XML_FAILED(this.m_workflowURL.getFile()), e);
            return;
        }
    }

    private WorkflowDescription parseDescription(BaseXMLElement rootElement, OperationStatus status)
    {
        String elementName = rootElement.getName();

        // A root other than workflow yields null without adding anything to the status, so the
        // caller sees an ok status together with a null result.
        if(!elementName.equals("workflow")) //$NON-NLS-1$
        { 
            return null;
        }

        String iconPath = rootElement.getAttributeValue("icon");

        WorkflowDescription workflow =
            new WorkflowDescription(rootElement.getAttributeValue("id"), rootElement.getAttributeValue("label"), rootElement //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
                .getAttributeValue("description"), rootElement.getAttributeValue("version"), getImage(iconPath), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                this.m_workflowURL);

        return workflow;
    }

    /**
     * Parses the steps of the workflow description
     *
     * @return    <code>null</code> if the steps could not be parsed
     */
    public Step parseWorkflowSteps(String workflowId, OperationStatus status)
    {
        // Relies on the document cached by parseWorkflowDescription; calling this first, or after
        // that phase failed, finds no document.
        return parseTree((BaseXMLElement) this.m_workflowDocument.getRootElement(), workflowId, status);
    }

    private Step parseTree(BaseXMLElement rootElement, String workflowId, OperationStatus status)
    {
        String elementName = rootElement.getName( );

        if(!elementName.equals("workflow")) { //$NON-NLS-1$
            return null;
        }

        // The schema-validated layout is assumed here: the first child element of the root must be
        // the top-level group, otherwise no tree is built.
        BaseXMLElement    topGroup = (BaseXMLElement) rootElement.getChildren().get(0);

        if(!topGroup.getName().equals("group")) //$NON-NLS-1$
        { 
            return null;
        }

        String             type      = topGroup.getAttributeValue("type");  //$NON-NLS-1$
        GroupStep.GroupType groupType = GroupStep.GroupType.valueOfIgnoreCase(type);

        // The root group has no parent step, and parseBoolean treats a missing or non-"true"
        // attribute as false, so an absent repeatable means not repeatable.
        GroupStep rootStep =
            new GroupStep(null, topGroup.getAttributeValue("id"), topGroup.getAttributeValue("label"), topGroup.getAttributeValue("next"), //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$ //$NON-NLS-5$  //$NON-NLS-6$
                Boolean.parseBoolean(topGroup.getAttributeValue("repeatable")), groupType, topGroup.getChildText("description", topGroup.getNamespace()), Boolean.parseBoolean(topGroup.getAttributeValue("needsproject")), getBaseURL(), workflowId); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        // A fresh map per walk keeps IDs from an earlier call on the same parser from being
        // reported as duplicates; the top group's ID is seeded with its start line.
        this.m_stepIds = new HashMap<String, String>();
        this.m_stepIds.put(topGroup.getAttributeValue("id"), String.valueOf(topGroup.getStartLine())); //$NON-NLS-1$  //$NON-NLS-2$

        parseChildren(rootStep, topGroup, status);

        if(!status.isOk())
        {
            return null;
        }

        return rootStep;
    }

    private URL getBaseURL()
    {
        // Steps are given the directory holding the workflow file as a base URL, e.g.
        // /ws/.workflows/a.xml gives file:/ws/.workflows/, or null when there is no such
        // directory.
        File        file   = new File(this.m_workflowURL.getPath());
        File        parent = file.getParentFile();
        if(parent != null && parent.isDirectory())
        {
            try
            {
                return parent.getAbsoluteFile().toURI().toURL();
            }
            catch(MalformedURLException ex)
            {
                return null;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void parseChildren(GroupStep parent, BaseXMLElement parentElement, OperationStatus status)
    {
        List<BaseXMLElement> children = parentElement.getChildren();
        for(BaseXMLElement element : children)
        {
            Step    step = null;

            // Only group and action elements become steps; any other child, such as description,
            // leaves step null and is skipped below.
            if(element.getName().equals("group")) //$NON-NLS-1$
            {
                step = parseGroupStep(parent, element, status);

                // Checking after each child stops the loop at the first error, and each enclosing
                // level then returns through the same check.
                if(!status.isOk())
                {
                    return;
                }
            }
            else if(element.getName().equals("action")) //$NON-NLS-1$
            {
                step = parseActionStep(parent, element, status);

                if(!status.isOk())
                {
                    return;
                }
            }

            if(step == null)
            { 
                continue;
            }

            String    id = element.getAttributeValue("id");  //$NON-NLS-1$

            // A group's ID is recorded only after its whole subtree has been parsed, so if a group
            // shares its ID with one of its descendants, the clash is reported at the group's
            // line.
            if(this.m_stepIds.containsKey(id))
            {
                // The clashing step is not added and the remaining siblings are left unparsed.
                status.addStatus(WorkflowOperationStatus.DUPLICATE_STEP_ID( id, String.valueOf(element.getStartLine()), element.getFileName()));
                return;
            }
            this.m_stepIds.put(id, String.valueOf(element.getStartLine()));

            parent.addChild(step);
        }
    }

    private Step parseGroupStep(Step parent, BaseXMLElement element, OperationStatus status)
    {
        String             type      = element.getAttributeValue("type");       //$NON-NLS-1$
        GroupStep.GroupType groupType = GroupStep.GroupType.valueOfIgnoreCase(type);

        Step        step      = new GroupStep(parent, element.getAttributeValue("id"), element.getAttributeValue("label"), //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
            element.getAttributeValue("next"), Boolean.parseBoolean(element.getAttributeValue("repeatable")), groupType, element.getChildText("description", element.getNamespace()), Boolean.parseBoolean(element.getAttributeValue("needsproject")), getBaseURL(), parent.getWorkflowId());              //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

        parseChildren((GroupStep) step, element, status);
        return step;
    }

    private Step parseActionStep(Step parent, BaseXMLElement element, OperationStatus status)
    {
        Step step =
            new ActionStep(parent, element.getAttributeValue("id"), element.getAttributeValue("label"), element.getAttributeValue("next"), //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$
                Boolean.parseBoolean(element.getAttributeValue("repeatable")), element.getChildText("description", element.getNamespace()), Boolean.parseBoolean(element.getAttributeValue("needsproject")), getBaseURL(), parent.getWorkflowId()); //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

        // Commands are parsed right away; a missing-default error marks the status, and the caller
        // then returns without adding this step.
        parseAction((ActionStep) step, element, status);

        return step;
    }

    @SuppressWarnings("unchecked")
    private void parseAction(ActionStep actionStep, BaseXMLElement parentElement, OperationStatus status)
    {
        List<BaseXMLElement> children = parentElement.getChildren("command", parentElement.getNamespace()); //$NON-NLS-1$

        for(BaseXMLElement element : children)
        {
            ActionCommand command = null;
            if(element.getName().equals("command")) //$NON-NLS-1$
            {
                String type = element.getAttributeValue("type"); //$NON-NLS-1$

                    ActionCommand.CommandType commandType = ActionCommand.CommandType.valueOfIgnoreCase(type);
                command =
                    new ActionCommand(commandType, element.getAttributeValue("description"), //$NON-NLS-1$
                        element.getAttributeValue("serialization"), Boolean.parseBoolean(element.getAttributeValue("autoadvance"))); //$NON-NLS-1$  //$NON-NLS-2$
            }
            if(command != null)
            {
                actionStep.addCommand(command);
            }
        }

        // An action with no commands is accepted; with one or more commands, one must count as
        // default according to hasDefaultCommand.
        if(actionStep.getCommands().length > 0 && !actionStep.hasDefaultCommand())
        {
            status.addStatus(WorkflowOperationStatus.DEFAULT_COMMAND_MISSING( actionStep.getId(), 
                                                                              String.valueOf(parentElement.getStartLine()),
                                                                              parentElement.getFileName() ));
        }
    }
 
    private Image getImage(String imagePath)
    {
        // A missing or empty icon attribute means the workflow simply has no image.
        if(imagePath == null || "".equals(imagePath))
        { //$NON-NLS-1$
            return null;
        }

        // The icon path is resolved against the workflow file's directory, e.g. icons/wf.png next
        // to /ws/.workflows/a.xml becomes /ws/.workflows/icons/wf.png.
        String        path    = getWorkflowFileBasePath() + '/' + imagePath;
        File imgFile  = new File(path);
        if(!imgFile.exists())
        {
            return null;
        }

        // Images are cached in the shared registry under their absolute path, so several workflows
        // naming the same file reuse one Image.
        if(Images.getRegisteredImage(null, imgFile.getAbsolutePath()) != null)
        {
            return Images.getRegisteredImage(null, imgFile.getAbsolutePath());
        }

        Image image = null;
        try
        {
            image = new Image(null, imgFile.getCanonicalPath());
        }
        catch(IOException e)
        {
            // A failure while resolving the canonical path is logged and the workflow keeps no
            // icon, without touching the parse status.
            ErrorLog.INSTANCE.log( e );
            return null;
        }

        Images.registerImage(null, imgFile.getAbsolutePath(), image);
        return image;
    }

    private String getWorkflowFileBasePath()
    {
        // Gives the workflow file's directory as a plain path string, the base that getImage joins
        // icon paths to.
        File        file    = new File(this.m_workflowURL.getPath());
        return file.getParent();
    }
}
