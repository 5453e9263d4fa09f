package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type BindingFeature. */
public interface BindingFeature extends EntityFeature
{
}
