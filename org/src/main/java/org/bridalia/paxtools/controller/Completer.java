package org.bridalia.paxtools.controller;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bridalia.paxtools.controller.EditorMap.PropertyEditor;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;

/**
 * Completes a set of elements with all the elements they refer to through their properties,
 * recursively, so that the set can stand as a model of its own.
 */
public class Completer
{
	private final EditorMap editorMap;

	public Completer(EditorMap editorMap)
	{
		this.editorMap = editorMap;
	}

	/**
	 * Returns the elements and all that they refer to. The elements are those of the given model,
	 * which is not changed.
	 */
	public Set<BioPAXElement> complete(Collection<BioPAXElement> elements, Model model)
	{
		Set<BioPAXElement> completed = new LinkedHashSet<BioPAXElement>(elements);
		Deque<BioPAXElement> toVisit = new ArrayDeque<BioPAXElement>(elements);
		while (!toVisit.isEmpty())
		{
			BioPAXElement element = toVisit.pop();
			for (PropertyEditor editor : editorMap.getEditorsOf(EditorMap.getModelInterface(element)))
			{
				if (editor.isReference())
				{
					for (Object value : editor.getValues(element))
					{
						if (completed.add((BioPAXElement) value))
						{
							toVisit.push((BioPAXElement) value);
						}
					}
				}
			}
		}
		return completed;
	}
}
