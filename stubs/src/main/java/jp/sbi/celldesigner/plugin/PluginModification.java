/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.util.Objects;

/** A modification state (such as "phosphorylated") at a residue; equal by value. */
public class PluginModification
{
	private final String residue;
	private final String state;

	public PluginModification(String residue, String state)
	{
		this.residue = residue;
		this.state = state;
	}

	public String getResidue()
	{
		return residue;
	}

	public String getState()
	{
		return state;
	}

	public boolean equals(Object o)
	{
		return o instanceof PluginModification && Objects.equals(residue, ((PluginModification) o).residue)
				&& Objects.equals(state, ((PluginModification) o).state);
	}

	public int hashCode()
	{
		return Objects.hash(residue, state);
	}
}
