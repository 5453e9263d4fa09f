package org.bridalia.paxtools.query;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.query.algorithm.BioPAXGraph;
import org.bridalia.paxtools.query.algorithm.Direction;

/**
 * Graph queries over a model's entities and interactions (see {@link BioPAXGraph}). Null sources,
 * and sources that are not in the model, are ignored; when none is left the result is null.
 */
public class QueryExecuter
{
	/**
	 * The entities and interactions within limit interactions of a source.
	 */
	public static Set<BioPAXElement> runNeighborhood(Set<BioPAXElement> sources, Model model, int limit,
			Direction direction)
	{
		List<BioPAXElement> inModel = sourcesIn(sources, model);
		if (inModel.isEmpty())
		{
			return null;
		}
		BioPAXGraph graph = new BioPAXGraph(model);
		Set<BioPAXElement> start = new HashSet<BioPAXElement>();
		for (BioPAXElement source : inModel)
		{
			start.addAll(graph.nodesOf(source));
		}
		return new HashSet<BioPAXElement>(graph.distances(start, limit, Collections.<String>emptySet(), null).keySet());
	}

	/**
	 * The entities and interactions on a path of at most limit interactions between two
	 * different sources.
	 */
	public static Set<BioPAXElement> runPathsBetween(Set<BioPAXElement> sources, Model model, int limit)
	{
		List<BioPAXElement> inModel = sourcesIn(sources, model);
		if (inModel.isEmpty())
		{
			return null;
		}
		BioPAXGraph graph = new BioPAXGraph(model);
		// the distances from each source, which are also those to it: every link is followed both ways
		List<Map<BioPAXElement, Integer>> from = new ArrayList<Map<BioPAXElement, Integer>>();
		for (BioPAXElement source : inModel)
		{
			from.add(graph.distances(graph.nodesOf(source), limit, Collections.<String>emptySet(), null));
		}
		Set<BioPAXElement> result = new HashSet<BioPAXElement>();
		for (int i = 0; i < from.size(); i++)
		{
			for (Map.Entry<BioPAXElement, Integer> entry : from.get(i).entrySet())
			{
				for (int j = 0; j < from.size(); j++)
				{
					Integer rest = from.get(j).get(entry.getKey());
					// the node is counted in both parts of the path
					if (i != j && null != rest && entry.getValue() + rest - BioPAXGraph.cost(entry.getKey()) <= limit)
					{
						result.add(entry.getKey());
					}
				}
			}
		}
		return result;
	}

	private static List<BioPAXElement> sourcesIn(Set<BioPAXElement> sources, Model model)
	{
		List<BioPAXElement> inModel = new ArrayList<BioPAXElement>();
		for (BioPAXElement source : sources)
		{
			if (null != source && source == model.getByID(source.getRDFId()))
			{
				inModel.add(source);
			}
		}
		return inModel;
	}
}
