/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

public class PluginModel
{
	private final String name;
	private final PluginListOf species = new PluginListOf();
	private final PluginListOf compartments = new PluginListOf();
	private final PluginListOf reactions = new PluginListOf();

	public PluginModel(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String getNotesString()
	{
		return "";
	}

	public PluginListOf getListOfSpecies()
	{
		return species;
	}

	public PluginListOf getListOfCompartments()
	{
		return compartments;
	}

	public PluginListOf getListOfReactions()
	{
		return reactions;
	}

	public PluginSpecies getSpecies(String id)
	{
		for (int i = 0; i < species.size(); i++)
		{
			PluginSpecies s = (PluginSpecies) species.get(i);
			if (s.getId().equals(id))
			{
				return s;
			}
		}
		return null;
	}
}
