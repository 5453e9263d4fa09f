/*
 * Tests EquivalenceSet together with the isEquivalent and equivalenceCode pair on Level 3
 * elements. Xrefs count as equivalent when their class, db and id all match; the proteins here
 * match only themselves. The set finds stored equivalents and merges them on add only after
 * setMergeEquivalents(true). It also reports from remove and removeAll whether anything changed.
 * JUnit makes a new instance for each test, so each test gets a fresh model and ids may repeat
 * across tests.
 */
package org.bridalia.paxtools.util;

import static org.junit.Assert.*;

import java.util.Collections;

import org.bridalia.paxtools.impl.level3.Level3FactoryImpl;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.Protein;
import org.bridalia.paxtools.model.level3.RelationshipXref;
import org.bridalia.paxtools.model.level3.UnificationXref;
import org.bridalia.paxtools.model.level3.Xref;
import org.junit.Test;

public class EquivalenceSetTest
{
	private final Model model = new Level3FactoryImpl().createModel();

	/**
	 * Adds the xref to this test's model, so rdfId must not already be used there.
	 */
	private <T extends Xref> T xref(Class<T> type, String rdfId, String db, String id)
	{
		T xref = model.addNew(type, rdfId);
		xref.setDb(db);
		xref.setId(id);
		return xref;
	}

	@Test
	public void findsEqualAndEquivalentElements()
	{
		UnificationXref atp = xref(UnificationXref.class, "x1", "CHEBI", "CHEBI:15422");
		Protein protein = model.addNew(Protein.class, "p1");
		EquivalenceSet set = new EquivalenceSet();
		assertTrue(set.add(atp));
		assertTrue(set.add(protein));

		// x2 is a different object with the same db and id, and getEquivalent returns the stored
		// x1 for it.
		assertSame(atp, set.getEquivalent(xref(UnificationXref.class, "x2", "CHEBI", "CHEBI:15422")));
		assertSame(protein, set.getEquivalent(protein));
		assertFalse(set.contains(xref(UnificationXref.class, "x3", "CHEBI", "CHEBI:16761")));
		// p2 is a separate protein; two proteins with nothing set are still not equivalent.
		assertFalse(set.contains(model.addNew(Protein.class, "p2")));
	}

	@Test
	public void xrefsOfSameTypeDbAndIdAreEquivalent()
	{
		UnificationXref a = xref(UnificationXref.class, "a", "GO", "GO:0005634");
		assertTrue(a.isEquivalent(xref(UnificationXref.class, "b", "GO", "GO:0005634")));
		assertEquals(a.equivalenceCode(), xref(UnificationXref.class, "c", "GO", "GO:0005634").equivalenceCode());
		// Same db and id but a different xref class, so the class is part of equivalence.
		assertFalse(a.isEquivalent(xref(RelationshipXref.class, "d", "GO", "GO:0005634")));
		assertFalse(a.isEquivalent(xref(UnificationXref.class, "e", "GO", "GO:0005737")));
		assertFalse(a.isEquivalent(null));

		Protein protein = model.addNew(Protein.class, "p");
		assertTrue(protein.isEquivalent(protein));
		assertFalse(protein.isEquivalent(model.addNew(Protein.class, "q")));
		// For a protein the equivalence code is just its hash code, matching identity-only
		// equivalence.
		assertEquals(protein.hashCode(), protein.equivalenceCode());
	}

	@Test
	public void mergeFlagDecidesWhetherEquivalentsAreKept()
	{
		EquivalenceSet merging = new EquivalenceSet();
		merging.setMergeEquivalents(true);
		assertTrue(merging.add(xref(UnificationXref.class, "m1", "MOD", "MOD:00696")));
		// m2 is equivalent to m1, so add returns false and the size stays 1.
		assertFalse(merging.add(xref(UnificationXref.class, "m2", "MOD", "MOD:00696")));
		assertEquals(1, merging.size());

		EquivalenceSet keeping = new EquivalenceSet();
		assertTrue(keeping.add(xref(UnificationXref.class, "k1", "MOD", "MOD:00696")));
		// Without setMergeEquivalents, both equivalent xrefs are kept.
		assertTrue(keeping.add(xref(UnificationXref.class, "k2", "MOD", "MOD:00696")));
		assertEquals(2, keeping.size());
	}

	@Test
	public void removesWhatItHoldsAndRefusesWhatItLacks()
	{
		Protein held = model.addNew(Protein.class, "held");
		EquivalenceSet set = new EquivalenceSet();
		set.add(held);
		assertFalse(set.remove(model.addNew(Protein.class, "lacked")));
		// An element the set lacks makes removeAll return false and leaves the set unchanged.
		assertFalse(set.removeAll(Collections.singleton(xref(UnificationXref.class, "x", "GO", "GO:0005634"))));
		assertTrue(set.remove(held));
		assertTrue(set.isEmpty());
	}
}
