package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Transport. */
public interface Transport extends Conversion
{
}
