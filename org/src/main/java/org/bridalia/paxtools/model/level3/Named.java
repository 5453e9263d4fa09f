/*
 * Gives an element a set of names plus one standard name and one display name; DistanceUtil uses
 * the standard name first, then the display name, then the first name.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Named. */
public interface Named extends XReferrable
{
	Set<String> getName();

	void addName(String name);

	String getStandardName();

	void setStandardName(String standardName);

	String getDisplayName();

	void setDisplayName(String displayName);
}
