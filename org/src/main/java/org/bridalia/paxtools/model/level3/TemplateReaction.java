/*
 * An interaction with a set of products, which BioPAXGraph links as participants.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type TemplateReaction. */
public interface TemplateReaction extends Interaction
{
	Set<PhysicalEntity> getProduct();

	void addProduct(PhysicalEntity product);
}
