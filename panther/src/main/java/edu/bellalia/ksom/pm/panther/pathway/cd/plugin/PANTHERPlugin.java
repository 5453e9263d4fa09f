package edu.bellalia.ksom.pm.panther.pathway.cd.plugin;

import jp.sbi.celldesigner.plugin.CellDesignerPlugin;
import jp.sbi.celldesigner.plugin.PluginMenu;
import jp.sbi.celldesigner.plugin.PluginMenuItem;

/**
 * The plug-in that CellDesigner starts: it adds a "PANTHER" menu whose item exports the selected
 * model as a BioPAX OWL file.
 */
public class PANTHERPlugin extends CellDesignerPlugin
{
	protected static final String MENU_NAME = "PANTHER";
	protected static final String MENU_ITEM_TRANSLATE = "Translate to BioPAX";

	/** Set once the user has run one of the plug-in's actions. */
	protected boolean started = false;

	public PANTHERPlugin()
	{
		PluginMenu menu = new PluginMenu(MENU_NAME);
		menu.add(new PluginMenuItem(MENU_ITEM_TRANSLATE, new TranslateToBioPAXAction(this)));
		addCellDesignerPluginMenu(menu);
	}

	public void setStarted(boolean started)
	{
		this.started = started;
	}
}
