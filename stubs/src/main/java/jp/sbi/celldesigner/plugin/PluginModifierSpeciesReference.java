/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

/** A reaction's modifier: a species alias acting as, for example, CATALYSIS or INHIBITION. */
public class PluginModifierSpeciesReference extends PluginSpeciesReference
{
	private final String modificationType;

	public PluginModifierSpeciesReference(PluginSpeciesAlias alias, String modificationType)
	{
		super(alias);
		this.modificationType = modificationType;
	}

	public String getModificationType()
	{
		return modificationType;
	}
}
