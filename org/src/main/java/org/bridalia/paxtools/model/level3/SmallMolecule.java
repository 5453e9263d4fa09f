package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SmallMolecule. */
public interface SmallMolecule extends SimplePhysicalEntity
{
}
