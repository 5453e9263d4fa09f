/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

/** Holds its regions (PluginModificationRegion). */
public class PluginGene
{
	private final PluginListOf regions = new PluginListOf();

	public PluginListOf getListOfPluginRegion()
	{
		return regions;
	}
}
