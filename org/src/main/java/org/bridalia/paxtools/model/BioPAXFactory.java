package org.bridalia.paxtools.model;

/**
 * Creates models and elements of one BioPAX level.
 */
public interface BioPAXFactory
{
	Model createModel();

	<T extends BioPAXElement> T create(Class<T> type, String id);
}
