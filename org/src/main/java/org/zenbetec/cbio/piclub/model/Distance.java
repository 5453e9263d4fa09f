package org.zenbetec.cbio.piclub.model;

import java.util.List;

import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;

/**
 * The shortest path found between two nodes.
 */
public class Distance
{
	private final int distance;
	private final List<BioPAXElement> path;
	private final Model model;

	public Distance(int distance, List<BioPAXElement> path, Model model)
	{
		this.distance = distance;
		this.path = path;
		this.model = model;
	}

	/** The number of interactions on the path; not positive when there is none. */
	public int getDistance()
	{
		return distance;
	}

	/** The entities and interactions on the path, in order. */
	public List<BioPAXElement> getPath()
	{
		return path;
	}

	/** The path's elements, with all they refer to, as a model. */
	public Model getModel()
	{
		return model;
	}
}
