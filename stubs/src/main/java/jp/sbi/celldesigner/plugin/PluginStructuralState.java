/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

import java.util.Objects;

/** A structural state such as "bound"; equal by value. */
public class PluginStructuralState
{
	private final String state;

	public PluginStructuralState(String state)
	{
		this.state = state;
	}

	public String getState()
	{
		return state;
	}

	public boolean equals(Object o)
	{
		return o instanceof PluginStructuralState && Objects.equals(state, ((PluginStructuralState) o).state);
	}

	public int hashCode()
	{
		return Objects.hashCode(state);
	}
}
