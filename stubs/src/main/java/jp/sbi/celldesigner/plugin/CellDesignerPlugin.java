/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.util.ArrayList;
import java.util.List;

/** The base of a plug-in: the host selects a model and shows the menus the plug-in adds. */
public abstract class CellDesignerPlugin
{
	private final List<PluginMenu> menus = new ArrayList<PluginMenu>();
	private PluginModel selectedModel;

	public void addCellDesignerPluginMenu(PluginMenu menu)
	{
		menus.add(menu);
	}

	/** The menus the host shows for this plug-in. */
	public List<PluginMenu> getPluginMenus()
	{
		return menus;
	}

	public PluginModel getSelectedModel()
	{
		return selectedModel;
	}

	/** Called by the host when the user selects a model; null when none is selected. */
	public void setSelectedModel(PluginModel model)
	{
		this.selectedModel = model;
	}
}
