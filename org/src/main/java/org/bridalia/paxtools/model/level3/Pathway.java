/*
 * A process that groups component processes and is also a Controller, so it can be a Control's
 * controller.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Pathway. */
public interface Pathway extends Process, Controller
{
	Set<Process> getPathwayComponent();

	void addPathwayComponent(Process pathwayComponent);
}
