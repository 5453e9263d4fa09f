package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type XReferrable. */
public interface XReferrable extends Level3Element
{
	Set<Xref> getXref();

	void addXref(Xref xref);
}
