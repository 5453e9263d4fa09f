package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type BiochemicalReaction. */
public interface BiochemicalReaction extends Conversion
{
}
