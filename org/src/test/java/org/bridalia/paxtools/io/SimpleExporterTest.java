/*
 * Checks that SimpleExporter writes a small Level 3 model as RDF/XML with each element under its
 * type and each property in the right form. sampleModel builds that model, and SimpleIOHandlerTest
 * reuses it for its round trip. The export test parses the written bytes with a namespace-aware
 * DOM parser and indexes the top-level BioPAX elements by rdf:about. It then checks type names,
 * typed literal values and rdf:resource references through the property, assertProperty and
 * assertReference helpers. A second test checks that addNew refuses an id the model already holds.
 */
package org.bridalia.paxtools.io;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bridalia.paxtools.impl.level3.Level3FactoryImpl;
import org.bridalia.paxtools.io.simpleIO.SimpleExporter;
import org.bridalia.paxtools.model.BioPAXLevel;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.BiochemicalReaction;
import org.bridalia.paxtools.model.level3.Catalysis;
import org.bridalia.paxtools.model.level3.CellularLocationVocabulary;
import org.bridalia.paxtools.model.level3.ConversionDirectionType;
import org.bridalia.paxtools.model.level3.Protein;
import org.bridalia.paxtools.model.level3.SmallMolecule;
import org.bridalia.paxtools.model.level3.Stoichiometry;
import org.bridalia.paxtools.model.level3.UnificationXref;
import org.bridalia.paxtools.util.IllegalBioPAXArgumentException;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SimpleExporterTest
{
	/**
	 * Every id in sampleModel is NS plus a local name, so tests can look elements up as NS +
	 * "kinase". The export test also expects NS back as the document's xml:base.
	 */
	static final String NS = "http://example.org/test#";

	/** A protein in a compartment, a reaction with a stoichiometry, and its catalysis. */
	static Model sampleModel()
	{
		// Eight elements are added here: the xref, the vocabulary, the protein, two small
		// molecules, the stoichiometry, the reaction and the catalysis. The export test counts
		// exactly that many.
		Model model = new Level3FactoryImpl().createModel();
		// NS is registered under the empty prefix because the export test expects it as xml:base.
		// The round-trip test also expects it back in the prefix map under "".
		model.getNameSpacePrefixMap().put("", NS);
		UnificationXref go = model.addNew(UnificationXref.class, NS + "GO_0005829");
		go.setDb("GO");
		go.setId("GO:0005829");
		CellularLocationVocabulary cytosol = model.addNew(CellularLocationVocabulary.class, NS + "cytosol");
		cytosol.addTerm("cytosol");
		cytosol.addXref(go);
		Protein kinase = model.addNew(Protein.class, NS + "kinase");
		// The ampersand checks that text is escaped on export: a bare & is not well-formed XML, so
		// parsing the output would fail.
		kinase.setDisplayName("kinase & co");
		kinase.setCellularLocation(cytosol);
		SmallMolecule atp = model.addNew(SmallMolecule.class, NS + "ATP");
		SmallMolecule adp = model.addNew(SmallMolecule.class, NS + "ADP");
		Stoichiometry two = model.addNew(Stoichiometry.class, NS + "s2");
		two.setPhysicalEntity(atp);
		// The coefficient is set from the integer 2, and the export test expects the text "2.0"
		// typed as XSD float.
		two.setStoichiometricCoefficient(2);
		BiochemicalReaction reaction = model.addNew(BiochemicalReaction.class, NS + "r1");
		reaction.addLeft(atp);
		reaction.addRight(adp);
		// The stoichiometry ties the coefficient 2 to ATP, which is on the reaction's left side.
		reaction.addParticipantStoichiometry(two);
		reaction.setSpontaneous(Boolean.FALSE);
		reaction.setConversionDirection(ConversionDirectionType.LEFT_TO_RIGHT);
		Catalysis catalysis = model.addNew(Catalysis.class, NS + "c1");
		catalysis.addController(kinase);
		catalysis.addControlled(reaction);
		return model;
	}

	@Test
	public void writesEveryElementUnderItsTypeWithItsProperties() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new SimpleExporter(BioPAXLevel.L3).convertToOWL(sampleModel(), out);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getLocalName returns null, so the type checks below would
		// fail.
		factory.setNamespaceAware(true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
		Element root = doc.getDocumentElement();
		// xml:base is read from the XML namespace.
		assertEquals(NS, root.getAttributeNS("http://www.w3.org/XML/1998/namespace", "base"));

		Map<String, Element> byId = new HashMap<String, Element>();
		NodeList children = root.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
		{
			Node node = children.item(i);
			// Only element children in the Level 3 namespace are indexed. This skips whitespace
			// text nodes and any elements in other namespaces.
			if (node instanceof Element && BioPAXLevel.L3.getNameSpace().equals(node.getNamespaceURI()))
			{
				byId.put(((Element) node).getAttributeNS(SimpleExporter.RDF, "about"), (Element) node);
			}
		}
		// Eight is the number of elements sampleModel adds, each under a distinct id, so none may
		// be missing or written twice.
		assertEquals(8, byId.size());
		assertEquals("Protein", byId.get(NS + "kinase").getLocalName());
		assertEquals("CellularLocationVocabulary", byId.get(NS + "cytosol").getLocalName());
		assertEquals("Catalysis", byId.get(NS + "c1").getLocalName());

		assertProperty(byId.get(NS + "kinase"), "displayName", "kinase & co", "string");
		// Set as 2, read back as "2.0" with XSD float as its datatype.
		assertProperty(byId.get(NS + "s2"), "stoichiometricCoefficient", "2.0", "float");
		assertProperty(byId.get(NS + "r1"), "spontaneous", "false", "boolean");
		// An enum value is written as its constant name, typed as a string.
		assertProperty(byId.get(NS + "r1"), "conversionDirection", "LEFT_TO_RIGHT", "string");
		assertProperty(byId.get(NS + "GO_0005829"), "id", "GO:0005829", "string");
		assertReference(byId.get(NS + "kinase"), "cellularLocation", NS + "cytosol");
		assertReference(byId.get(NS + "cytosol"), "xref", NS + "GO_0005829");
		assertReference(byId.get(NS + "r1"), "left", NS + "ATP");
		assertReference(byId.get(NS + "r1"), "participantStoichiometry", NS + "s2");
		assertReference(byId.get(NS + "c1"), "controlled", NS + "r1");
	}

	/**
	 * Returns the one property element with this name in the Level 3 namespace, and fails with the
	 * name as message if there are none or several. getElementsByTagNameNS searches all
	 * descendants, so a nested element of the same name would also count.
	 */
	private static Element property(Element element, String name)
	{
		NodeList list = element.getElementsByTagNameNS(BioPAXLevel.L3.getNameSpace(), name);
		assertEquals(name, 1, list.getLength());
		return (Element) list.item(0);
	}

	/**
	 * The datatype is expected as the XSD namespace plus a short type name; for example "float" is
	 * compared against SimpleExporter.XSD + "float".
	 */
	private static void assertProperty(Element element, String name, String value, String datatype)
	{
		Element property = property(element, name);
		assertEquals(value, property.getTextContent());
		assertEquals(SimpleExporter.XSD + datatype, property.getAttributeNS(SimpleExporter.RDF, "datatype"));
	}

	/**
	 * A reference property carries the target's full id in rdf:resource instead of text content.
	 */
	private static void assertReference(Element element, String name, String id)
	{
		assertEquals(id, property(element, name).getAttributeNS(SimpleExporter.RDF, "resource"));
	}

	@Test(expected = IllegalBioPAXArgumentException.class)
	public void addNewRefusesAnIdAlreadyInTheModel()
	{
		Model model = sampleModel();
		// ATP's id is reused here for a Protein, so the check on duplicate ids holds even when the
		// new element has a different type.
		model.addNew(Protein.class, NS + "ATP");
	}
}
