/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.util.Vector;

public class PluginSpeciesAlias
{
	private final PluginSpecies species;
	private final String aliasID;
	private final String type;
	private boolean active;
	private int homodimer = 1;
	private PluginProtein protein;
	private PluginSpeciesAlias complexSpeciesAlias;
	private Vector<PluginSpeciesAlias> includedSpeciesAliases;
	private final PluginListOf modifications = new PluginListOf();
	private final PluginListOf structuralStates = new PluginListOf();

	/** Creates an alias of the species, of a type such as PROTEIN or COMPLEX, and adds it to the species. */
	public PluginSpeciesAlias(PluginSpecies species, String aliasID, String type)
	{
		this.species = species;
		this.aliasID = aliasID;
		this.type = type;
		species.getListOfSpeciesAlias().append(this);
	}

	public PluginSpecies getSpecies()
	{
		return species;
	}

	public String getAliasID()
	{
		return aliasID;
	}

	public String getType()
	{
		return type;
	}

	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public int getHomodimer()
	{
		return homodimer;
	}

	public PluginListOf getModifications()
	{
		return modifications;
	}

	public PluginListOf getPluginListOfStructuralStates()
	{
		return structuralStates;
	}

	public PluginProtein getProtein()
	{
		return protein;
	}

	public void setProtein(PluginProtein protein)
	{
		this.protein = protein;
	}

	public PluginAntiSenseRNA getAntiSenseRNA()
	{
		return null;
	}

	public PluginRNA getRNA()
	{
		return null;
	}

	public PluginGene getGene()
	{
		return null;
	}

	/** Puts this alias inside the given complex alias. */
	public void setComplexSpeciesAlias(PluginSpeciesAlias complex)
	{
		this.complexSpeciesAlias = complex;
		if (null == complex.includedSpeciesAliases)
		{
			complex.includedSpeciesAliases = new Vector<PluginSpeciesAlias>();
		}
		complex.includedSpeciesAliases.add(this);
	}

	/** The aliases put inside this complex, or as last found by resetAllIncludedPluginSpeciesAliases; null while it holds none. */
	public Vector<PluginSpeciesAlias> getAllIncludedSpeciesAliases()
	{
		return includedSpeciesAliases;
	}

	/** Finds the aliases of the model's species that are inside the complex, and keeps them in it. */
	public static Vector<PluginSpeciesAlias> resetAllIncludedPluginSpeciesAliases(PluginModel model, PluginSpeciesAlias complex)
	{
		Vector<PluginSpeciesAlias> included = new Vector<PluginSpeciesAlias>();
		PluginListOf species = model.getListOfSpecies();
		for (int i = 0; i < species.size(); i++)
		{
			PluginListOf aliases = ((PluginSpecies) species.get(i)).getListOfSpeciesAlias();
			for (int j = 0; j < aliases.size(); j++)
			{
				PluginSpeciesAlias alias = (PluginSpeciesAlias) aliases.get(j);
				if (alias.complexSpeciesAlias == complex)
				{
					included.add(alias);
				}
			}
		}
		complex.includedSpeciesAliases = included;
		return included;
	}
}
