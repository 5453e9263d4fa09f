package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type EntityReference. */
public interface EntityReference extends UtilityClass, Named
{
}
