/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.util.ArrayList;
import java.util.List;

public class PluginListOf
{
	private final List<Object> items = new ArrayList<Object>();

	public int size()
	{
		return items.size();
	}

	public Object get(int index)
	{
		return items.get(index);
	}

	public void append(Object item)
	{
		items.add(item);
	}

	public Object remove(int index)
	{
		return items.remove(index);
	}
}
