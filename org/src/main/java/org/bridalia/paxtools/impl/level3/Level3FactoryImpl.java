package org.bridalia.paxtools.impl.level3;

import java.lang.reflect.Proxy;

import org.bridalia.paxtools.impl.ModelImpl;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.BioPAXFactory;
import org.bridalia.paxtools.model.BioPAXLevel;
import org.bridalia.paxtools.model.Model;

/**
 * Creates level 3 models, and elements of any level 3 type: each element implements its type's
 * interface through a {@link Level3ElementImpl} that holds the element's property values.
 */
public class Level3FactoryImpl implements BioPAXFactory
{
	public Model createModel()
	{
		return new ModelImpl(this, BioPAXLevel.L3);
	}

	public <T extends BioPAXElement> T create(Class<T> type, String id)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				new Level3ElementImpl(type, id)));
	}
}
