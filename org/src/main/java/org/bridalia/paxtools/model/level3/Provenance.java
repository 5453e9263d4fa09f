package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Provenance. */
public interface Provenance extends UtilityClass, Named
{
}
