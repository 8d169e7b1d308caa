package zaltevo.sdksupport;

import zaltevo.trace.Trace;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xerces.impl.dv.util.Base64;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Builds the support data XML document in memory and writes it to a file on commit: one
 * SUPPORT_BUNDLE root holding header attributes, with one container element per set of
 * attributes (such as PROC per CallNumber) whose children carry base64-encoded attributes.
 * No whitespace is written between elements, since XMLReader reads every child as an element.
 */
public class XMLWriter
{
    private static final String ROOT_ELEMENT = "SUPPORT_BUNDLE";

    private String m_FileName = null;
    private Document m_Document = null;
    /**
     * Container elements already created, keyed by element name and attributes.
     */
    private Map<List<Object>, Element> m_Containers = new HashMap<List<Object>, Element>();

    public XMLWriter(String fileName) throws ParserConfigurationException
    {
        m_FileName = fileName;
        // The document starts empty, and the first write creates its root element.
        m_Document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    /**
     * Writes an element.
     * <p>
     * With inName null, the attributes rtAttribs are set as plain strings on the first rtName
     * element, which is created (as the root if the document has none) when missing.
     * <p>
     * Otherwise the first inName element whose attributes equal inAttribs is found, or created
     * under the root, and an rtName child is appended to it whose attributes are the base64 forms
     * of the byte[] values of rtAttribs. Null values are left out.
     *
     * @param inName     name of the containing element, or null
     * @param inAttribs  attributes (String values) identifying the containing element
     * @param rtName     name of the element written
     * @param rtAttribs  attributes of the element written; may be null
     */
    public synchronized void writeElement(String inName, Map inAttribs, String rtName, Map rtAttribs)
    {
        if (inName == null)
        {
            Element element = null;
            // The search covers the whole document including the root, so an rtName equal to the
            // root's name reuses the root.
            NodeList elements = m_Document.getElementsByTagName(rtName);
            if (elements.getLength() > 0)
            {
                element = (Element) elements.item(0);
            }
            else
            {
                element = m_Document.createElement(rtName);
                // On an empty document this header element becomes the root, and containers are
                // later added under it rather than under SUPPORT_BUNDLE.
                appendToRoot(element);
            }
            // Writing the same header again merges attributes, with a later value replacing an
            // earlier one of the same name.
            setAttributes(element, rtAttribs, false);
        }
        else
        {
            Element container = findContainer(inName, inAttribs);
            Element element = m_Document.createElement(rtName);
            // Every non-null value must be a byte[]; any other type throws ClassCastException.
            setAttributes(element, rtAttribs, true);
            container.appendChild(element);
        }
    }

    /**
     * Writes the document to the file in UTF-8, without indentation. Errors are traced.
     */
    public synchronized void commit()
    {
        // An existing file is overwritten. The document stays in memory, so commit can be
        // repeated.
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(m_FileName)))
        {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.METHOD, "xml");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.setOutputProperty(OutputKeys.INDENT, "no");
            transformer.transform(new DOMSource(m_Document), new StreamResult(out));
        }
        catch (Exception e)
        {
            // Failures, including opening the file, are traced and not thrown, so the caller
            // cannot tell the file was not written.
            Trace.getComponent(66).printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * Appends the element under the root, or makes it the root if the document has none.
     */
    private void appendToRoot(Element element)
    {
        Element root = m_Document.getDocumentElement();
        if (root == null)
        {
            // A document holds a single element child, so a second element must go under the root.
            m_Document.appendChild(element);
        }
        else
        {
            root.appendChild(element);
        }
    }

    /**
     * Returns the inName element with the attributes inAttribs, creating it under the root (itself
     * created as SUPPORT_BUNDLE if missing) on first use.
     */
    private Element findContainer(String inName, Map<?, ?> inAttribs)
    {
        // Nulls are dropped as in setAttributes, so the key matches the attributes actually
        // written.
        Map<String, String> attribs = toStringMap(inAttribs);
        List<Object> key = Arrays.asList(inName, attribs);
        Element container = m_Containers.get(key);
        if (container != null)
        {
            return container;
        }

        // SUPPORT_BUNDLE is made only when there is no root yet; a header element written first
        // stays the root.
        if (m_Document.getDocumentElement() == null)
        {
            m_Document.appendChild(m_Document.createElement(ROOT_ELEMENT));
        }
        container = m_Document.createElement(inName);
        // Container attributes are plain strings, the same values that form the key.
        setAttributes(container, inAttribs, false);
        m_Document.getDocumentElement().appendChild(container);
        m_Containers.put(key, container);
        return container;
    }

    /**
     * The non-null entries of the map as strings, sorted by name.
     */
    private static Map<String, String> toStringMap(Map<?, ?> attribs)
    {
        // The TreeMap sorts by name. Keys whose string forms coincide collapse, and the one
        // iterated last wins.
        Map<String, String> result = new TreeMap<String, String>();
        if (attribs != null)
        {
            for (Map.Entry<?, ?> entry : attribs.entrySet())
            {
                if (entry.getValue() != null)
                {
                    result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        }
        return result;
    }

    /**
     * Sets the non-null entries as attributes: with useBase64 the base64 form of each byte[]
     * value, otherwise each value's string form.
     */
    private static void setAttributes(Element element, Map<?, ?> attribs, boolean useBase64)
    {
        if (attribs == null)
        {
            return;
        }
        for (Map.Entry<?, ?> entry : attribs.entrySet())
        {
            Object value = entry.getValue();
            if (value == null)
            {
                continue;
            }
            // For example, the bytes {1, 2, 3} encode as "AQID".
            String text = useBase64 ? Base64.encode((byte[]) value) : String.valueOf(value);
            // setAttribute replaces an existing attribute of the same name.
            element.setAttribute(String.valueOf(entry.getKey()), text);
        }
    }
}
