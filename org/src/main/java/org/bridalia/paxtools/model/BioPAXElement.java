package org.bridalia.paxtools.model;

/**
 * An element of a BioPAX model, identified by its RDF id.
 */
public interface BioPAXElement
{
	String getRDFId();

	/**
	 * The hash code of what makes elements equivalent; by default the element's hash code.
	 */
	int equivalenceCode();

	/**
	 * True if the given element stands for the same thing as this one; false for null.
	 */
	boolean isEquivalent(BioPAXElement element);
}
