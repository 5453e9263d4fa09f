/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** What a plug-in menu item runs. */
public abstract class PluginAction implements ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
		myActionPerformed(e);
	}

	public abstract void myActionPerformed(ActionEvent e);
}
