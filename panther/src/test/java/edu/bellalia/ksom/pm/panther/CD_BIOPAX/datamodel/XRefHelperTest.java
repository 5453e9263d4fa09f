/*
 * Checks that XRefHelper.lookup maps a term name to its ontology id, and gives null when no term
 * matches.
 */
package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import static org.junit.Assert.*;

import org.junit.Test;

public class XRefHelperTest
{
	@Test
	public void looksUpIdsInTheOntologies()
	{
		assertEquals("GO:0005634", XRefHelper.lookup("GO", "Nucleus"));
		// This is only part of the name used on the next line, so no id is expected.
		assertNull(XRefHelper.lookup("MOD", "phosphorylated"));
		assertEquals("MOD:00696", XRefHelper.lookup("MOD", "phosphorylated residue"));
		// found through its exact synonym, not its name
		assertEquals("CHEBI:15377", XRefHelper.lookup("CHEBI", "H2O", BioPAXInfo.DB_CHEBI_SEARCH_TYPE));
		assertNull(XRefHelper.lookup("CHEBI", "unobtainium", BioPAXInfo.DB_CHEBI_SEARCH_TYPE));
	}
}
