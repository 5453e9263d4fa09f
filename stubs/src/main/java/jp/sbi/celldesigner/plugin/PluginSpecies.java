/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

public class PluginSpecies
{
	private final String id;
	private final String name;
	private final String compartment;
	private final PluginListOf aliases = new PluginListOf();

	public PluginSpecies(String id, String name, String compartment)
	{
		this.id = id;
		this.name = name;
		this.compartment = compartment;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	/** The id of the compartment the species is in. */
	public String getCompartment()
	{
		return compartment;
	}

	public PluginListOf getListOfSpeciesAlias()
	{
		return aliases;
	}

	public PluginSpeciesAlias getSpeciesAlias(String aliasId)
	{
		for (int i = 0; i < aliases.size(); i++)
		{
			PluginSpeciesAlias alias = (PluginSpeciesAlias) aliases.get(i);
			if (alias.getAliasID().equals(aliasId))
			{
				return alias;
			}
		}
		return null;
	}
}
