/*
 * An entity feature whose modification type ModelNodeMapper checks for terms that start with
 * "phospho", ignoring case.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type ModificationFeature. */
public interface ModificationFeature extends EntityFeature
{
	SequenceModificationVocabulary getModificationType();

	void setModificationType(SequenceModificationVocabulary modificationType);
}
