/*
 * An xref qualified by a relationship-type vocabulary; PathwayCommons2Util builds the RDF ids of
 * these xrefs from gene symbols.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type RelationshipXref. */
public interface RelationshipXref extends Xref
{
	RelationshipTypeVocabulary getRelationshipType();

	void setRelationshipType(RelationshipTypeVocabulary relationshipType);
}
