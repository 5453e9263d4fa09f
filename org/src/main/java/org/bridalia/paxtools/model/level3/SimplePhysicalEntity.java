/*
 * A physical entity tied to one entity reference, which both BioPAXGraph and ModelNodeMapper check
 * for null.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SimplePhysicalEntity. */
public interface SimplePhysicalEntity extends PhysicalEntity
{
	EntityReference getEntityReference();

	void setEntityReference(EntityReference entityReference);
}
