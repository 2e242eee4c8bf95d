/*
 * Builds a tree of XMLTag objects from SAX events, keeping its state inside the given XMLParser: a
 * class map from element name to tag class, a stack of open tags, the name of the current plain
 * element and a text buffer. Mapped elements are created and pushed on start, then on end popped
 * and attached to their parent or kept as the result. Text of plain elements is buffered and
 * applied to the tag on top of the stack.
 */
package unnamed;

import com.dorbenor.internetcheckapp.spectators.view.util.XMLParser;
import com.dorbenor.internetcheckapp.spectators.view.util.XMLTag;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX2 handler class
 */
public class XmlSaxHandler extends DefaultHandler {

	final XMLParser parser;
	
	public XmlSaxHandler(XMLParser parser) {
		this.parser = parser;
	}

    @Override
    public void startElement(String namespaceURI, String localName, String qname, Attributes attr) throws SAXException {
        // Lookup uses the qualified name, so prefixed elements must be mapped with their prefix.
        Class<? extends XMLTag> tagClass = XMLParser.getClassMap(parser).get(qname);
        if (tagClass != null) {  // our tag
            try {
                // Needs a public no-argument constructor; any failure, including one from an
                // attribute setter, is rethrown as a SAXException carrying only its text.
                XMLTag child = tagClass.newInstance();
                applyAttributes(attr, child);
                XMLParser.getTagStack(parser).push(child);
            } catch (Exception e) {
                throw new SAXException("caused by " + e);
            }
        } else {  // not our tag
            // The name is remembered so characters are buffered until its end tag.
            XMLParser.setCurrentValue(parser, qname);
        }
    }
    
    private void applyAttributes(Attributes attr, XMLTag child) {
        if (attr == null) return;
        // Attributes are applied last to first.
        for (int i = attr.getLength() - 1; i >= 0; --i) {
            child.setAttributeValue(attr.getQName(i), attr.getValue(i));
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text outside a plain element is dropped, including whitespace between mapped tags.
        if (XMLParser.getCurrentValue(parser) == null) return;
        XMLParser.getTextBuffer(parser).append(ch, start, length);
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qname) throws SAXException {
        // An end tag arriving with no open mapped tag, such as an unmapped root element, aborts
        // the parse.
        if (XMLParser.getTagStack(parser).isEmpty())
            throw new SAXException("no mapping for " + qname);
        
        if (XMLParser.getCurrentValue(parser) != null && XMLParser.getCurrentValue(parser).equals(qname)) {
            // text of a non-tag element becomes an attribute of the enclosing tag
            XMLParser.getTagStack(parser).peek().setAttributeValue(XMLParser.getCurrentValue(parser), XMLParser.getTextBuffer(parser).toString());
            XMLParser.setCurrentValue(parser, null);
            XMLParser.getTextBuffer(parser).setLength(0);
        }
        else {
            // Any other end tag closes the mapped tag on top of the stack, which matches nesting
            // because SAX ends elements in reverse order of their start.
            XMLTag child = XMLParser.getTagStack(parser).pop();
            if (!XMLParser.getTagStack(parser).isEmpty()) {
                XMLParser.getTagStack(parser).peek().addChild(child);
            }
            else {
                XMLParser.setCurrentTag(parser, child);  // the root XMLTag for this parse
            }
            XMLParser.setCurrentValue(parser, null);
        }
    }
}
