package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SequenceRegionVocabulary. */
public interface SequenceRegionVocabulary extends ControlledVocabulary
{
}
