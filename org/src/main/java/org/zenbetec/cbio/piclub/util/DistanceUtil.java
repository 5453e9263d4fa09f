package org.zenbetec.cbio.piclub.util;

import java.util.Set;
import java.util.TreeSet;

import org.bridalia.paxtools.controller.EditorMap;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.level3.Interaction;
import org.bridalia.paxtools.model.level3.Provenance;
import org.bridalia.paxtools.model.level3.PublicationXref;
import org.bridalia.paxtools.model.level3.Xref;
import org.zenbetec.cbio.piclub.model.Distance;

/**
 * Describes the interactions on a path as text: each list is sorted, without repeats, and joined
 * with ";".
 */
public class DistanceUtil
{
	private static final String DELIMITER = ";";

	/** The data sources of the interactions: each source's standard, display or first name. */
	public static String extractResources(Distance distance)
	{
		Set<String> resources = new TreeSet<String>();
		for (BioPAXElement element : distance.getPath())
		{
			if (element instanceof Interaction)
			{
				for (Provenance source : ((Interaction) element).getDataSource())
				{
					String name = null != source.getStandardName() ? source.getStandardName() : source.getDisplayName();
					if (null == name && !source.getName().isEmpty())
					{
						name = source.getName().iterator().next();
					}
					resources.add(null != name ? name : source.getRDFId());
				}
			}
		}
		return join(resources);
	}

	/** The publication xrefs of the interactions, as db:id. */
	public static String extractPublications(Distance distance)
	{
		Set<String> publications = new TreeSet<String>();
		for (BioPAXElement element : distance.getPath())
		{
			if (element instanceof Interaction)
			{
				for (Xref xref : ((Interaction) element).getXref())
				{
					if (xref instanceof PublicationXref)
					{
						publications.add(xref.getDb() + ":" + xref.getId());
					}
				}
			}
		}
		return join(publications);
	}

	/** The BioPAX types of the interactions, such as BiochemicalReaction. */
	public static String extractTypes(Distance distance)
	{
		Set<String> types = new TreeSet<String>();
		for (BioPAXElement element : distance.getPath())
		{
			if (element instanceof Interaction)
			{
				types.add(EditorMap.getModelInterface(element).getSimpleName());
			}
		}
		return join(types);
	}

	private static String join(Set<String> items)
	{
		StringBuilder text = new StringBuilder();
		for (String item : items)
		{
			text.append(0 == text.length() ? "" : DELIMITER).append(item);
		}
		return text.toString();
	}
}
