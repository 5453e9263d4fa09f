package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Process. */
public interface Process extends Entity
{
}
