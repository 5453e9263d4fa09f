package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type TransportWithBiochemicalReaction. */
public interface TransportWithBiochemicalReaction extends BiochemicalReaction, Transport
{
}
