package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 enumeration ConversionDirectionType. */
public enum ConversionDirectionType
{
	LEFT_TO_RIGHT,
	REVERSIBLE
}
