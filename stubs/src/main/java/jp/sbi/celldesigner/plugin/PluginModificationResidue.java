/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

/** A residue of a protein: its id and its name, such as "473". */
public class PluginModificationResidue
{
	private final String id;
	private final String name;

	public PluginModificationResidue(String id, String name)
	{
		this.id = id;
		this.name = name;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}
}
