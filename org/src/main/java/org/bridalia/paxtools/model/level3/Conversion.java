/*
 * An interaction that turns left physical entities into right ones, with stoichiometry per
 * participant, a spontaneity flag and a direction of LEFT_TO_RIGHT or REVERSIBLE; BioPAXGraph
 * links a conversion to all of its left and right entities.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Conversion. */
public interface Conversion extends Interaction
{
	Set<PhysicalEntity> getLeft();

	void addLeft(PhysicalEntity left);

	Set<PhysicalEntity> getRight();

	void addRight(PhysicalEntity right);

	Set<Stoichiometry> getParticipantStoichiometry();

	void addParticipantStoichiometry(Stoichiometry participantStoichiometry);

	/**
	 * The return type is Boolean, not boolean, so callers must allow for null.
	 */
	Boolean getSpontaneous();

	void setSpontaneous(Boolean spontaneous);

	ConversionDirectionType getConversionDirection();

	void setConversionDirection(ConversionDirectionType conversionDirection);
}
