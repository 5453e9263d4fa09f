package org.bridalia.paxtools.controller;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bridalia.paxtools.model.BioPAXElement;

/**
 * The property layer of BioPAX level 3: which properties each type has, and how to read, set or
 * add their values. A property x is found by its setter setX (one value) or adder addX (a set of
 * values) and read by its getter getX.
 */
public class EditorMap
{
	private static final String LEVEL3_PACKAGE = "org.bridalia.paxtools.model.level3.";
	private final Map<Class<?>, Map<String, PropertyEditor>> editors = new HashMap<Class<?>, Map<String, PropertyEditor>>();
	/**
	 * Returns the BioPAX type of the given name, such as "Protein", or null if there is none.
	 */
	public Class<? extends BioPAXElement> getType(String name)
	{
		try
		{
			Class<?> type = Class.forName(LEVEL3_PACKAGE + name);
			return type.isInterface() && BioPAXElement.class.isAssignableFrom(type)
					? type.asSubclass(BioPAXElement.class) : null;
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/**
	 * Returns the BioPAX type that the element was created as.
	 */
	public static Class<? extends BioPAXElement> getModelInterface(BioPAXElement element)
	{
		for (Class<?> type : element.getClass().getInterfaces())
		{
			if (BioPAXElement.class.isAssignableFrom(type))
			{
				return type.asSubclass(BioPAXElement.class);
			}
		}
		return element.getClass();
	}

	/**
	 * The properties of a type, by name, in the order of their names.
	 */
	public synchronized Collection<PropertyEditor> getEditorsOf(Class<? extends BioPAXElement> type)
	{
		Map<String, PropertyEditor> typeEditors = editors.get(type);
		if (null == typeEditors)
		{
			typeEditors = new TreeMap<String, PropertyEditor>();
			for (Method method : type.getMethods())
			{
				String name = method.getName();
				if ((name.startsWith("set") || name.startsWith("add")) && name.length() > 3
						&& 1 == method.getParameterTypes().length)
				{
					try
					{
						PropertyEditor editor = new PropertyEditor(method, type.getMethod("get" + name.substring(3)));
						typeEditors.put(editor.getName(), editor);
					}
					catch (NoSuchMethodException e)
					{
						// not a property: there is nothing to read it with
					}
				}
			}
			editors.put(type, typeEditors);
		}
		return Collections.unmodifiableCollection(typeEditors.values());
	}

	/**
	 * The named property of a type, or null if the type has no such property.
	 */
	public PropertyEditor getEditor(String property, Class<? extends BioPAXElement> type)
	{
		getEditorsOf(type);
		return editors.get(type).get(property);
	}

	/**
	 * One property of a type.
	 */
	public static class PropertyEditor
	{
		private final Method setter;
		private final Method getter;
		private final String name;
		private final Class<?> range;

		PropertyEditor(Method setter, Method getter)
		{
			this.setter = setter;
			this.getter = getter;
			String methodName = setter.getName();
			this.name = Character.toLowerCase(methodName.charAt(3)) + methodName.substring(4);
			Class<?> type = setter.getParameterTypes()[0];
			this.range = type == float.class ? Float.class : type == int.class ? Integer.class
					: type == boolean.class ? Boolean.class : type;
		}

		public String getName()
		{
			return name;
		}

		/** The type of the values: a BioPAX type, an enum, String, Float, Integer or Boolean. */
		public Class<?> getRange()
		{
			return range;
		}

		public boolean isMultipleCardinality()
		{
			return setter.getName().startsWith("add");
		}

		/** True if the values are BioPAX elements. */
		public boolean isReference()
		{
			return BioPAXElement.class.isAssignableFrom(range);
		}

		/** The values the element holds; empty if none is set. */
		public Collection<?> getValues(BioPAXElement element)
		{
			Object value = invoke(getter, element);
			if (isMultipleCardinality())
			{
				return (Collection<?>) value;
			}
			return null == value ? Collections.emptySet() : Collections.singleton(value);
		}

		/** Sets the value, or adds it to the values of a multiple property. */
		public void setValue(BioPAXElement element, Object value)
		{
			invoke(setter, element, value);
		}

		private static Object invoke(Method method, BioPAXElement element, Object... args)
		{
			try
			{
				return method.invoke(element, args);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
			catch (InvocationTargetException e)
			{
				throw new IllegalStateException(e.getCause());
			}
		}
	}
}
