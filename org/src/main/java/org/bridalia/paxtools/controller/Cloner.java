package org.bridalia.paxtools.controller;

import java.util.Set;

import org.bridalia.paxtools.controller.EditorMap.PropertyEditor;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.BioPAXFactory;
import org.bridalia.paxtools.model.Model;

/**
 * Copies a set of elements into a new model.
 */
public class Cloner
{
	private final EditorMap editorMap;
	private final BioPAXFactory factory;

	public Cloner(EditorMap editorMap, BioPAXFactory factory)
	{
		this.editorMap = editorMap;
		this.factory = factory;
	}

	/**
	 * Returns a new model holding copies of the elements, with the same ids and property values.
	 * References to elements outside the set are dropped. The elements are those of the given
	 * model, which is not changed.
	 */
	public Model clone(Model source, Set<BioPAXElement> toBeCloned)
	{
		Model model = factory.createModel();
		for (BioPAXElement element : toBeCloned)
		{
			model.addNew(EditorMap.getModelInterface(element), element.getRDFId());
		}
		for (BioPAXElement element : toBeCloned)
		{
			BioPAXElement copy = model.getByID(element.getRDFId());
			for (PropertyEditor editor : editorMap.getEditorsOf(EditorMap.getModelInterface(element)))
			{
				for (Object value : editor.getValues(element))
				{
					if (value instanceof BioPAXElement)
					{
						if (!toBeCloned.contains(value))
						{
							continue;
						}
						value = model.getByID(((BioPAXElement) value).getRDFId());
					}
					editor.setValue(copy, value);
				}
			}
		}
		return model;
	}
}
