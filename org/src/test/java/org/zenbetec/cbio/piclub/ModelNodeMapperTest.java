/*
 * Loads the test model from the prior/model.owl resource. It then checks how ModelNodeMapper maps
 * ModelNodes, each given a name, a gene and sites, to physical entities in that model. Mapping is
 * configured on the mapper through setSiteMismatchTolerance and setStrict, and getBlacklists
 * gives, for each node, the URIs of the gene's entities it must not stand for.
 * PathwayCommons2Util.findMinBioPAXDistance measures the distance between two mapped nodes within
 * a limit and avoids blacklisted entities. model() is also used by QueryExecuterTest.
 */
package org.zenbetec.cbio.piclub;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.io.SimpleIOHandler;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.junit.Test;
import org.zenbetec.cbio.piclub.model.ModelNode;
import org.zenbetec.cbio.piclub.util.PathwayCommons2Util;

public class ModelNodeMapperTest
{
	private static final String NS = "http://example.org/akt#";

	public static Model model() throws Exception
	{
		// Each call parses the file again, so tests never share a model instance.
		return new SimpleIOHandler().convertFromOWL(new FileInputStream(PriorMainTest.resource("model.owl")));
	}

	private static Set<String> ids(Set<? extends BioPAXElement> elements)
	{
		Set<String> ids = new HashSet<String>();
		for (BioPAXElement element : elements)
		{
			ids.add(element.getRDFId().substring(NS.length()));
		}
		return ids;
	}

	private static ModelNode node(String name, String gene, String... sites)
	{
		// A node given no sites stands for the gene's protein regardless of modification.
		return new ModelNode(name, gene, Arrays.asList(sites));
	}

	@Test
	public void matchesSitesWithinTheToleranceOrExactlyWhenStrict() throws Exception
	{
		Model model = model();
		ModelNode near = node("AKT1_pS470", "AKT1", "S470");
		ModelNode s473 = node("AKT1_pS473", "AKT1", "S473");
		ModelNode total = node("AKT1", "AKT1");

		ModelNodeMapper mapper = new ModelNodeMapper();
		Map<ModelNode, Set<SimplePhysicalEntity>> mapped = mapper.map(model, Arrays.asList(near, s473, total));
		// S470 lies three residues from S473. With the default tolerance it maps to nothing, and
		// the node is absent from the map instead of mapped to an empty set.
		assertFalse(mapped.containsKey(near));
		assertEquals(new HashSet<String>(Arrays.asList("AKT1_pS473", "AKT1_pT308_pS473")), ids(mapped.get(s473)));
		// The site-less node matches four AKT1 entities, whatever their sites.
		assertEquals(4, mapped.get(total).size());
		// The blacklist holds full URIs, not local ids: the AKT1 entities that lack S473.
		assertEquals(new HashSet<String>(Arrays.asList(NS + "AKT1", NS + "AKT1_pT308")), mapper.getBlacklists().get(s473));

		mapper.setSiteMismatchTolerance(3);
		// With a tolerance of 3, S470 reaches S473 and maps to the same entities as the S473 node.
		assertEquals(ids(mapped.get(s473)), ids(mapper.map(model, Arrays.asList(near)).get(near)));

		// Strict mapping needs an exact site match: S473 maps only to the singly phosphorylated
		// form, and the site-less node maps only to unmodified AKT1. S470 stays unmapped even
		// though the tolerance is still 3.
		mapper.setStrict(true);
		mapped = mapper.map(model, Arrays.asList(s473, total, near));
		assertEquals(Collections.singleton("AKT1_pS473"), ids(mapped.get(s473)));
		assertEquals(Collections.singleton("AKT1"), ids(mapped.get(total)));
		assertFalse(mapped.containsKey(near));
	}

	@Test
	public void shortestPathAvoidsBlacklistedEntities() throws Exception
	{
		Model model = model();
		ModelNode s473 = node("AKT1_pS473", "AKT1", "S473");
		ModelNode pdpk1 = node("PDPK1", "PDPK1");
		ModelNodeMapper mapper = new ModelNodeMapper();
		Map<ModelNode, Set<SimplePhysicalEntity>> mapped = mapper.map(model, Arrays.asList(s473, pdpk1));
		Map<ModelNode, Set<String>> none = new HashMap<ModelNode, Set<String>>();

		// A limit of 3 finds a distance of 3, and a limit of 2 gives -1, meaning no path within
		// the limit.
		assertEquals(3, PathwayCommons2Util.findMinBioPAXDistance(s473, pdpk1, mapped, model, 3, none).getDistance());
		assertEquals(-1, PathwayCommons2Util.findMinBioPAXDistance(s473, pdpk1, mapped, model, 2, none).getDistance());
		// With the mapper's blacklists, the 3-step route is no longer available, so the same limit
		// gives -1.
		assertEquals(-1, PathwayCommons2Util.findMinBioPAXDistance(s473, pdpk1, mapped, model, 3, mapper.getBlacklists()).getDistance());
	}

	@Test
	public void shortestPathThroughAComplexIsFoundBothWays() throws Exception
	{
		Model model = model();
		ModelNode s473 = node("AKT1_pS473", "AKT1", "S473");
		ModelNode s2448 = node("MTOR_pS2448", "MTOR", "S2448");
		ModelNode rictor = node("RICTOR", "RICTOR");
		Map<ModelNode, Set<SimplePhysicalEntity>> mapped = new ModelNodeMapper().map(model, Arrays.asList(s473, s2448, rictor));
		Map<ModelNode, Set<String>> none = new HashMap<ModelNode, Set<String>>();

		// MTOR_pS2448 is made from MTOR, a component of mTORC2, which catalyses the phosphorylation at S473
		assertEquals(3, PathwayCommons2Util.findMinBioPAXDistance(s473, s2448, mapped, model, 3, none).getDistance());
		// The same distance comes back with the arguments swapped, so direction through the
		// complex does not matter here.
		assertEquals(3, PathwayCommons2Util.findMinBioPAXDistance(s2448, s473, mapped, model, 3, none).getDistance());
		// RICTOR and MTOR_pS2448 are one step apart in either order.
		assertEquals(1, PathwayCommons2Util.findMinBioPAXDistance(rictor, s2448, mapped, model, 3, none).getDistance());
		assertEquals(1, PathwayCommons2Util.findMinBioPAXDistance(s2448, rictor, mapped, model, 3, none).getDistance());
	}
}
