package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Protein. */
public interface Protein extends SimplePhysicalEntity
{
}
