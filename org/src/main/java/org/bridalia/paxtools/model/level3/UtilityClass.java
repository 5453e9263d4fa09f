package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type UtilityClass. */
public interface UtilityClass extends Level3Element
{
}
