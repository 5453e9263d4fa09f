package org.bridalia.paxtools.impl.level3;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.level3.Xref;

/**
 * The implementation behind every level 3 element. It answers the element's interface by the
 * names of its methods: getX reads property x, setX sets it and addX adds a value to it (a set).
 * An element equals only itself; xrefs are equivalent when they have the same type, db and id.
 */
class Level3ElementImpl implements InvocationHandler
{
	private final Class<? extends BioPAXElement> type;
	private final String id;
	private final Map<String, Object> values = new HashMap<String, Object>();

	Level3ElementImpl(Class<? extends BioPAXElement> type, String id)
	{
		this.type = type;
		this.id = id;
	}

	@SuppressWarnings("unchecked")
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		String name = method.getName();
		if (name.equals("getRDFId") || name.equals("toString"))
		{
			return id;
		}
		if (name.equals("hashCode"))
		{
			return System.identityHashCode(proxy);
		}
		if (name.equals("equals"))
		{
			return proxy == args[0];
		}
		if (name.equals("equivalenceCode"))
		{
			return proxy instanceof Xref ? Arrays.hashCode(key((Xref) proxy)) : System.identityHashCode(proxy);
		}
		if (name.equals("isEquivalent"))
		{
			return isEquivalent(proxy, args[0]);
		}
		String property = Character.toLowerCase(name.charAt(3)) + name.substring(4);
		if (name.startsWith("add"))
		{
			Set<Object> set = (Set<Object>) values.get(property);
			if (null == set)
			{
				set = new LinkedHashSet<Object>();
				values.put(property, set);
			}
			set.add(args[0]);
			return null;
		}
		if (name.startsWith("set"))
		{
			values.put(property, args[0]);
			return null;
		}
		Object value = values.get(property);
		if (null == value && Set.class == method.getReturnType())
		{
			value = new LinkedHashSet<Object>();
			values.put(property, value);
		}
		return value;
	}

	private static boolean isEquivalent(Object proxy, Object other)
	{
		if (proxy == other)
		{
			return true;
		}
		if (!(proxy instanceof Xref) || !(other instanceof Xref) || !Proxy.isProxyClass(other.getClass()))
		{
			return false;
		}
		InvocationHandler handler = Proxy.getInvocationHandler(other);
		return handler instanceof Level3ElementImpl
				&& Arrays.equals(key((Xref) proxy), key((Xref) other));
	}

	/** What makes two xrefs equivalent: their type, db and id. */
	private static Object[] key(Xref xref)
	{
		return new Object[] { ((Level3ElementImpl) Proxy.getInvocationHandler(xref)).type, xref.getDb(), xref.getId() };
	}
}
