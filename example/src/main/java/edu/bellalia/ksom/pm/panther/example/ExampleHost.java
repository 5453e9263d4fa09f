/*
 * Builds an in-memory plug-in model and hands it to the plug-in as the selected model. The model
 * has two compartments, species, a complex and one catalysed reaction. It then shows the plug-in's
 * menus in a window, created on the Swing event thread. createModel is public and static so other
 * code can reuse the same model without a window. The private alias helper registers each species
 * in the model before wrapping it in an alias.
 */
package edu.bellalia.ksom.pm.panther.example;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import edu.bellalia.ksom.pm.panther.pathway.cd.plugin.PANTHERPlugin;
import jp.sbi.celldesigner.plugin.PluginCompartment;
import jp.sbi.celldesigner.plugin.PluginMenu;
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

/**
 * Does CellDesigner's part: builds a small model, starts the plug-in with the model selected and
 * shows the plug-in's menu in a window.
 */
public class ExampleHost
{
	public static void main(String[] args)
	{
		final PANTHERPlugin plugin = new PANTHERPlugin();
		// The model is set on the main thread before invokeLater queues the window, so it is
		// already in place when the menus are built and any item is chosen.
		plugin.setSelectedModel(createModel());
		// Swing components are created and shown on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JFrame frame = new JFrame("CellDesigner (example host)");
				JMenuBar menuBar = new JMenuBar();
				// Menus are added to the bar in the order getPluginMenus returns them.
				for (PluginMenu menu : plugin.getPluginMenus())
				{
					menuBar.add(menu);
				}
				frame.setJMenuBar(menuBar);
				frame.add(new JLabel("  Model AKT1_activation is selected: choose PANTHER > Translate to BioPAX."));
				// Closing the window ends the JVM.
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(560, 160);
				frame.setVisible(true);
			}
		});
	}

	/**
	 * Two compartments, AKT1 and its form phosphorylated at 473, ATP and ADP, a gene, and the
	 * mTORC2 complex catalysing the phosphorylation.
	 */
	public static PluginModel createModel()
	{
		PluginModel model = new PluginModel("AKT1_activation");
		model.getListOfCompartments().append(new PluginCompartment("c1", "cytosol"));
		model.getListOfCompartments().append(new PluginCompartment("c2", "nucleus"));

		// One protein object, carrying residue rs1 at position 473, is shared by both AKT1
		// aliases, so the modification on the second alias refers to a residue that both forms
		// have.
		PluginProtein akt1Protein = new PluginProtein();
		akt1Protein.getListOfPluginResidue().append(new PluginModificationResidue("rs1", "473"));
		PluginSpeciesAlias akt1 = alias(model, "s1", "AKT1", "c1", "sa1", "PROTEIN");
		akt1.setProtein(akt1Protein);
		// A separate species s2 with the same name AKT1; it differs from s1 only by the
		// phosphorylated modification on rs1 and the active flag.
		PluginSpeciesAlias akt1P = alias(model, "s2", "AKT1", "c1", "sa2", "PROTEIN");
		akt1P.setProtein(akt1Protein);
		akt1P.getModifications().append(new PluginModification("rs1", "phosphorylated"));
		akt1P.setActive(true);
		PluginSpeciesAlias atp = alias(model, "s3", "ATP", "c1", "sa3", "SIMPLE_MOLECULE");
		PluginSpeciesAlias adp = alias(model, "s4", "ADP", "c1", "sa4", "SIMPLE_MOLECULE");
		// FOXO1 is a GENE in the second compartment c2 and takes part in no reaction.
		alias(model, "s5", "FOXO1", "c2", "sa5", "GENE");

		// A COMPLEX alias; MTOR and RICTOR below are made its members through
		// setComplexSpeciesAlias, and RICTOR also gets a "bound" structural state.
		PluginSpeciesAlias mtorc2 = alias(model, "s6", "mTORC2", "c1", "csa1", "COMPLEX");
		alias(model, "s7", "MTOR", "c1", "sa7", "PROTEIN").setComplexSpeciesAlias(mtorc2);
		PluginSpeciesAlias rictor = alias(model, "s8", "RICTOR", "c1", "sa8", "PROTEIN");
		rictor.setComplexSpeciesAlias(mtorc2);
		rictor.getPluginListOfStructuralStates().append(new PluginStructuralState("bound"));

		// Reaction re1 reads AKT1 + ATP to phosphorylated AKT1 + ADP, with the mTORC2 complex as
		// its CATALYSIS modifier.
		PluginReaction reaction = new PluginReaction("re1", "STATE_TRANSITION", false);
		reaction.getListOfReactants().append(new PluginSpeciesReference(akt1));
		reaction.getListOfReactants().append(new PluginSpeciesReference(atp));
		reaction.getListOfProducts().append(new PluginSpeciesReference(akt1P));
		reaction.getListOfProducts().append(new PluginSpeciesReference(adp));
		reaction.getListOfModifiers().append(new PluginModifierSpeciesReference(mtorc2, "CATALYSIS"));
		model.getListOfReactions().append(reaction);
		return model;
	}

	/**
	 * Creates a species with the given id, name and compartment id and appends it to the model's
	 * species list. It returns a new alias over that species with the given alias id and type; the
	 * alias itself is not appended to any list here.
	 */
	private static PluginSpeciesAlias alias(PluginModel model, String speciesId, String name, String compartment,
			String aliasId, String type)
	{
		PluginSpecies species = new PluginSpecies(speciesId, name, compartment);
		model.getListOfSpecies().append(species);
		return new PluginSpeciesAlias(species, aliasId, type);
	}
}
