/*
 * Extends BioPAXElement with a set of free-text comment strings, which every Level 3 type that
 * inherits this interface shares.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

import org.bridalia.paxtools.model.BioPAXElement;

/** BioPAX Level 3 type Level3Element. */
public interface Level3Element extends BioPAXElement
{
	Set<String> getComment();

	void addComment(String comment);
}
