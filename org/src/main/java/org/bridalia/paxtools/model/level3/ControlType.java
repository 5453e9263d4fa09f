package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 enumeration ControlType. */
public enum ControlType
{
	ACTIVATION,
	INHIBITION
}
