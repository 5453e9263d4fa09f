/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import javax.swing.JMenuItem;

/** A menu item that runs its action when chosen. */
public class PluginMenuItem extends JMenuItem
{
	public PluginMenuItem(String name, PluginAction action)
	{
		super(name);
		addActionListener(action);
	}
}
