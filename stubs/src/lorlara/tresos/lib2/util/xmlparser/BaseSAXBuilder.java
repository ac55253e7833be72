/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.xmlparser;

import org.jdom.Element;
import org.jdom.JDOMFactory;
import org.jdom.input.SAXBuilder;
import org.jdom.input.SAXHandler;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * A SAX builder that stamps each {@link BaseXMLElement} with its start line and the file name.
 */
public class BaseSAXBuilder extends SAXBuilder
{
    private String m_fileName;

    /**
     * Creates the builder.
     *
     * @param saxDriverClass the class name of the SAX parser
     * @param factory the factory of the JDOM nodes, e.g. a {@link BaseJDOMFactory}
     * @param validate whether to validate
     */
    public BaseSAXBuilder(String saxDriverClass, JDOMFactory factory, boolean validate)
    {
        super(saxDriverClass, validate);
        setFactory(factory);
    }

    /**
     * @param fileName the file name to put on the elements built
     */
    public void setFileName(String fileName)
    {
        m_fileName = fileName;
    }

    /** {@inheritDoc} */
    @Override
    protected SAXHandler createContentHandler()
    {
        return new LocatingHandler(getFactory());
    }

    /** A SAX handler stamping the elements it creates. */
    private class LocatingHandler extends SAXHandler
    {
        LocatingHandler(JDOMFactory factory)
        {
            super(factory);
        }

        @Override
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
            throws SAXException
        {
            super.startElement(namespaceURI, localName, qName, atts);
            Element element = getCurrentElement();
            if (element instanceof BaseXMLElement baseElement)
            {
                Locator locator = getDocumentLocator();
                if (locator != null)
                {
                    baseElement.setStartLine(locator.getLineNumber());
                }
                baseElement.setFileName(m_fileName);
            }
        }
    }
}
