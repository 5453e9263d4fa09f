/*
 * An entity that can act as a controller, with a cellular location and a set of features, such as
 * the modifications that ModelNodeMapper scans.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type PhysicalEntity. */
public interface PhysicalEntity extends Entity, Controller
{
	CellularLocationVocabulary getCellularLocation();

	void setCellularLocation(CellularLocationVocabulary cellularLocation);

	Set<EntityFeature> getFeature();

	void addFeature(EntityFeature feature);
}
