/* Stand-in for the tresos Studio host platform class of the same name (lib2); not part of the Workflow plug-in. */
package lorlara.tresos.lib2.util.xmlparser;

import org.jdom.DefaultJDOMFactory;
import org.jdom.Element;
import org.jdom.Namespace;

/**
 * A JDOM factory creating {@link BaseXMLElement}s.
 */
public class BaseJDOMFactory extends DefaultJDOMFactory
{
    /** {@inheritDoc} */
    @Override
    public Element element(String name, Namespace namespace)
    {
        return new BaseXMLElement(name, namespace);
    }

    /** {@inheritDoc} */
    @Override
    public Element element(String name)
    {
        return new BaseXMLElement(name);
    }

    /** {@inheritDoc} */
    @Override
    public Element element(String name, String uri)
    {
        return new BaseXMLElement(name, uri);
    }

    /** {@inheritDoc} */
    @Override
    public Element element(String name, String prefix, String uri)
    {
        return new BaseXMLElement(name, prefix, uri);
    }
}
