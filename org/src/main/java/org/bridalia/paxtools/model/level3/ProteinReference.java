package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type ProteinReference. */
public interface ProteinReference extends EntityReference
{
}
