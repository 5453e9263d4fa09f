/*
 * An entity reference for small molecules that holds one ChemicalStructure.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SmallMoleculeReference. */
public interface SmallMoleculeReference extends EntityReference
{
	ChemicalStructure getStructure();

	void setStructure(ChemicalStructure structure);
}
