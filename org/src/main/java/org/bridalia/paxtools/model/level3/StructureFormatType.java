package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 enumeration StructureFormatType. */
public enum StructureFormatType
{
	SMILES
}
