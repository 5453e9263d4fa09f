/* Replacement for the ontology lookup service's client (the service cannot be had here): it searches the small OBO files shipped beside it, in src/main/resources/uk/ac/ebi/demo/ols. */
package uk.ac.ebi.demo.ols.business;

import java.util.Map;

import uk.ac.ebi.demo.ols.soap.QueryServiceLocator;

public class OLSClient
{
	/** The terms whose name or a synonym contains the text, ignoring case: term name to term id. */
	public Map<String, String> getTermsByName(String name, String ontology)
	{
		return new QueryServiceLocator().getOntologyQuery().getTermsByName(name, ontology, true);
	}
}
