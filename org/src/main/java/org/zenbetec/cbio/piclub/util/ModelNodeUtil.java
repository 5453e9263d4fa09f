/*
 * Turns a tab-separated gene file into ModelNode objects, one for each non-blank line, and lists
 * the gene symbols of those nodes in input order.
 */
package org.zenbetec.cbio.piclub.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.zenbetec.cbio.piclub.model.ModelNode;

public class ModelNodeUtil
{
	/**
	 * Reads one node a line, tab-separated: node name, gene symbol and, optionally, its
	 * phosphorylation sites separated by commas, e.g. "AKT1_pS473 AKT1 S473". Blank lines are
	 * skipped.
	 */
	public static List<ModelNode> parseGeneFile(InputStream in) throws IOException
	{
		List<ModelNode> nodes = new ArrayList<ModelNode>();
		// Decodes the stream as UTF-8, whatever the platform's default charset is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		for (String line = reader.readLine(); null != line; line = reader.readLine())
		{
			if (line.trim().isEmpty())
			{
				continue;
			}
			// split drops trailing empty strings, so "A\tB\t" gives two columns; a line with no
			// tab throws ArrayIndexOutOfBoundsException at columns[1].
			String[] columns = line.split("\t");
			// Commas, and any spaces around them, separate the sites: "S473, T308" gives [S473,
			// T308]; Arrays.asList makes a fixed-size list.
			List<String> sites = columns.length > 2 && !columns[2].trim().isEmpty()
					? Arrays.asList(columns[2].trim().split("\\s*,\\s*")) : Collections.<String>emptyList();
			nodes.add(new ModelNode(columns[0].trim(), columns[1].trim(), sites));
		}
		// Closing the reader also closes the caller's stream; an exception during reading skips
		// this close.
		reader.close();
		return nodes;
	}

	/**
	 * Keeps one symbol per node, in the same order, with duplicates kept.
	 */
	public static List<String> extractGeneSymbols(List<ModelNode> nodes)
	{
		List<String> symbols = new ArrayList<String>();
		for (ModelNode node : nodes)
		{
			symbols.add(node.getGeneSymbol());
		}
		return symbols;
	}
}
