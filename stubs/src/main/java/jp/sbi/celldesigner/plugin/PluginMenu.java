/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import javax.swing.JMenu;

public class PluginMenu extends JMenu
{
	public PluginMenu(String name)
	{
		super(name);
	}
}
