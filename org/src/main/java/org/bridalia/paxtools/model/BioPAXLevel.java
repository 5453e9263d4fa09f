package org.bridalia.paxtools.model;

import org.bridalia.paxtools.impl.level3.Level3FactoryImpl;

/**
 * The BioPAX levels this library handles.
 */
public enum BioPAXLevel
{
	L3("http://www.biopax.org/release/biopax-level3.owl#");

	private final String nameSpace;

	BioPAXLevel(String nameSpace)
	{
		this.nameSpace = nameSpace;
	}

	/** The namespace of the level's ontology, under which its types and properties are written. */
	public String getNameSpace()
	{
		return nameSpace;
	}

	public BioPAXFactory getDefaultFactory()
	{
		return new Level3FactoryImpl();
	}
}
