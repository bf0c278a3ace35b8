// Stand-in for the obfuscated XML rule reader library: the reader, a SAX handler that runs a list
// of rules over a document with one user-data object. Paths run from the root; a namespaced
// element or attribute is written [namespaceURI]localName.
package com.a.a.a;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class b extends DefaultHandler {
    private final List<a> rules;
    private final Object userData;
    private final ArrayList<String> paths = new ArrayList<String>();
    /** The text of each open element that a CHARACTER rule reads, else null. */
    private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

    public b(List<a> rules, Object userData) {
        this.rules = rules;
        this.userData = userData;
    }

    /** Reads the document, calling the rules that match. */
    public final void a(InputStream in) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(in, this);
    }

    private static String name(String uri, String localName) {
        return uri == null || uri.isEmpty() ? localName : "[" + uri + "]" + localName;
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String path = (paths.isEmpty() ? "" : paths.get(paths.size() - 1)) + "/" + name(uri, localName);
        paths.add(path);
        StringBuilder text = null;
        for (a rule : rules) {
            if (!rule.path.equals(path)) {
                continue;
            }
            if (rule.type == c.TAG) {
                rule.a(true, userData);
            } else if (rule.type == c.ATTRIBUTE) {
                for (int i = 0; i < rule.attributes.length; i++) {
                    rule.a(i, value(attributes, rule.attributes[i]), userData);
                }
            } else {
                text = new StringBuilder();
            }
        }
        texts.add(text);
    }

    private static String value(Attributes attributes, String attribute) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (name(attributes.getURI(i), attributes.getLocalName(i)).equals(attribute)) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
        for (StringBuilder text : texts) {
            if (text != null) {
                text.append(ch, start, length);
            }
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        int last = paths.size() - 1;
        String path = paths.remove(last);
        StringBuilder text = texts.remove(last);
        for (a rule : rules) {
            if (rule.path.equals(path) && rule.type == c.CHARACTER) {
                rule.a(text.toString(), userData);
            }
        }
        for (a rule : rules) {
            if (rule.path.equals(path) && rule.type == c.TAG) {
                rule.a(false, userData);
            }
        }
    }
}
