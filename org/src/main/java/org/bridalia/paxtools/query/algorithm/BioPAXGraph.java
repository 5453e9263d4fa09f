package org.bridalia.paxtools.query.algorithm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.Complex;
import org.bridalia.paxtools.model.level3.Control;
import org.bridalia.paxtools.model.level3.Conversion;
import org.bridalia.paxtools.model.level3.Entity;
import org.bridalia.paxtools.model.level3.EntityReference;
import org.bridalia.paxtools.model.level3.Interaction;
import org.bridalia.paxtools.model.level3.PhysicalEntity;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.bridalia.paxtools.model.level3.TemplateReaction;
import org.bridalia.paxtools.model.level3.XReferrable;
import org.bridalia.paxtools.model.level3.Xref;

/**
 * The graph of a model's entities and interactions. An interaction is linked to the entities and
 * interactions in its participant-like properties (participant, left, right, product, controller,
 * controlled); a complex and each of its components are linked too. Every link is followed both
 * ways. The length of a path is the number of interactions on it.
 */
public class BioPAXGraph
{
	private final Map<BioPAXElement, Set<BioPAXElement>> links = new HashMap<BioPAXElement, Set<BioPAXElement>>();
	/** What an element stands for: an xref its carriers, a reference its entities, an entity its complexes. */
	private final Map<BioPAXElement, Set<BioPAXElement>> standsFor = new HashMap<BioPAXElement, Set<BioPAXElement>>();

	public BioPAXGraph(Model model)
	{
		for (BioPAXElement element : model.getObjects())
		{
			if (element instanceof Entity || element instanceof EntityReference)
			{
				for (Xref xref : ((XReferrable) element).getXref())
				{
					add(standsFor, xref, element);
				}
			}
			if (element instanceof SimplePhysicalEntity && null != ((SimplePhysicalEntity) element).getEntityReference())
			{
				add(standsFor, ((SimplePhysicalEntity) element).getEntityReference(), element);
			}
			if (element instanceof Complex)
			{
				for (PhysicalEntity component : ((Complex) element).getComponent())
				{
					add(standsFor, component, element);
					add(links, component, element);
					add(links, element, component);
				}
			}
			if (element instanceof Interaction)
			{
				for (Entity participant : participants((Interaction) element))
				{
					add(links, element, participant);
					add(links, participant, element);
				}
			}
		}
	}

	private static List<Entity> participants(Interaction interaction)
	{
		List<Entity> participants = new ArrayList<Entity>(interaction.getParticipant());
		if (interaction instanceof Conversion)
		{
			participants.addAll(((Conversion) interaction).getLeft());
			participants.addAll(((Conversion) interaction).getRight());
		}
		if (interaction instanceof TemplateReaction)
		{
			participants.addAll(((TemplateReaction) interaction).getProduct());
		}
		if (interaction instanceof Control)
		{
			participants.addAll(((Control) interaction).getController());
			participants.addAll(((Control) interaction).getControlled());
		}
		return participants;
	}

	private static void add(Map<BioPAXElement, Set<BioPAXElement>> map, BioPAXElement from, BioPAXElement to)
	{
		Set<BioPAXElement> set = map.get(from);
		if (null == set)
		{
			set = new LinkedHashSet<BioPAXElement>();
			map.put(from, set);
		}
		set.add(to);
	}

	private static Set<BioPAXElement> get(Map<BioPAXElement, Set<BioPAXElement>> map, BioPAXElement from)
	{
		Set<BioPAXElement> set = map.get(from);
		return null == set ? Collections.<BioPAXElement>emptySet() : set;
	}

	/**
	 * The entities and interactions a source stands for: itself if it is one, the entities and
	 * references that carry it if it is an xref, the simple physical entities of a reference, and
	 * the complexes that any of those entities is a component of.
	 */
	public Set<BioPAXElement> nodesOf(BioPAXElement source)
	{
		Set<BioPAXElement> seen = new LinkedHashSet<BioPAXElement>();
		Deque<BioPAXElement> toVisit = new ArrayDeque<BioPAXElement>(Collections.singleton(source));
		while (!toVisit.isEmpty())
		{
			BioPAXElement element = toVisit.pop();
			if (seen.add(element))
			{
				toVisit.addAll(get(standsFor, element));
			}
		}
		Set<BioPAXElement> nodes = new LinkedHashSet<BioPAXElement>();
		for (BioPAXElement element : seen)
		{
			if (element instanceof Entity)
			{
				nodes.add(element);
			}
		}
		return nodes;
	}

	/**
	 * The length of the shortest path from the start nodes to each node within the limit, never
	 * through a node whose id is excluded. If previous is given, it gets each reached node's
	 * predecessor on such a path.
	 */
	public Map<BioPAXElement, Integer> distances(Collection<BioPAXElement> start, int limit, Set<String> excluded,
			Map<BioPAXElement, BioPAXElement> previous)
	{
		Map<BioPAXElement, Integer> distances = new HashMap<BioPAXElement, Integer>();
		Deque<BioPAXElement> toVisit = new ArrayDeque<BioPAXElement>();
		for (BioPAXElement node : start)
		{
			if (!excluded.contains(node.getRDFId()) && cost(node) <= limit)
			{
				distances.put(node, cost(node));
				toVisit.add(node);
			}
		}
		// Nodes come off the queue in order of distance: links that add no interaction go first.
		while (!toVisit.isEmpty())
		{
			BioPAXElement node = toVisit.poll();
			for (BioPAXElement neighbour : get(links, node))
			{
				int distance = distances.get(node) + cost(neighbour);
				Integer known = distances.get(neighbour);
				if (distance > limit || excluded.contains(neighbour.getRDFId()) || (null != known && known <= distance))
				{
					continue;
				}
				distances.put(neighbour, distance);
				if (null != previous)
				{
					previous.put(neighbour, node);
				}
				if (0 == cost(neighbour))
				{
					toVisit.addFirst(neighbour);
				}
				else
				{
					toVisit.addLast(neighbour);
				}
			}
		}
		return distances;
	}

	/** What a node adds to the length of a path through it. */
	public static int cost(BioPAXElement node)
	{
		return node instanceof Interaction ? 1 : 0;
	}
}
