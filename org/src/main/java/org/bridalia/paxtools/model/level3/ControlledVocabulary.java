/*
 * A vocabulary entry that carries xrefs and a set of terms; ModelNodeMapper tests these terms for
 * a "phospho" prefix.
 */
package org.bridalia.paxtools.model.level3;

import java.util.Set;

/** BioPAX Level 3 type ControlledVocabulary. */
public interface ControlledVocabulary extends UtilityClass, XReferrable
{
	Set<String> getTerm();

	void addTerm(String term);
}
