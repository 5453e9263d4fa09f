package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type UnificationXref. */
public interface UnificationXref extends Xref
{
}
