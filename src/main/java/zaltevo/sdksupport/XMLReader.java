/*
 * Parses a support bundle XML file or InputSource into a DOM with external entities and external
 * DTD loading turned off, then answers lookups on it. A container element is found by tag name and
 * string attribute values; its child elements' attributes are Base64-decoded into byte arrays and
 * can be filtered by byte or string values. matchAttributes is the shared comparison for both
 * steps. getAttributeValues gathers the distinct values of one attribute across all elements with
 * a given tag.
 */
package zaltevo.sdksupport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.xerces.impl.dv.util.Base64;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLReader
{
    /**
     * The parsed, normalized document that every lookup method reads.
     */
    private Document m_Document = null;

    // characters that are percent-encoded in file names passed to the parser
    public static final char PERCENT = '%';
    public static final char HASH = '#';
    public static final char CURLY_LEFT_BRACE = '{';
    public static final char CURLY_RIGHT_BRACE = '}';
    public static final char CARET = '^';
    public static final char SQUARE_LEFT_BRACKET = '[';
    public static final char SQUARE_RIGHT_BRACKET = ']';
    public static final char TILDA = '`';

    public XMLReader(String fileName) throws SAXException, IOException
    {
        // The file name is percent-encoded before parsing because the parser takes it as a URL
        // string.
        initialize(fileName);
    }

    public XMLReader(InputSource is) throws SAXException, IOException
    {
		DOMParser parser = new DOMParser();
		disableExternalEntities(parser);
		parser.parse(is);
		m_Document = parser.getDocument();
		m_Document.normalize();
    }

    /**
     * Initializes the parser.
     *
     * @param fileName
     */
    private void initialize(String fileName)
        throws SAXException, IOException
    {
		DOMParser parser = new DOMParser();
		disableExternalEntities(parser);
		// For example "data#1.xml" is passed to the parser as "data%231.xml".
		parser.parse(convertToURLCompatibleName(fileName));
        m_Document = parser.getDocument();
        m_Document.normalize();
    }

    /**
     * Keeps the parser from resolving external entities and DTDs.
     */
    private static void disableExternalEntities(DOMParser parser)
        throws SAXException
    {
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    
   /**
    * Convert outputFilePath to be URL compatible by percent-encoding
    * the characters that are not allowed in a URL.
    *
    * @param outputFilePath A String object of the outputFilePath
    * @return An URL compatible String object of the same file
    */
    String convertToURLCompatibleName(String outputFilePath) {
    	String processedOutputPath = outputFilePath;
    	
    	// Percent is replaced first so the "%" signs added by the later replacements are not
    	// encoded again; "%" becomes "%25".
    	Pattern pattern = Pattern.compile("\\" + "" + PERCENT);
		Matcher matcher = pattern.matcher(processedOutputPath);
		// Hex digits come from Integer.toHexString and are lowercase, so '{' becomes "%7b".
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(PERCENT));
		
		pattern = Pattern.compile("\\" + "" + HASH);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(HASH));
		
		pattern = Pattern.compile("\\" + "" + CURLY_LEFT_BRACE);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(CURLY_LEFT_BRACE));
		
		pattern = Pattern.compile("\\" + "" + CURLY_RIGHT_BRACE);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(CURLY_RIGHT_BRACE));
		
		pattern = Pattern.compile("\\" + "" + CARET);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(CARET));
		
		pattern = Pattern.compile("\\" + "" + SQUARE_LEFT_BRACKET);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(SQUARE_LEFT_BRACKET));
		
		pattern = Pattern.compile("\\" + "" + SQUARE_RIGHT_BRACKET);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(SQUARE_RIGHT_BRACKET));
		
		pattern = Pattern.compile("\\" + "" + TILDA);
		matcher = pattern.matcher(processedOutputPath);
		processedOutputPath = matcher.replaceAll("%" + Integer.toHexString(TILDA));
		
		return processedOutputPath;
    }
    
    
    /**
     * Reads into a map data from an element...
     */
    public Map readElement(String inName, Map inAttribs,
        String rtName, Map rtAttribs)
    {
        Map results = new HashMap();
        Element e = null;
        NodeList nl = null;
        int length = -1;
        // With no container name, the first element named rtName is used and its own attributes
        // are returned as strings; SupportDataReader reads SUPPORT_BUNDLE this way.
        if(null == inName) {
            if(null != rtName) {
                e = getElement(rtName);
                if(null != e) {
                    results = getAttributesFromElement(e, false);
                }
            }
        }
        else {
            // The container is the first element named inName whose attributes match inAttribs,
            // such as a PROC with CallNumber "549".
            e = getElement(inName, inAttribs);
            if(null != e) {
                nl = e.getChildNodes();
                length = nl.getLength();

                // Handle empty nodes
                if(length == 0) {
                    return results;
                }

                // Handle specific nodes within provided return attributes
                if(null != rtAttribs && ! rtAttribs.isEmpty()) {
                    // Each child is cast to Element, so the container must hold only element
                    // children; rtName is not checked against the child's tag in this branch.
                    for(int i = 0; i < length; i++) {
                        // Child attributes are Base64-decoded so byte[] filter values such as
                        // "arg" and "controller" compare by content.
                        results = getAttributesFromElement((Element)nl.item(i), true);
                        if(matchAttributes(rtAttribs, results)) {
                            return results;
                        }
                    }
                    // No child matched, so an empty map is returned and the caller sees size 0.
                    results = new HashMap();
                }
                // Handle even the first node / no matching for given arguments
                else {
                    // Without a filter the first child's attributes are returned.
                    results = getAttributesFromElement((Element)nl.item(0), true);
                }
            }
        }
        return results;
    }

    /**
     * Reads into an array of maps data from an element...
     *
     * @return  ArrayList
     */
    public ArrayList readElements(String inName, Map inAttribs)
    {
        ArrayList results = new ArrayList();
        Element e = null;
        NodeList nl = null;
        int length = -1;
        e = getElement(inName, inAttribs);
        if(null != e) {
            nl = e.getChildNodes();
            length = nl.getLength();
            for(int i = 0; i < length; i++) {
                // Every child is decoded the same way as in readElement, in document order.
                results.add(getAttributesFromElement((Element)nl.item(i), true));
            }
        }
        return results;
    }

    /**
     * Tests whether the entries of one map match those of another;
     * keys missing from the second map are skipped.
     */
    private boolean matchAttributes(Map attribs, Map element)
    {
        Iterator it = null;
        String attribMatch = null;
        Object matchBytes = null;
        Object matchObject = null;
        // Stays false, so an empty filter map never matches.
        boolean retVal = false;

        it = attribs.keySet().iterator();
        while(it.hasNext()) {
            attribMatch = (String)it.next();
            matchObject = attribs.get(attribMatch);
            matchBytes = element.get(attribMatch);
            // A key absent from the element is skipped; for example a filter with "tray" still
            // matches a CallInstance that has no tray attribute.
            if(null == matchBytes) {
                if(it.hasNext()) {
                    continue;
                }
                else {
                    // If the last key is absent and every earlier key matched, the maps match.
                    return true;
                }
            }

            // Byte arrays are compared by content with Arrays.equals; other values use equals.
            if(matchObject instanceof byte[]) {
                if(Arrays.equals((byte[])matchObject, (byte[])matchBytes)) {
                    if(it.hasNext()) {
                        continue;
                    }
                    else {
                        return true;
                    }
                }
            }
            else {
                if(matchObject.equals(matchBytes)) {
                    if(it.hasNext()) {
                        continue;
                    }
                    else {
                        return true;
                    }
                }
            }
            // The first differing value ends the loop with false.
            break;
        }

        return retVal;
    }

    /**
     * Locates an element...
     */
    private Element getElement(String elementName, Map elementAttributes)
    {
        Element n = null;
        Element top = null;
        NodeList nl = null;
        if(elementName == null) {
            return n;
        }
        nl = m_Document.getElementsByTagName(elementName);
        for(int i = 0; i < nl.getLength(); i++) {
            top = (Element)nl.item(i);
            // Returns the first element in document order whose attributes match, and an empty map
            // in elementAttributes matches nothing.
            if(matchAttributes(elementAttributes,
                getAttributesFromElement(top, false))) {
                  return top;
            }
        }
        return null;
    }

    /**
     * Locates the first element of given name...
     */
    private Element getElement(String elementName)
    {
        Element element = null;
        NodeList elements = null;

        if(elementName == null) {
            return element;
        }

        elements = m_Document.getElementsByTagName(elementName);
        if(elements != null && elements.getLength() > 0) {
          element = (Element) elements.item(0);
        }
        return element;
    }


    /**
     * Retrieve all nodes under given element name...
     */
    public NodeList getAllElements(String elementName)
    {
        if(elementName == null) {
            return null;
        }
        // Elements come back in document order.
        return m_Document.getElementsByTagName(elementName);
    }

    /**
     * Extracts attributes...
     *
     */
    private Map getAttributesFromElement(Element e, boolean useBase64)
    {
        Map returnAttributes = new HashMap();
        NamedNodeMap as = null;
        int length = -1;
        Node attrib = null;
        String key = null;
        String value = null;

        as = e.getAttributes();
        length = as.getLength();
        for(int k = 0; k < length; k++) {
            attrib = as.item(k);
            key = attrib.getNodeName();
            value = attrib.getNodeValue();
            if(useBase64) {
                // Every attribute, including CallNumber, is decoded when useBase64 is set.
                returnAttributes.put(key, Base64.decode(value));
            }
            else {
                returnAttributes.put(key, value);
            }
        }
        return returnAttributes;
    }

    /**
     * Retrieves all like elements' attribute values...
     *
     */
    public ArrayList getAttributeValues(String elementName, String attributeName,
        boolean useBase64)
    {
        ArrayList returnAttributes = new ArrayList();
        HashSet attributeTree = new HashSet();
        NodeList elements = null;
        Element element = null;
        String value = null;

        /* get the first level nodes.*/
        elements = m_Document.getElementsByTagName(elementName);

        for(int j = 0; j < elements.getLength(); j++) {
            element = (Element) elements.item(j);
            value = element.getAttribute(attributeName);

            // getAttribute returns "" for a missing attribute, so absent values are skipped, as
            // are values of only one character.
            if(value != null && value.length() > 1) {
                // The HashSet drops duplicates, so a controller token seen in many CallInstance
                // elements is listed once; the list order is not document order.
                attributeTree.add(value);
            }
        }
        Iterator it = attributeTree.iterator();
        while(it.hasNext()) {
            value = (String) it.next();
            if(useBase64) {
                returnAttributes.add(Base64.decode(value));
            }
            else {
                returnAttributes.add(value);
            }
        }
        return returnAttributes;
    }
}
