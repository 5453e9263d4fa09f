package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type RnaRegion. */
public interface RnaRegion extends SimplePhysicalEntity
{
}
