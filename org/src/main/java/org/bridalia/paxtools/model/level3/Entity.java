/*
 * A named element that carries xrefs and a set of Provenance data sources, which DistanceUtil
 * lists by name.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Entity. */
public interface Entity extends Named
{
	Set<Provenance> getDataSource();

	void addDataSource(Provenance dataSource);
}
