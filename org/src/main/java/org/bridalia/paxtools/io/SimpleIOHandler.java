/*
 * Parses RDF/XML with a namespace-aware DOM parser into a new level 3 model in two passes. First
 * it creates an element for each top-level child in the BioPAX namespace whose local name is a
 * known type. Then it fills each element's properties, resolving rdf:resource against the ids made
 * in the first pass. Prefixed namespace declarations and xml:base are copied into the model's
 * prefix map, which SimpleExporter writes back out. Unknown types, properties and unparsable
 * values are logged and skipped rather than failing the read.
 */
package org.bridalia.paxtools.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bridalia.paxtools.controller.EditorMap;
import org.bridalia.paxtools.controller.EditorMap.PropertyEditor;
import org.bridalia.paxtools.io.simpleIO.SimpleExporter;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.BioPAXLevel;
import org.bridalia.paxtools.model.Model;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads and writes BioPAX Level 3 RDF/XML. Ids are read from rdf:about or rdf:ID against the
 * file's xml:base; a type or property this library does not know is skipped with a warning.
 */
public class SimpleIOHandler
{
	private static final Log log = LogFactory.getLog(SimpleIOHandler.class);
	private final BioPAXLevel level = BioPAXLevel.L3;
	private final EditorMap editorMap = new EditorMap();

	public Model convertFromOWL(InputStream in) throws IOException
	{
		Element root;
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(in).getDocumentElement();
		}
		catch (SAXException e)
		{
			// Parse errors surface as IOException, so callers handle one exception type for both
			// I/O and format problems.
			throw new IOException("Not an RDF/XML file: " + e.getMessage(), e);
		}
		catch (ParserConfigurationException e)
		{
			throw new IOException(e);
		}

		Model model = level.getDefaultFactory().createModel();
		// An absent xml:base gives an empty string, and then no "" entry is stored below.
		String base = root.getAttributeNS(XMLConstants.XML_NS_URI, "base");
		NamedNodeMap attributes = root.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
		{
			Attr attribute = (Attr) attributes.item(i);
			// Only prefixed declarations (xmlns:p) are kept; a default xmlns has no prefix and is
			// not stored.
			if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI.equals(attribute.getNamespaceURI())
					&& null != attribute.getPrefix())
			{
				model.getNameSpacePrefixMap().put(attribute.getLocalName(), attribute.getValue());
			}
		}
		if (!base.isEmpty())
		{
			model.getNameSpacePrefixMap().put("", base);
		}

		// First every element, then their properties, which may refer to elements further on.
		Map<Element, BioPAXElement> read = new LinkedHashMap<Element, BioPAXElement>();
		for (Element node : children(root))
		{
			// Top-level children outside the BioPAX namespace, such as owl:Ontology, are ignored
			// silently.
			if (!level.getNameSpace().equals(node.getNamespaceURI()))
			{
				continue;
			}
			Class<? extends BioPAXElement> type = editorMap.getType(node.getLocalName());
			if (null == type)
			{
				log.warn("Skipping an element of unknown type " + node.getLocalName());
				continue;
			}
			String id = node.hasAttributeNS(SimpleExporter.RDF, "ID")
					? (base.endsWith("#") ? base : base + "#") + node.getAttributeNS(SimpleExporter.RDF, "ID")
					: resolve(base, node.getAttributeNS(SimpleExporter.RDF, "about"));
			// addNew throws on a duplicate id, which aborts the whole read.
			read.put(node, model.addNew(type, id));
		}
		for (Map.Entry<Element, BioPAXElement> entry : read.entrySet())
		{
			BioPAXElement element = entry.getValue();
			for (Element property : children(entry.getKey()))
			{
				PropertyEditor editor = editorMap.getEditor(property.getLocalName(), EditorMap.getModelInterface(element));
				if (null == editor)
				{
					log.warn("Skipping unknown property " + property.getLocalName() + " of " + element.getRDFId());
					continue;
				}
				boolean reference = property.hasAttributeNS(SimpleExporter.RDF, "resource");
				String text = reference ? resolve(base, property.getAttributeNS(SimpleExporter.RDF, "resource"))
						: property.getTextContent().trim();
				// A reference to an id not created in the first pass yields null and is skipped.
				Object value = reference ? model.getByID(text) : parse(editor.getRange(), text);
				// The range check also rejects a reference to an element of the wrong type, and
				// plain text given where an element is expected, since parse returns a String for
				// such a range.
				if (null == value || !editor.getRange().isInstance(value))
				{
					log.warn("Skipping value " + text + " of " + property.getLocalName() + " of " + element.getRDFId());
					continue;
				}
				// For a multiple-cardinality property this adds, so repeated tags accumulate into
				// its set.
				editor.setValue(element, value);
			}
		}
		return model;
	}

	public void convertToOWL(Model model, OutputStream out) throws IOException
	{
		new SimpleExporter(level).convertToOWL(model, out);
	}

	public EditorMap getEditorMap()
	{
		return editorMap;
	}

	public BioPAXLevel getLevel()
	{
		return level;
	}

	private static String resolve(String base, String uri)
	{
		return uri.startsWith("#") ? base.replaceFirst("#.*$", "") + uri : uri;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object parse(Class<?> range, String text)
	{
		try
		{
			// Enum names must match exactly; Enum.valueOf throws IllegalArgumentException and
			// NumberFormatException is a subclass of it, so a bad value returns null.
			// Boolean.valueOf never fails: anything but "true", in any case, is false.
			if (range.isEnum())
			{
				return Enum.valueOf((Class<Enum>) range, text);
			}
			if (Float.class == range)
			{
				return Float.valueOf(text);
			}
			if (Integer.class == range)
			{
				return Integer.valueOf(text);
			}
			return Boolean.class == range ? Boolean.valueOf(text) : text;
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	private static Iterable<Element> children(Element parent)
	{
		// Direct Element children only; text, whitespace and comment nodes are dropped.
		List<Element> elements = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			if (node instanceof Element)
			{
				elements.add((Element) node);
			}
		}
		return elements;
	}
}
