/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

/** A reaction's reference to a species alias. */
public class PluginSpeciesReference
{
	private final PluginSpeciesAlias alias;

	public PluginSpeciesReference(PluginSpeciesAlias alias)
	{
		this.alias = alias;
	}

	public PluginSpeciesAlias getAlias()
	{
		return alias;
	}

	/** The id of the referenced species. */
	public String getSpecies()
	{
		return null == alias ? null : alias.getSpecies().getId();
	}
}
