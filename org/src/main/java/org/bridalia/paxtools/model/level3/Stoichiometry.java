/*
 * Pairs one physical entity with its stoichiometric coefficient; the coefficient is read as a
 * Float but set as a float.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Stoichiometry. */
public interface Stoichiometry extends UtilityClass
{
	PhysicalEntity getPhysicalEntity();

	void setPhysicalEntity(PhysicalEntity physicalEntity);

	Float getStoichiometricCoefficient();

	void setStoichiometricCoefficient(float stoichiometricCoefficient);
}
