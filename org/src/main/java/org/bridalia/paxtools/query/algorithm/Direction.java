package org.bridalia.paxtools.query.algorithm;

/**
 * Which way a graph query follows the interactions.
 */
public enum Direction
{
	/** Both up and down the stream of interactions. */
	BOTHSTREAM
}
