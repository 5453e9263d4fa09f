package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type TemplateReactionRegulation. */
public interface TemplateReactionRegulation extends Control
{
}
