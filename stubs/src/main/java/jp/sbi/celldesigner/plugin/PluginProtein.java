/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

/** A protein with its residues and binding regions. */
public class PluginProtein
{
	private final PluginListOf residues = new PluginListOf();
	private final PluginListOf bindingRegions = new PluginListOf();

	public PluginListOf getListOfPluginResidue()
	{
		return residues;
	}

	public PluginListOf getListOfPluginBindingRegion()
	{
		return bindingRegions;
	}
}
