package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SequenceLocation. */
public interface SequenceLocation extends UtilityClass
{
}
