/*
 * An interaction that relates controller entities to controlled processes and has a control type
 * of ACTIVATION or INHIBITION; BioPAXGraph counts both controllers and controlled processes as
 * participants.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Control. */
public interface Control extends Interaction
{
	Set<Controller> getController();

	void addController(Controller controller);

	Set<Process> getControlled();

	void addControlled(Process controlled);

	ControlType getControlType();

	void setControlType(ControlType controlType);
}
