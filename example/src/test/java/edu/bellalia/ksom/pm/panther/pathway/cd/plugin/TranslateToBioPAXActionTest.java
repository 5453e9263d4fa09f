/*
 * Tests the BioPAX export action in two ways. One test drives it directly on the example model by
 * setting its package-private fields and calling generateInformation, then checks fragments of the
 * written OWL text. The other runs the action with no model selected and checks that no file was
 * chosen.
 */
package edu.bellalia.ksom.pm.panther.pathway.cd.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import edu.bellalia.ksom.pm.panther.example.ExampleHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TranslateToBioPAXActionTest
{
	/**
	 * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exportsTheSelectedModelAsOwl() throws Exception
	{
		TranslateToBioPAXAction action = new TranslateToBioPAXAction(new PANTHERPlugin());
		action.currentModel = ExampleHost.createModel();
		// The file takes its name from getSaveFileName, which with the example model set yields
		// "AKT1_activation.owl", as asserted below.
		action.saveFile = folder.newFile(action.getSaveFileName());
		action.namespace = TranslateToBioPAXAction.NAMESPACE_DEFAULT;
		action.generateInformation();

		assertEquals("AKT1_activation.owl", action.saveFile.getName());
		String owl = new String(Files.readAllBytes(action.saveFile.toPath()), "UTF-8");
		String ns = TranslateToBioPAXAction.NAMESPACE_DEFAULT;
		assertTrue(owl.contains("xml:base=\"" + ns + "\""));
		assertTrue(owl.contains("<bp:Pathway rdf:about=\"" + ns + "_AKT1_activation\">"));
		// The expected text includes exact newlines and one-space indentation, so these checks
		// depend on the writer's line layout as well as its content.
		assertTrue(owl.contains("<bp:CellularLocationVocabulary rdf:about=\"" + ns + "_nucleus_c2_\">\n"
				+ " <bp:term rdf:datatype=\"http://www.w3.org/2001/XMLSchema#string\">nucleus</bp:term>\n"
				+ " <bp:xref rdf:resource=\"GO:0005634\" />"));
		assertTrue(owl.contains("<bp:Protein rdf:about=\"" + ns + "_AKT1_s2_sa2_\">"));
		assertTrue(owl.contains("<bp:modificationType rdf:resource=\"MODIFICATION_FEATURE_phosphorylated\" />"));
		assertTrue(owl.contains("<bp:xref rdf:resource=\"MOD:00696\" />"));
		assertTrue(owl.contains(">473</bp:sequencePosition>"));
		assertTrue(owl.contains("<bp:EntityFeature rdf:about=\"" + ns + "_AKT1__AKT1_s2_sa2__Active_\">"));
		assertTrue(owl.contains("<bp:BindingFeature rdf:about=\"" + ns + "BINDING_FEATURE_bound\">"));
		assertTrue(owl.contains("<bp:xref rdf:resource=\"CHEBI:15422\" />"));
		assertTrue(owl.contains(">SMILES</bp:structureFormat>"));
		assertTrue(owl.contains("<bp:DnaRegion rdf:about=\"" + ns + "_FOXO1_s5_sa5_\">"));
		assertTrue(owl.contains("<bp:component rdf:resource=\"" + ns + "_MTOR_s7_sa7_\" />\n"
				+ " <bp:component rdf:resource=\"" + ns + "_RICTOR_s8_sa8_\" />"));
		// The test does not fix the order of reactants and products inside the reaction id, so the
		// pattern accepts either order; group 1 captures the whole id so the Catalysis check can
		// require that exact id as its controlled reaction.
		Matcher reaction = Pattern.compile("<bp:BiochemicalReaction rdf:about=\"(" + Pattern.quote(ns)
				+ "STATE_TRANSITION_LEFT__(AKT1|ATP)-_(AKT1|ATP)-RIGHT__(AKT1|ADP)-_(AKT1|ADP)-_re1)\">").matcher(owl);
		assertTrue(reaction.find());
		assertTrue(owl.contains("<bp:Catalysis rdf:about=\"re1_s6_csa1_3\">\n <bp:controlled rdf:resource=\""
				+ reaction.group(1) + "\" />\n <bp:controller rdf:resource=\"" + ns + "_mTORC2_s6_csa1_\" />"));
		assertTrue(owl.contains(">LEFT_TO_RIGHT</bp:conversionDirection>"));
		// Splitting on the tag and subtracting one counts its occurrences: four, one for each
		// reactant and product of re1 (AKT1, ATP, phosphorylated AKT1, ADP).
		assertEquals(4, owl.split("<bp:participantStoichiometry ").length - 1);
	}

	@Test
	public void writesNothingWithoutASelectedModel()
	{
		PANTHERPlugin plugin = new PANTHERPlugin();
		TranslateToBioPAXAction action = new TranslateToBioPAXAction(plugin);
		// A null event is passed; the test checks that the plug-in is marked started, no save file
		// is set and the default name is kept.
		action.myActionPerformed(null);
		assertTrue(plugin.started);
		assertNull(action.saveFile);
		assertEquals(TranslateToBioPAXAction.DEFAULT_OWL_SAVE_NAME, action.getSaveFileName());
	}
}
