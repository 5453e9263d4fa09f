package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Degradation. */
public interface Degradation extends Conversion
{
}
