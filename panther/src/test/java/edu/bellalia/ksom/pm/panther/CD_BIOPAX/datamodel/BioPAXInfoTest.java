/*
 * Tests the translation of a CellDesigner plug-in model into BioPAX Level 3. CDPluginInfo groups
 * species aliases into tables keyed by alias type plus species name, and BioPAXInfo builds the
 * BioPAX model from that info under the NS namespace. The helpers build a PluginModel with one
 * compartment, species with a single alias each, and reactions with one reactant and one product.
 * export runs the full translation. Elements are then found by ids of the form NS +
 * "_name_species_alias_", which the translation is expected to produce.
 */
package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import jp.sbi.celldesigner.plugin.PluginBindingRegion;
import jp.sbi.celldesigner.plugin.PluginCompartment;
import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginModification;
import jp.sbi.celldesigner.plugin.PluginModificationRegion;
import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginProtein;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;

import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.Catalysis;
import org.bridalia.paxtools.model.level3.Complex;
import org.bridalia.paxtools.model.level3.Control;
import org.bridalia.paxtools.model.level3.ControlType;
import org.bridalia.paxtools.model.level3.Conversion;
import org.bridalia.paxtools.model.level3.Degradation;
import org.bridalia.paxtools.model.level3.Interaction;
import org.bridalia.paxtools.model.level3.Pathway;
import org.bridalia.paxtools.model.level3.Process;
import org.bridalia.paxtools.model.level3.Protein;
import org.junit.Test;

public class BioPAXInfoTest
{
	private static final String NS = "http://example.org/test#";

	private static PluginModel model()
	{
		// Compartment c1 is the one every helper species names by id.
		PluginModel model = new PluginModel("test");
		model.getListOfCompartments().append(new PluginCompartment("c1", "cytosol"));
		return model;
	}

	/**
	 * Only the species is appended to the model; the alias is reached through its species, as the
	 * grouping test relies on for aliases it never stores.
	 */
	private static PluginSpeciesAlias alias(PluginModel model, String speciesId, String name, String compartment,
			String aliasId, String type)
	{
		PluginSpecies species = new PluginSpecies(speciesId, name, compartment);
		model.getListOfSpecies().append(species);
		return new PluginSpeciesAlias(species, aliasId, type);
	}

	/**
	 * Each reaction gets exactly one reactant and one product alias and is appended to the model's
	 * reaction list.
	 */
	private static PluginReaction reaction(PluginModel model, String id, String type, PluginSpeciesAlias reactant,
			PluginSpeciesAlias product)
	{
		PluginReaction reaction = new PluginReaction(id, type, false);
		reaction.getListOfReactants().append(new PluginSpeciesReference(reactant));
		reaction.getListOfProducts().append(new PluginSpeciesReference(product));
		model.getListOfReactions().append(reaction);
		return reaction;
	}

	private static Model export(PluginModel model)
	{
		// Runs CDPluginInfo over the plug-in model and returns the BioPAX model that BioPAXInfo
		// builds from it under NS.
		return new BioPAXInfo(new CDPluginInfo(model), NS).getBioPAXModel();
	}

	/**
	 * Finds an interaction by the CellDesigner reaction id at the end of its BioPAX id, for
	 * example "re1" matches an id ending in "_re1". Returns the first match, or null if none
	 * matches.
	 */
	private static Interaction reaction(Model biopax, String id)
	{
		for (Interaction interaction : biopax.getObjects(Interaction.class))
		{
			if (interaction.getRDFId().endsWith("_" + id))
			{
				return interaction;
			}
		}
		return null;
	}

	@Test
	public void groupsAliasesOfEqualStructure()
	{
		PluginModel model = model();
		PluginSpecies species = new PluginSpecies("s1", "RAF1", "c1");
		model.getListOfSpecies().append(species);
		new PluginSpeciesAlias(species, "sa1", "PROTEIN");
		new PluginSpeciesAlias(species, "sa2", "PROTEIN");
		new PluginSpeciesAlias(species, "sa3", "PROTEIN").getModifications().append(new PluginModification("r1", "phosphorylated"));
		alias(model, "s2", "RAF1", "c1", "sa4", "PROTEIN");
		alias(model, "s3", "RAF1", "c1", "csa1", "COMPLEX");
		model.getListOfSpecies().append(new PluginSpecies("s4", "no alias", "c1"));

		CDPluginInfo info = new CDPluginInfo(model);
		// The key is the alias type followed by the species name, so "PROTEIN" + "RAF1" gives
		// "PROTEINRAF1".
		Vector<Vector<PluginSpeciesAlias>> groups = info.getHomodimerSpeciesTbl().get("PROTEINRAF1");
		assertEquals(2, groups.size());
		assertEquals(3, groups.get(0).size()); // sa1, sa2 and sa4 of the other species
		// sa3 differs by its phosphorylation, so it forms a group of its own.
		assertEquals("sa3", groups.get(1).get(0).getAliasID());
		// A complex alias goes into the heterodimer table under "COMPLEXRAF1", not into the
		// homodimer table.
		assertEquals(1, info.getHeterodimerSpeciesTbl().get("COMPLEXRAF1").size());
		// Only one homodimer key exists: the complex is kept elsewhere and s4 has no alias.
		assertEquals(1, info.getHomodimerSpeciesTbl().size());
	}

	@Test
	public void aliasesMatchWhateverTheOrderOfTheirModificationsAndRegions()
	{
		PluginModel model = model();
		PluginSpecies species = new PluginSpecies("s1", "AKT1", "c1");
		model.getListOfSpecies().append(species);
		PluginProtein first = new PluginProtein();
		PluginProtein second = new PluginProtein();
		PluginListOf firstRegions = new PluginListOf();
		PluginListOf secondRegions = new PluginListOf();
		// Two aliases of one species get the same modifications and binding regions, added in
		// opposite order. Two region lists are filled the same way.
		for (int i = 0; i < 2; i++)
		{
			PluginSpeciesAlias alias = new PluginSpeciesAlias(species, "sa" + i, "PROTEIN");
			alias.setProtein(0 == i ? first : second);
			for (String residue : 0 == i ? new String[] { "r1", "r2" } : new String[] { "r2", "r1" })
			{
				alias.getModifications().append(new PluginModification(residue, "phosphorylated"));
				alias.getProtein().getListOfPluginBindingRegion().append(new PluginBindingRegion(residue, "PH", "binding"));
				(0 == i ? firstRegions : secondRegions).append(new PluginModificationRegion(residue, "site", "region", false));
			}
		}

		// Both aliases land in one group, so the order of modifications and regions does not split
		// them.
		assertEquals(1, new CDPluginInfo(model).getHomodimerSpeciesTbl().get("PROTEINAKT1").size());
		// The region comparison also ignores order.
		assertTrue(Utils.comparePluginRegion(firstRegions, secondRegions));
	}

	@Test
	public void unnamedCompartmentStandsUnderItsId()
	{
		PluginModel model = model();
		// A compartment with a null name falls back to its id, which appears twice in the
		// location's id: "_default_default_".
		model.getListOfCompartments().append(new PluginCompartment("default", null));
		alias(model, "s1", "A", "default", "sa1", "PROTEIN");

		Protein protein = (Protein) export(model).getByID(NS + "_A_s1_sa1_");
		assertEquals(NS + "_default_default_", protein.getCellularLocation().getRDFId());
	}

	@Test
	public void skipsUnsupportedReactionAndModifierTypes()
	{
		PluginModel model = model();
		PluginSpeciesAlias a = alias(model, "s1", "A", "c1", "sa1", "PROTEIN");
		PluginSpeciesAlias b = alias(model, "s2", "B", "c1", "sa2", "PROTEIN");
		reaction(model, "re1", "NO_SUCH_TYPE", a, b);
		reaction(model, "re2", "CATALYSIS", a, b);
		// re1 has an unknown type, re2 uses CATALYSIS as a reaction type, and re3 carries an
		// unknown modifier. Only re4, with a known modifier, is expected to survive.
		reaction(model, "re3", "STATE_TRANSITION", a, b).getListOfModifiers()
				.append(new PluginModifierSpeciesReference(b, "NO_SUCH_MODIFIER"));
		reaction(model, "re4", "STATE_TRANSITION", a, b).getListOfModifiers()
				.append(new PluginModifierSpeciesReference(b, "INHIBITION"));

		Model biopax = export(model);
		Set<Interaction> reactions = biopax.getObjects(Interaction.class);
		// Controls are interactions too, so they are removed in order to count only reactions. The
		// count of 1 shows that re3's unknown modifier dropped the whole reaction, not just the
		// modifier.
		reactions.removeAll(biopax.getObjects(Control.class));
		assertEquals(1, reactions.size());
		// The reaction's standard name ends with the CellDesigner reaction id.
		assertTrue(reactions.iterator().next().getStandardName().endsWith("_re4"));
		Control inhibition = biopax.getObjects(Control.class).iterator().next();
		assertEquals(ControlType.INHIBITION, inhibition.getControlType());
		// The inhibition controls exactly the one surviving reaction.
		assertEquals(reactions, inhibition.getControlled());
	}

	@Test
	public void phenotypeBecomesAPathwayControlledByTheReactants()
	{
		PluginModel model = model();
		PluginSpeciesAlias protein = alias(model, "s1", "TP53", "c1", "sa1", "PROTEIN");
		PluginSpeciesAlias phenotype = alias(model, "s2", "apoptosis", "c1", "sa2", "PHENOTYPE");
		// A reaction whose product is a PHENOTYPE becomes a Pathway named after the phenotype. A
		// Control then links the reactant to it as controller.
		reaction(model, "re1", "STATE_TRANSITION", protein, phenotype);

		Model biopax = export(model);
		Pathway apoptosis = (Pathway) biopax.getByID(NS + "_apoptosis_s2_sa2_");
		assertEquals("apoptosis", apoptosis.getDisplayName());
		Control control = biopax.getObjects(Control.class).iterator().next();
		assertEquals(biopax.getByID(NS + "_TP53_s1_sa1_"), control.getController().iterator().next());
		assertEquals(apoptosis, control.getControlled().iterator().next());
		// No interaction type is set on this control.
		assertTrue(control.getInteractionType().isEmpty());
	}

	@Test
	public void transitionToDegradedIsADegradation()
	{
		PluginModel model = model();
		// A product of type DEGRADED turns the reaction into a Degradation, with the single
		// reactant on its left side.
		reaction(model, "re1", "STATE_TRANSITION", alias(model, "s1", "A", "c1", "sa1", "PROTEIN"),
				alias(model, "s2", "s2", "c1", "sa2", "DEGRADED"));

		Degradation degradation = (Degradation) reaction(export(model), "re1");
		assertEquals(1, degradation.getLeft().size());
	}

	@Test
	public void complexTakesItsComponentsOrIsDropped()
	{
		PluginModel model = model();
		// A complex whose members are a PROTEIN and a SIMPLE_MOLECULE gets both as components.
		PluginSpeciesAlias good = alias(model, "s1", "AB", "c1", "csa1", "COMPLEX");
		alias(model, "s2", "A", "c1", "sa2", "PROTEIN").setComplexSpeciesAlias(good);
		alias(model, "s3", "B", "c1", "sa3", "SIMPLE_MOLECULE").setComplexSpeciesAlias(good);
		Model biopax = export(model);
		Complex complex = (Complex) biopax.getByID(NS + "_AB_s1_csa1_");
		assertEquals(2, complex.getComponent().size());

		model = model();
		PluginSpeciesAlias bad = alias(model, "s1", "X", "c1", "csa1", "COMPLEX");
		alias(model, "s2", "A", "c1", "sa2", "PROTEIN").setComplexSpeciesAlias(bad);
		// One component of unknown type drops the whole complex. Protein A is still exported on
		// its own, so exactly one Protein remains.
		alias(model, "s3", "B", "c1", "sa3", "NO_SUCH_TYPE").setComplexSpeciesAlias(bad);
		biopax = export(model);
		assertTrue(biopax.getObjects(Complex.class).isEmpty());
		assertEquals(1, biopax.getObjects(Protein.class).size());
	}

	@Test
	public void complexDrawnTwiceKeepsTheReactionsOfBothDrawings()
	{
		PluginModel model = model();
		// Species s6 is drawn twice, as csa1 and csa2. Each drawing holds its own MTOR and RICTOR
		// aliases of the same two species.
		PluginSpeciesAlias csa1 = alias(model, "s6", "mTORC2", "c1", "csa1", "COMPLEX");
		PluginSpeciesAlias csa2 = new PluginSpeciesAlias(csa1.getSpecies(), "csa2", "COMPLEX");
		PluginSpeciesAlias mtor = alias(model, "s7", "MTOR", "c1", "sa7", "PROTEIN");
		PluginSpeciesAlias rictor = alias(model, "s8", "RICTOR", "c1", "sa8", "PROTEIN");
		mtor.setComplexSpeciesAlias(csa1);
		rictor.setComplexSpeciesAlias(csa1);
		new PluginSpeciesAlias(mtor.getSpecies(), "sa9", "PROTEIN").setComplexSpeciesAlias(csa2);
		new PluginSpeciesAlias(rictor.getSpecies(), "sa10", "PROTEIN").setComplexSpeciesAlias(csa2);
		reaction(model, "re1", "STATE_TRANSITION", alias(model, "s1", "AKT1", "c1", "sa1", "PROTEIN"),
				alias(model, "s2", "AKT1-P", "c1", "sa2", "PROTEIN")).getListOfModifiers()
				.append(new PluginModifierSpeciesReference(csa1, "CATALYSIS"));
		reaction(model, "re2", "STATE_TRANSITION", alias(model, "s3", "SGK1", "c1", "sa3", "PROTEIN"),
				alias(model, "s4", "SGK1-P", "c1", "sa4", "PROTEIN")).getListOfModifiers()
				.append(new PluginModifierSpeciesReference(csa2, "CATALYSIS"));
		reaction(model, "re3", "STATE_TRANSITION", csa1, alias(model, "s5", "X", "c1", "sa5", "PROTEIN"));
		reaction(model, "re4", "STATE_TRANSITION", csa2, alias(model, "s9", "Y", "c1", "sa11", "PROTEIN"));

		Model biopax = export(model);
		Set<Complex> complex = biopax.getObjects(Complex.class);
		// Both drawings collapse into one Complex. Every catalysis has that complex as its only
		// controller.
		assertEquals(1, complex.size());
		Set<Process> catalysed = new HashSet<Process>();
		for (Catalysis catalysis : biopax.getObjects(Catalysis.class))
		{
			assertEquals(complex, catalysis.getController());
			catalysed.addAll(catalysis.getControlled());
		}
		// Together, the catalyses cover re1 and re2, the reactions catalysed by each drawing.
		assertEquals(new HashSet<Object>(Arrays.asList(reaction(biopax, "re1"), reaction(biopax, "re2"))), catalysed);
		assertEquals(complex, ((Conversion) reaction(biopax, "re3")).getLeft());
		// re3 and re4 each consume the one Complex on their left side.
		assertEquals(complex, ((Conversion) reaction(biopax, "re4")).getLeft());
	}

	@Test
	public void complexesOfOneNameAndOtherComponentsStayApart()
	{
		PluginModel model = model();
		// Two complexes share the name mTORC2 but are different species with different components,
		// so they stay as two Complexes.
		PluginSpeciesAlias first = alias(model, "s6", "mTORC2", "c1", "csa1", "COMPLEX");
		alias(model, "s7", "MTOR", "c1", "sa7", "PROTEIN").setComplexSpeciesAlias(first);
		alias(model, "s8", "RICTOR", "c1", "sa8", "PROTEIN").setComplexSpeciesAlias(first);
		PluginSpeciesAlias second = alias(model, "s12", "mTORC2", "c1", "csa2", "COMPLEX");
		alias(model, "s13", "MAPKAP1", "c1", "sa13", "PROTEIN").setComplexSpeciesAlias(second);
		reaction(model, "re1", "STATE_TRANSITION", second, alias(model, "s14", "X", "c1", "sa14", "PROTEIN"));

		Model biopax = export(model);
		assertEquals(2, biopax.getObjects(Complex.class).size());
		assertEquals(2, ((Complex) biopax.getByID(NS + "_mTORC2_s6_csa1_")).getComponent().size());
		Complex mapkap1 = (Complex) biopax.getByID(NS + "_mTORC2_s12_csa2_");
		assertEquals(biopax.getByID(NS + "_MAPKAP1_s13_sa13_"), mapkap1.getComponent().iterator().next());
		// re1 consumes only the complex holding MAPKAP1.
		assertEquals(Collections.singleton(mapkap1), ((Conversion) reaction(biopax, "re1")).getLeft());
	}

	@Test
	public void translateNameMakesIdsOfNames()
	{
		// translateName uses no plug-in info, so null is passed here.
		BioPAXInfo info = new BioPAXInfo(null, NS);
		assertEquals("_IKBKG_NEMO", info.translateName("IKBKG/NEMO"));
		assertEquals("_A_PLUS_B", info.translateName("A+B"));
		// Each name gets a leading underscore. Slashes, hyphens, spaces and parentheses each
		// become an underscore, and "+" becomes "_PLUS_". So "1-alpha (x)" gives "_1_alpha__x_",
		// and a null name gives null.
		assertEquals("_1_alpha__x_", info.translateName("1-alpha (x)"));
		assertNull(info.translateName(null));
	}
}
