/* Replacement for the ontology lookup service's client (the service cannot be had here): it searches the small OBO files shipped beside it, in src/main/resources/uk/ac/ebi/demo/ols. */
package uk.ac.ebi.demo.ols.soap;

import java.util.Map;

/** Searches of one ontology, named like "GO", "MOD" or "CHEBI". */
public interface Query
{
	/**
	 * The terms whose name or a synonym contains the text, ignoring case: term id to term name,
	 * or term name to term id when reverse is true.
	 */
	Map<String, String> getTermsByName(String partialName, String ontologyName, boolean reverse);

	/** The term's synonyms by kind: exact_synonym, related_synonym, or a typed one such as SMILES_synonym. */
	Map<String, String> getTermMetadata(String termId, String ontologyName);
}
