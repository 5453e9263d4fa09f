package org.bridalia.paxtools.model.level3;

/** BioPAX Level 3 type Xref. */
public interface Xref extends UtilityClass
{
	String getDb();

	void setDb(String db);

	String getId();

	void setId(String id);
}
