package org.zenbetec.cbio.piclub.model;

import java.util.List;

/**
 * A node of the prior network: a gene's product, maybe phosphorylated at some sites.
 */
public class ModelNode
{
	private final String name;
	private final String geneSymbol;
	private final List<String> sites;

	/**
	 * @param sites phosphorylation sites such as "S473": a residue and its position
	 */
	public ModelNode(String name, String geneSymbol, List<String> sites)
	{
		this.name = name;
		this.geneSymbol = geneSymbol;
		this.sites = sites;
	}

	public String getName()
	{
		return name;
	}

	public String getGeneSymbol()
	{
		return geneSymbol;
	}

	public List<String> getSites()
	{
		return sites;
	}
}
