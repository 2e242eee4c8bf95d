/*
 * Parses an XML stream with SAX into an XMLTag tree. A SAX handler is built around this parser.
 * The public static methods let that handler read and update the parser's private state: the
 * tag-name-to-class map, the stack of open tags, the text buffer, and the current tag and value.
 * After parsing ends, unmarshall returns whatever the current tag was last set to.
 */
package com.dorbenor.internetcheckapp.spectators.view.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import unnamed.XmlSaxHandler;

public class XMLParser {

    /**
     * Holds its own copy of the constructor's map, so later changes to the caller's map do not
     * show here.
     */
    private Map<String, Class> classMap = new HashMap();
    private Stack<XMLTag> tagStack = new Stack();
    private StringBuilder textBuffer = new StringBuilder();

    private XMLTag currentTag;
    private String currentValue;

    /**
     * Returns the tag it stores, so a caller can assign and use it in one expression.
     */
    public static XMLTag setCurrentTag(XMLParser parser, XMLTag tag) {
        parser.currentTag = tag;
        return tag;
    }

    public static String setCurrentValue(XMLParser parser, String value) {
        parser.currentValue = value;
        return value;
    }

    public static Map<String, Class> getClassMap(XMLParser parser) {
        return parser.classMap;
    }

    public static Stack<XMLTag> getTagStack(XMLParser parser) {
        return parser.tagStack;
    }

    public static String getCurrentValue(XMLParser parser) {
        return parser.currentValue;
    }

    public static StringBuilder getTextBuffer(XMLParser parser) {
        return parser.textBuffer;
    }

    public XMLParser(Map<String, ? extends Class> classMap) {
        // A null map leaves the class map empty.
        if (classMap != null) {
            this.classMap.putAll(classMap);
        }
    }

    /**
     * Any failure, whether in factory setup, in the parser, or thrown by the handler, is rethrown
     * as an IOException. That IOException carries only the original exception's text.
     */
    public XMLTag unmarshall(InputStream is) throws IOException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Must run before newSAXParser, because factory features apply to parsers created
            // afterwards.
            disableExternalEntities(factory);
            SAXParser parser = factory.newSAXParser();
            parser.parse(is, new XmlSaxHandler(this));
        } catch (Exception e) {
            throw new IOException("caused by " + e);
        }
        // Null if the handler never set a current tag.
        return this.currentTag;
    }

    // Turns off external entity resolution where the parser supports it.
    private static void disableExternalEntities(SAXParserFactory factory) {
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities"
        };
        for (String feature : features) {
            try {
                // A parser that rejects a feature throws. That is ignored, so parsing goes ahead
                // with its default for that feature.
                factory.setFeature(feature, false);
            } catch (Exception ignored) {
                // feature not supported by this parser
            }
        }
    }
}
