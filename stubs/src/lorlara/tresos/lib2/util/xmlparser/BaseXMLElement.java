/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.xmlparser;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A JDOM element that knows the file and line it was read from.
 */
public class BaseXMLElement extends Element
{
    private static final long serialVersionUID = 1L;

    private int m_startLine;

    private String m_fileName;

    /**
     * Creates an element in a namespace.
     *
     * @param name the local name
     * @param namespace the namespace
     */
    public BaseXMLElement(String name, Namespace namespace)
    {
        super(name, namespace);
    }

    /**
     * Creates an element in no namespace.
     *
     * @param name the local name
     */
    public BaseXMLElement(String name)
    {
        super(name);
    }

    /**
     * Creates an element in a namespace given by its URI.
     *
     * @param name the local name
     * @param uri the namespace URI
     */
    public BaseXMLElement(String name, String uri)
    {
        super(name, uri);
    }

    /**
     * Creates an element in a namespace given by prefix and URI.
     *
     * @param name the local name
     * @param prefix the namespace prefix
     * @param uri the namespace URI
     */
    public BaseXMLElement(String name, String prefix, String uri)
    {
        super(name, prefix, uri);
    }

    /**
     * @return the line of the element's start tag
     */
    public int getStartLine()
    {
        return m_startLine;
    }

    /**
     * @param startLine the line of the element's start tag
     */
    public void setStartLine(int startLine)
    {
        m_startLine = startLine;
    }

    /**
     * @return the name of the file the element was read from
     */
    public String getFileName()
    {
        return m_fileName;
    }

    /**
     * @param fileName the name of the file the element was read from
     */
    public void setFileName(String fileName)
    {
        m_fileName = fileName;
    }
}
