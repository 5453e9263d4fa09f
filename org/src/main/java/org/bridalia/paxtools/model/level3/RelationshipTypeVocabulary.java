package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type RelationshipTypeVocabulary. */
public interface RelationshipTypeVocabulary extends ControlledVocabulary
{
}
