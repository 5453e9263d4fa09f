package org.bridalia.paxtools.util;

/**
 * Thrown when an argument breaks a rule of the BioPAX model.
 */
public class IllegalBioPAXArgumentException extends IllegalArgumentException
{
	public IllegalBioPAXArgumentException(String message)
	{
		super(message);
	}
}
