/*
 * A feature placed by a SequenceLocation and a region vocabulary; ModelNodeMapper reads the
 * location only when it is a SequenceSite.
 */
package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type EntityFeature. */
public interface EntityFeature extends UtilityClass
{
	SequenceLocation getFeatureLocation();

	void setFeatureLocation(SequenceLocation featureLocation);

	SequenceRegionVocabulary getFeatureLocationType();

	void setFeatureLocationType(SequenceRegionVocabulary featureLocationType);
}
