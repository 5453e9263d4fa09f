/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

public class PluginModificationRegion
{
	private final String id;
	private final String name;
	private final String type;
	private final boolean active;

	public PluginModificationRegion(String id, String name, String type, boolean active)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.active = active;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public boolean getActive()
	{
		return active;
	}
}
