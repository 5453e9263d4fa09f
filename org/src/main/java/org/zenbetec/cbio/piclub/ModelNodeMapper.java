package org.zenbetec.cbio.piclub;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.EntityFeature;
import org.bridalia.paxtools.model.level3.ModificationFeature;
import org.bridalia.paxtools.model.level3.SequenceSite;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.bridalia.paxtools.model.level3.Xref;
import org.zenbetec.cbio.piclub.model.ModelNode;
import org.zenbetec.cbio.piclub.util.PathwayCommons2Util;

/**
 * Maps nodes to the simple physical entities that stand for them. A node's candidates are the
 * entities whose entity reference carries its gene's RelationshipXref. A node with phosphorylation
 * sites matches a candidate whose phosphorylated positions cover each site within the tolerance;
 * in strict mode the positions must equal the node's sites.
 */
public class ModelNodeMapper
{
	private int siteMismatchTolerance = PathwayCommons2Util.PHOSPHORYLATION_SITE_MISMATCH_TOLERANCE;
	private boolean strict = false;
	private final Map<ModelNode, Set<String>> blacklists = new HashMap<ModelNode, Set<String>>();

	/**
	 * Returns each node with the entities it matches; nodes that match none are left out.
	 */
	public Map<ModelNode, Set<SimplePhysicalEntity>> map(Model model, List<ModelNode> nodes)
	{
		Map<ModelNode, Set<SimplePhysicalEntity>> nodeToEntity = new LinkedHashMap<ModelNode, Set<SimplePhysicalEntity>>();
		for (ModelNode node : nodes)
		{
			String uri = PathwayCommons2Util.convertToURI(node.getGeneSymbol());
			Set<Integer> sites = new HashSet<Integer>();
			for (String site : node.getSites())
			{
				sites.add(Integer.valueOf(site.replaceAll("\\D", "")));
			}
			Set<SimplePhysicalEntity> matches = new HashSet<SimplePhysicalEntity>();
			Set<String> blacklist = new HashSet<String>();
			for (SimplePhysicalEntity entity : model.getObjects(SimplePhysicalEntity.class))
			{
				if (carries(entity, uri))
				{
					if (matches(sites, phosphorylatedPositions(entity)))
					{
						matches.add(entity);
					}
					else
					{
						blacklist.add(entity.getRDFId());
					}
				}
			}
			blacklists.put(node, blacklist);
			if (!matches.isEmpty())
			{
				nodeToEntity.put(node, matches);
			}
		}
		return nodeToEntity;
	}

	private static boolean carries(SimplePhysicalEntity entity, String uri)
	{
		if (null != entity.getEntityReference())
		{
			for (Xref xref : entity.getEntityReference().getXref())
			{
				if (xref.getRDFId().equals(uri))
				{
					return true;
				}
			}
		}
		return false;
	}

	/** The positions of the entity's modification features whose type is a phosphorylation. */
	private static Set<Integer> phosphorylatedPositions(SimplePhysicalEntity entity)
	{
		Set<Integer> positions = new HashSet<Integer>();
		for (EntityFeature feature : entity.getFeature())
		{
			if (feature instanceof ModificationFeature && feature.getFeatureLocation() instanceof SequenceSite
					&& null != ((ModificationFeature) feature).getModificationType()
					&& null != ((SequenceSite) feature.getFeatureLocation()).getSequencePosition())
			{
				for (String term : ((ModificationFeature) feature).getModificationType().getTerm())
				{
					if (term.toLowerCase().startsWith("phospho"))
					{
						positions.add(((SequenceSite) feature.getFeatureLocation()).getSequencePosition());
					}
				}
			}
		}
		return positions;
	}

	private boolean matches(Set<Integer> sites, Set<Integer> positions)
	{
		if (strict)
		{
			return sites.equals(positions);
		}
		for (Integer site : sites)
		{
			boolean covered = false;
			for (Integer position : positions)
			{
				covered |= Math.abs(site - position) <= siteMismatchTolerance;
			}
			if (!covered)
			{
				return false;
			}
		}
		return true;
	}

	public void setSiteMismatchTolerance(int siteMismatchTolerance)
	{
		this.siteMismatchTolerance = siteMismatchTolerance;
	}

	public void setStrict(boolean strict)
	{
		this.strict = strict;
	}

	/** For each node mapped so far, the ids of its gene's entities that it did not match. */
	public Map<ModelNode, Set<String>> getBlacklists()
	{
		return blacklists;
	}
}
