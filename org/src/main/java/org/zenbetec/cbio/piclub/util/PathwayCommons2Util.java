package org.zenbetec.cbio.piclub.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.controller.Cloner;
import org.bridalia.paxtools.controller.Completer;
import org.bridalia.paxtools.controller.EditorMap;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.bridalia.paxtools.query.algorithm.BioPAXGraph;
import org.zenbetec.cbio.piclub.model.Distance;
import org.zenbetec.cbio.piclub.model.ModelNode;

public class PathwayCommons2Util
{
	/** How far, in residues, a phosphorylated site of an entity may lie from a node's site. */
	public static int PHOSPHORYLATION_SITE_MISMATCH_TOLERANCE = 0;

	/** A model holds a gene symbol's RelationshipXref under this prefix followed by the symbol. */
	public static final String GENE_SYMBOL_XREF_URI_PREFIX = "urn:biopax:RelationshipXref:HGNC_";

	/** The graph of the model last searched: a prior network searches one model for every pair. */
	private static Model graphModel;
	private static BioPAXGraph graph;
	/** The property layer that every path's model is completed and cloned through. */
	private static final EditorMap editorMap = new EditorMap();

	public static String convertToURI(String symbol)
	{
		return GENE_SYMBOL_XREF_URI_PREFIX + symbol;
	}

	public static List<String> convertToURI(List<ModelNode> nodes)
	{
		List<String> uris = new ArrayList<String>();
		for (ModelNode node : nodes)
		{
			uris.add(convertToURI(node.getGeneSymbol()));
		}
		return uris;
	}

	/**
	 * The shortest path, of at most limit interactions, from an entity of node A to one of node
	 * B, never through an entity blacklisted for A or B. With no such path the distance is -1.
	 */
	public static Distance findMinBioPAXDistance(ModelNode nodeA, ModelNode nodeB,
			Map<ModelNode, Set<SimplePhysicalEntity>> nodeToEntity, Model model, int limit,
			Map<ModelNode, Set<String>> blacklists)
	{
		Set<String> excluded = new HashSet<String>();
		for (ModelNode node : new ModelNode[] { nodeA, nodeB })
		{
			if (null != blacklists.get(node))
			{
				excluded.addAll(blacklists.get(node));
			}
		}
		BioPAXGraph graph = graphOf(model);
		Set<BioPAXElement> start = new LinkedHashSet<BioPAXElement>();
		for (SimplePhysicalEntity entity : nodeToEntity.get(nodeA))
		{
			start.addAll(graph.nodesOf(entity));
		}
		Map<BioPAXElement, BioPAXElement> previous = new HashMap<BioPAXElement, BioPAXElement>();
		Map<BioPAXElement, Integer> distances = graph.distances(start, limit, excluded, previous);

		BioPAXElement end = null;
		for (SimplePhysicalEntity entity : nodeToEntity.get(nodeB))
		{
			for (BioPAXElement target : graph.nodesOf(entity))
			{
				Integer distance = distances.get(target);
				if (null != distance && (null == end || distance < distances.get(end)))
				{
					end = target;
				}
			}
		}
		if (null == end)
		{
			return new Distance(-1, Collections.<BioPAXElement>emptyList(), null);
		}

		List<BioPAXElement> path = new ArrayList<BioPAXElement>();
		for (BioPAXElement node = end; null != node; node = previous.get(node))
		{
			path.add(0, node);
		}
		Set<BioPAXElement> elements = new Completer(editorMap).complete(path, model);
		Model pathModel = new Cloner(editorMap, model.getLevel().getDefaultFactory()).clone(model, elements);
		return new Distance(distances.get(end), path, pathModel);
	}

	private static synchronized BioPAXGraph graphOf(Model model)
	{
		if (model != graphModel)
		{
			graph = new BioPAXGraph(model);
			graphModel = model;
		}
		return graph;
	}
}
