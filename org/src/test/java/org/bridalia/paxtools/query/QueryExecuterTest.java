/*
 * Runs QueryExecuter's paths-between and neighborhood queries on the test model loaded by
 * ModelNodeMapperTest.model. Start points are named by gene symbol through
 * PathwayCommons2Util.convertToURI, and results are compared by local id. A null result is
 * expected when no start element belongs to the queried model.
 */
package org.bridalia.paxtools.query;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.bridalia.paxtools.impl.level3.Level3FactoryImpl;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.RelationshipXref;
import org.bridalia.paxtools.query.algorithm.Direction;
import org.junit.Test;
import org.zenbetec.cbio.piclub.ModelNodeMapperTest;
import org.zenbetec.cbio.piclub.util.PathwayCommons2Util;

public class QueryExecuterTest
{
	private static final String NS = "http://example.org/akt#";

	/**
	 * The set holds whatever getByID returns for each symbol's URI. An unknown symbol therefore
	 * does not add an element of the model.
	 */
	private static Set<BioPAXElement> genes(Model model, String... symbols)
	{
		Set<BioPAXElement> xrefs = new HashSet<BioPAXElement>();
		for (String symbol : symbols)
		{
			xrefs.add(model.getByID(PathwayCommons2Util.convertToURI(symbol)));
		}
		return xrefs;
	}

	private static Set<String> ids(Set<BioPAXElement> elements)
	{
		Set<String> ids = new HashSet<String>();
		for (BioPAXElement element : elements)
		{
			// Assumes every result id begins with NS; shorter ids would make substring throw.
			ids.add(element.getRDFId().substring(NS.length()));
		}
		return ids;
	}

	@Test
	public void pathsBetweenKeepsPathsWithinTheLimit() throws Exception
	{
		Model model = ModelNodeMapperTest.model();
		// A limit of 4 finds nothing and 5 finds the ten-element chain from PDPK1 through AKT1's
		// phosphorylations to GSK3B, so 5 is the smallest limit that connects the pair.
		assertTrue(QueryExecuter.runPathsBetween(genes(model, "PDPK1", "GSK3B"), model, 4).isEmpty());
		assertEquals(new HashSet<String>(Arrays.asList("PDPK1", "C1", "R1", "AKT1_pT308", "R2", "AKT1_pT308_pS473",
				"C3", "R3", "GSK3B", "GSK3B_pS9")), ids(QueryExecuter.runPathsBetween(genes(model, "PDPK1", "GSK3B"), model, 5)));
		// a complex stands in for its components: MTOR reaches AKT1 through mTORC2's catalysis
		assertTrue(ids(QueryExecuter.runPathsBetween(genes(model, "MTOR", "AKT1", "TP53"), model, 2))
				.containsAll(Arrays.asList("MTOR", "mTORC2", "C2", "R2", "AKT1_pT308_pS473")));
	}

	@Test
	public void neighborhoodReachesWhatIsWithinTheLimit() throws Exception
	{
		Model model = ModelNodeMapperTest.model();
		assertEquals(new HashSet<String>(Arrays.asList("PDPK1", "C1")),
				ids(QueryExecuter.runNeighborhood(genes(model, "PDPK1"), model, 1, Direction.BOTHSTREAM)));
		// Adding an unknown symbol neither blocks the query nor changes what PDPK1 reaches within
		// 2 steps.
		assertEquals(new HashSet<String>(Arrays.asList("PDPK1", "C1", "R1", "AKT1", "AKT1_pT308")),
				ids(QueryExecuter.runNeighborhood(genes(model, "PDPK1", "NO_SUCH_GENE"), model, 2, Direction.BOTHSTREAM)));
		// TP53 has nothing within 2 steps, so only the seed itself comes back.
		assertEquals(Collections.singleton("TP53"),
				ids(QueryExecuter.runNeighborhood(genes(model, "TP53"), model, 2, Direction.BOTHSTREAM)));

		// This xref belongs to a separate model, not to the one queried below.
		RelationshipXref elsewhere = new Level3FactoryImpl().createModel().addNew(RelationshipXref.class, "x");
		// Null, not an empty set, when no seed belongs to the model, for both query kinds.
		assertNull(QueryExecuter.runNeighborhood(genes(model, "NO_SUCH_GENE"), model, 2, Direction.BOTHSTREAM));
		assertNull(QueryExecuter.runPathsBetween(Collections.<BioPAXElement>singleton(elsewhere), model, 2));
	}
}
