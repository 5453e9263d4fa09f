/*
 * Holds a chemical structure as a string, in a format given by StructureFormatType, whose only
 * constant is SMILES.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type ChemicalStructure. */
public interface ChemicalStructure extends UtilityClass
{
	StructureFormatType getStructureFormat();

	void setStructureFormat(StructureFormatType structureFormat);

	String getStructureData();

	void setStructureData(String structureData);
}
