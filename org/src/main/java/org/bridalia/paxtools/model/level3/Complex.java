/*
 * A physical entity made of component physical entities; BioPAXGraph links each complex with its
 * components in both directions.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Complex. */
public interface Complex extends PhysicalEntity
{
	Set<PhysicalEntity> getComponent();

	void addComponent(PhysicalEntity component);
}
