/* Stand-in for the CellDesigner plug-in API (the host program, which cannot be had here): only the members that the plug-in and the example call. */
package jp.sbi.celldesigner.plugin;

public class PluginReaction
{
	private final String id;
	private final String reactionType;
	private final boolean reversible;
	private final PluginListOf reactants = new PluginListOf();
	private final PluginListOf products = new PluginListOf();
	private final PluginListOf modifiers = new PluginListOf();

	/** A reaction of a type such as STATE_TRANSITION. */
	public PluginReaction(String id, String reactionType, boolean reversible)
	{
		this.id = id;
		this.reactionType = reactionType;
		this.reversible = reversible;
	}

	public String getId()
	{
		return id;
	}

	public String getReactionType()
	{
		return reactionType;
	}

	public boolean getReversible()
	{
		return reversible;
	}

	/** PluginSpeciesReference items. */
	public PluginListOf getListOfReactants()
	{
		return reactants;
	}

	/** PluginSpeciesReference items. */
	public PluginListOf getListOfProducts()
	{
		return products;
	}

	/** PluginModifierSpeciesReference items. */
	public PluginListOf getListOfModifiers()
	{
		return modifiers;
	}
}
