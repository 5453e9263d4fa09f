package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type InteractionVocabulary. */
public interface InteractionVocabulary extends ControlledVocabulary
{
}
