package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Controller. */
public interface Controller extends Entity
{
}
