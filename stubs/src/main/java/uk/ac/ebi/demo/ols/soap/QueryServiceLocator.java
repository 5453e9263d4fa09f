/* Replacement for the ontology lookup service's client (the service cannot be had here): it searches the small OBO files shipped beside it, in src/main/resources/uk/ac/ebi/demo/ols. */
package uk.ac.ebi.demo.ols.soap;

public class QueryServiceLocator
{
	public Query getOntologyQuery()
	{
		return new OboQuery();
	}
}
