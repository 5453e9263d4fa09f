package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Catalysis. */
public interface Catalysis extends Control
{
}
