/*
 * Checks SimpleIOHandler two ways. First it writes the shared sample model and reads it back,
 * comparing both models through describe. Second it reads hand-written OWL to see how ids are
 * resolved against xml:base and how unknown types, unknown properties and dangling references are
 * handled.
 */
package org.bridalia.paxtools.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.bridalia.paxtools.controller.EditorMap;
import org.bridalia.paxtools.controller.EditorMap.PropertyEditor;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.Protein;
import org.junit.Test;

public class SimpleIOHandlerTest
{
	/** Each element's type, id and property values, references by id. */
	private static List<String> describe(Model model)
	{
		List<String> description = new ArrayList<String>();
		for (BioPAXElement element : model.getObjects())
		{
			description.add(EditorMap.getModelInterface(element).getSimpleName() + " " + element.getRDFId());
			for (PropertyEditor editor : new EditorMap().getEditorsOf(EditorMap.getModelInterface(element)))
			{
				for (Object value : editor.getValues(element))
				{
					description.add(" " + editor.getName() + "=" + (value instanceof BioPAXElement
							? ((BioPAXElement) value).getRDFId() : value + " " + value.getClass().getSimpleName()));
				}
			}
		}
		return description;
	}

	@Test
	public void readsBackWhatItWrote() throws Exception
	{
		Model model = SimpleExporterTest.sampleModel();
		SimpleIOHandler io = new SimpleIOHandler();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		io.convertToOWL(model, out);
		Model read = io.convertFromOWL(new ByteArrayInputStream(out.toByteArray()));

		// Lists compare element by element in order, so every type, id and value must match.
		assertEquals(describe(model), describe(read));
		assertEquals(SimpleExporterTest.NS, read.getNameSpacePrefixMap().get(""));
	}

	@Test
	public void resolvesIdsAgainstTheBaseAndSkipsWhatItDoesNotKnow() throws Exception
	{
		String owl = "<rdf:RDF xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'"
				+ " xmlns:bp='http://www.biopax.org/release/biopax-level3.owl#' xml:base='http://example.org/b#'>"
				+ "<bp:NoSuchType rdf:ID='x'/>"
				+ "<bp:Protein rdf:ID='p'><bp:noSuchProperty>1</bp:noSuchProperty><bp:displayName>P</bp:displayName>"
				+ "<bp:entityReference rdf:resource='#missing'/><bp:feature rdf:resource='#f'/></bp:Protein>"
				+ "<bp:ModificationFeature rdf:about='#f'/></rdf:RDF>";
		Model model = new SimpleIOHandler().convertFromOWL(new ByteArrayInputStream(owl.getBytes("UTF-8")));

		// Only the Protein and the ModificationFeature are kept; the element of unknown type adds
		// nothing.
		assertEquals(2, model.getObjects().size());
		Protein protein = (Protein) model.getByID("http://example.org/b#p");
		assertEquals("P", protein.getDisplayName());
		// '#missing' names no element, so the reference is left unset and reading still succeeds.
		assertNull(protein.getEntityReference());
		// The reference to '#f' comes before that element in the file. assertSame shows the
		// forward reference resolves to the very object the model holds.
		assertSame(model.getByID("http://example.org/b#f"), protein.getFeature().iterator().next());
	}
}
