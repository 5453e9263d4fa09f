/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

public class PluginBindingRegion
{
	private final String id;
	private final String name;
	private final String type;

	public PluginBindingRegion(String id, String name, String type)
	{
		this.id = id;
		this.name = name;
		this.type = type;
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
}
