package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type PublicationXref. */
public interface PublicationXref extends Xref
{
}
