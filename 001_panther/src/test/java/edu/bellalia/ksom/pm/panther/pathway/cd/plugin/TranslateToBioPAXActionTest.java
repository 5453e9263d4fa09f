package edu.bellalia.ksom.pm.panther.pathway.cd.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.sbi.celldesigner.plugin.PluginCompartment;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginModification;
import jp.sbi.celldesigner.plugin.PluginModificationResidue;
import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginProtein;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginStructuralState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TranslateToBioPAXActionTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static PluginSpeciesAlias alias(PluginModel model, String speciesId, String name, String compartment,
			String aliasId, String type)
	{
		PluginSpecies species = new PluginSpecies(speciesId, name, compartment);
		model.getListOfSpecies().append(species);
		return new PluginSpeciesAlias(species, aliasId, type);
	}

	/** Two compartments, a protein phosphorylated at 473, ATP and ADP, a complex catalysing the reaction. */
	public static PluginModel sampleModel()
	{
		PluginModel model = new PluginModel("AKT1 activation");
		model.getListOfCompartments().append(new PluginCompartment("c1", "cytosol"));
		model.getListOfCompartments().append(new PluginCompartment("c2", "nucleus"));
		PluginProtein akt1Protein = new PluginProtein();
		akt1Protein.getListOfPluginResidue().append(new PluginModificationResidue("rs1", "473"));
		PluginSpeciesAlias akt1 = alias(model, "s1", "AKT1", "c1", "sa1", "PROTEIN");
		akt1.setProtein(akt1Protein);
		PluginSpeciesAlias akt1P = alias(model, "s2", "AKT1", "c1", "sa2", "PROTEIN");
		akt1P.setProtein(akt1Protein);
		akt1P.getModifications().append(new PluginModification("rs1", "phosphorylated"));
		akt1P.setActive(true);
		PluginSpeciesAlias atp = alias(model, "s3", "ATP", "c1", "sa3", "SIMPLE_MOLECULE");
		PluginSpeciesAlias adp = alias(model, "s4", "ADP", "c1", "sa4", "SIMPLE_MOLECULE");
		alias(model, "s5", "FOXO1", "c2", "sa5", "GENE");
		PluginSpeciesAlias mtorc2 = alias(model, "s6", "mTORC2", "c1", "csa1", "COMPLEX");
		alias(model, "s7", "MTOR", "c1", "sa7", "PROTEIN").setComplexSpeciesAlias(mtorc2);
		PluginSpeciesAlias rictor = alias(model, "s8", "RICTOR", "c1", "sa8", "PROTEIN");
		rictor.setComplexSpeciesAlias(mtorc2);
		rictor.getPluginListOfStructuralStates().append(new PluginStructuralState("bound"));
		PluginReaction reaction = new PluginReaction("re1", "STATE_TRANSITION", false);
		reaction.getListOfReactants().append(new PluginSpeciesReference(akt1));
		reaction.getListOfReactants().append(new PluginSpeciesReference(atp));
		reaction.getListOfProducts().append(new PluginSpeciesReference(akt1P));
		reaction.getListOfProducts().append(new PluginSpeciesReference(adp));
		reaction.getListOfModifiers().append(new PluginModifierSpeciesReference(mtorc2, "CATALYSIS"));
		model.getListOfReactions().append(reaction);
		return model;
	}

	@Test
	public void exportsTheSelectedModelAsOwl() throws Exception
	{
		TranslateToBioPAXAction action = new TranslateToBioPAXAction(new PANTHERPlugin());
		action.currentModel = sampleModel();
		action.saveFile = folder.newFile(action.getSaveFileName());
		action.namespace = TranslateToBioPAXAction.NAMESPACE_DEFAULT;
		action.generateInformation();

		assertEquals("AKT1 activation.owl", action.saveFile.getName());
		String owl = new String(Files.readAllBytes(action.saveFile.toPath()), "UTF-8");
		String ns = TranslateToBioPAXAction.NAMESPACE_DEFAULT;
		assertTrue(owl.contains("xml:base=\"" + ns + "\""));
		assertTrue(owl.contains("<bp:Pathway rdf:about=\"" + ns + "_AKT1_activation\">"));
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
		Matcher reaction = Pattern.compile("<bp:BiochemicalReaction rdf:about=\"(" + Pattern.quote(ns)
				+ "STATE_TRANSITION_LEFT__(AKT1|ATP)-_(AKT1|ATP)-RIGHT__(AKT1|ADP)-_(AKT1|ADP)-_re1)\">").matcher(owl);
		assertTrue(reaction.find());
		assertTrue(owl.contains("<bp:Catalysis rdf:about=\"re1_s6_csa1_3\">\n <bp:controlled rdf:resource=\""
				+ reaction.group(1) + "\" />\n <bp:controller rdf:resource=\"" + ns + "_mTORC2_s6_csa1_\" />"));
		assertTrue(owl.contains(">LEFT_TO_RIGHT</bp:conversionDirection>"));
		assertEquals(4, owl.split("<bp:participantStoichiometry ").length - 1);
	}

	@Test
	public void writesNothingWithoutASelectedModel()
	{
		PANTHERPlugin plugin = new PANTHERPlugin();
		TranslateToBioPAXAction action = new TranslateToBioPAXAction(plugin);
		action.myActionPerformed(null);
		assertTrue(plugin.started);
		assertNull(action.saveFile);
		assertEquals(TranslateToBioPAXAction.DEFAULT_OWL_SAVE_NAME, action.getSaveFileName());
	}
}
