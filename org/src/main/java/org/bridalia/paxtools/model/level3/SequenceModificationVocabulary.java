package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SequenceModificationVocabulary. */
public interface SequenceModificationVocabulary extends ControlledVocabulary
{
}
