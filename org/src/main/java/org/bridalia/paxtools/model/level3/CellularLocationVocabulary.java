package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type CellularLocationVocabulary. */
public interface CellularLocationVocabulary extends ControlledVocabulary
{
}
