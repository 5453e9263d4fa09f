package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type DnaRegion. */
public interface DnaRegion extends SimplePhysicalEntity
{
}
