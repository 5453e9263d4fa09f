package org.bridalia.paxtools.model;

import java.util.Map;
import java.util.Set;

/**
 * A set of BioPAX elements keyed by their ids, with the namespaces to write them under.
 */
public interface Model
{
	/**
	 * Creates an element of the given type through the level's factory and adds it.
	 * @throws org.bridalia.paxtools.util.IllegalBioPAXArgumentException if the id is already used
	 */
	<T extends BioPAXElement> T addNew(Class<T> type, String id);

	BioPAXElement getByID(String id);

	void remove(BioPAXElement element);

	Set<BioPAXElement> getObjects();

	<T extends BioPAXElement> Set<T> getObjects(Class<T> type);

	/** Prefix to namespace; the prefix "" holds the base of the ids. */
	Map<String, String> getNameSpacePrefixMap();

	BioPAXLevel getLevel();
}
