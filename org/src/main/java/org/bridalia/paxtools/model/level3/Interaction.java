/*
 * A process with participant entities and interaction-type vocabularies; BioPAXGraph joins these
 * participants with the participant-like properties of the subtypes.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type Interaction. */
public interface Interaction extends Process
{
	Set<Entity> getParticipant();

	void addParticipant(Entity participant);

	Set<InteractionVocabulary> getInteractionType();

	void addInteractionType(InteractionVocabulary interactionType);
}
