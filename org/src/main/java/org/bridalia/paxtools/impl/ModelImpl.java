/*
 * Keeps elements in an insertion-ordered id map, so getObjects lists them in the order they were
 * added. New elements come only from the factory through addNew, which refuses an id already in
 * use.
 */
package org.bridalia.paxtools.impl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.BioPAXFactory;
import org.bridalia.paxtools.model.BioPAXLevel;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.util.IllegalBioPAXArgumentException;

/**
 * A model holding its elements in the order they were added.
 */
public class ModelImpl implements Model
{
	/**
	 * Id to element; ids are unique keys, and LinkedHashMap keeps the order in which they were
	 * added.
	 */
	private final Map<String, BioPAXElement> idMap = new LinkedHashMap<String, BioPAXElement>();
	/**
	 * Handed out as is by getNameSpacePrefixMap, so callers edit the model's prefixes in place.
	 */
	private final Map<String, String> nameSpacePrefixMap = new LinkedHashMap<String, String>();
	private final BioPAXFactory factory;
	private final BioPAXLevel level;

	public ModelImpl(BioPAXFactory factory, BioPAXLevel level)
	{
		this.factory = factory;
		this.level = level;
	}

	public <T extends BioPAXElement> T addNew(Class<T> type, String id)
	{
		// Checked before creating, so a duplicate id leaves the model unchanged and the factory is
		// never called for it.
		if (idMap.containsKey(id))
		{
			throw new IllegalBioPAXArgumentException("The model already has an element with id " + id);
		}
		T element = factory.create(type, id);
		idMap.put(id, element);
		return element;
	}

	public BioPAXElement getByID(String id)
	{
		return idMap.get(id);
	}

	public void remove(BioPAXElement element)
	{
		// Removes whatever element is stored under this element's id.
		idMap.remove(element.getRDFId());
	}

	public Set<BioPAXElement> getObjects()
	{
		// A snapshot: elements added or removed later do not show in the returned set.
		return Collections.unmodifiableSet(new LinkedHashSet<BioPAXElement>(idMap.values()));
	}

	public <T extends BioPAXElement> Set<T> getObjects(Class<T> type)
	{
		// A new set on each call, filtered with isInstance so elements of subtypes of the given
		// type match too.
		Set<T> objects = new LinkedHashSet<T>();
		for (BioPAXElement element : idMap.values())
		{
			if (type.isInstance(element))
			{
				objects.add(type.cast(element));
			}
		}
		return objects;
	}

	public Map<String, String> getNameSpacePrefixMap()
	{
		return nameSpacePrefixMap;
	}

	public BioPAXLevel getLevel()
	{
		return level;
	}
}
