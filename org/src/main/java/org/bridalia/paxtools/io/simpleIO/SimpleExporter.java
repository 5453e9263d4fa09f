/*
 * Writes a model as RDF/XML. The root's namespace declarations come from fixed rdf, rdfs, owl, xsd
 * and bp prefixes plus the model's own prefixes. Each element is then streamed in the model's
 * order, with its properties in EditorMap's name order. Output is UTF-8, with text escaped for
 * attributes and element content.
 */
package org.bridalia.paxtools.io.simpleIO;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bridalia.paxtools.controller.EditorMap;
import org.bridalia.paxtools.controller.EditorMap.PropertyEditor;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.BioPAXLevel;
import org.bridalia.paxtools.model.Model;

/**
 * Writes a model as BioPAX RDF/XML: each element under its type with its id as rdf:about, and
 * each property that is set, literals with their XML Schema datatype and references as
 * rdf:resource. The model's "" namespace is written as xml:base.
 */
public class SimpleExporter
{
	public static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema#";
	private final BioPAXLevel level;
	private final EditorMap editorMap = new EditorMap();

	public SimpleExporter(BioPAXLevel level)
	{
		this.level = level;
	}

	public void convertToOWL(Model model, OutputStream out) throws IOException
	{
		Map<String, String> nameSpaces = new LinkedHashMap<String, String>();
		nameSpaces.put("rdf", RDF);
		nameSpaces.put("rdfs", "http://www.w3.org/2000/01/rdf-schema#");
		nameSpaces.put("owl", "http://www.w3.org/2002/07/owl#");
		nameSpaces.put("xsd", XSD);
		nameSpaces.put("bp", level.getNameSpace());
		// The fixed prefixes take precedence: a model entry under one of them, such as "bp" with
		// another URI, is ignored.
		for (Map.Entry<String, String> entry : model.getNameSpacePrefixMap().entrySet())
		{
			if (!nameSpaces.containsKey(entry.getKey()))
			{
				nameSpaces.put(entry.getKey(), entry.getValue());
			}
		}

		Writer writer = new OutputStreamWriter(out, "UTF-8");
		writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rdf:RDF");
		for (Map.Entry<String, String> entry : nameSpaces.entrySet())
		{
			String prefix = entry.getKey();
			writer.write(prefix.isEmpty() ? "\n xmlns=\"" : "\n xmlns:" + prefix + "=\"");
			writer.write(escape(entry.getValue()) + "\"");
			// The "" prefix becomes both the default namespace and xml:base, which is the base
			// SimpleIOHandler resolves ids against when reading back.
			if (prefix.isEmpty())
			{
				writer.write("\n xml:base=\"" + escape(entry.getValue()) + "\"");
			}
		}
		// An empty rdf:about names the document itself, declared as importing the level's
		// ontology.
		writer.write(">\n<owl:Ontology rdf:about=\"\">\n <owl:imports rdf:resource=\""
				+ escape(level.getNameSpace()) + "\" />\n</owl:Ontology>\n");

		for (BioPAXElement element : model.getObjects())
		{
			Class<? extends BioPAXElement> modelInterface = EditorMap.getModelInterface(element);
			String type = "bp:" + modelInterface.getSimpleName();
			// The tag is the simple name of the type the element was created as, e.g. bp:Protein.
			writer.write("\n<" + type + " rdf:about=\"" + escape(element.getRDFId()) + "\">\n");
			for (PropertyEditor editor : editorMap.getEditorsOf(modelInterface))
			{
				// An unset single property yields no values and so no tag; a multiple property
				// writes one tag per value.
				for (Object value : editor.getValues(element))
				{
					writer.write(" <bp:" + editor.getName());
					if (value instanceof BioPAXElement)
					{
						writer.write(" rdf:resource=\"" + escape(((BioPAXElement) value).getRDFId()) + "\" />\n");
					}
					else
					{
						// The datatype follows the value's class: Integer 473 is written as int,
						// and enums and strings are written as string via toString.
						writer.write(" rdf:datatype=\"" + XSD + datatype(value) + "\">" + escape(value.toString())
								+ "</bp:" + editor.getName() + ">\n");
					}
				}
			}
			writer.write("</" + type + ">\n");
		}
		writer.write("</rdf:RDF>\n");
		// OutputStreamWriter buffers, so the flush is needed for the text to reach the stream; the
		// stream itself is not closed here.
		writer.flush();
	}

	private static String datatype(Object value)
	{
		if (value instanceof Float)
		{
			return "float";
		}
		if (value instanceof Integer)
		{
			return "int";
		}
		return value instanceof Boolean ? "boolean" : "string";
	}

	private static String escape(String text)
	{
		// "&" is replaced first so that the entities produced by the later replacements are not
		// escaped a second time.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
