package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type ComplexAssembly. */
public interface ComplexAssembly extends Conversion
{
}
