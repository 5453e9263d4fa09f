/*
 * A single sequence position; the getter returns Integer, but the setter takes an int.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type SequenceSite. */
public interface SequenceSite extends SequenceLocation
{
	Integer getSequencePosition();

	void setSequencePosition(int sequencePosition);
}
