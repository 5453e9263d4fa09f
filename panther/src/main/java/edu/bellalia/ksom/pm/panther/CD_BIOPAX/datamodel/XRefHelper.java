package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import java.util.Hashtable;

/**
 * XRef helper class which assists in lookup for different accession id's<br/>
 * This class is used a lookup. However, it is initially populated by calling OLSClient<br/>
 */
public class XRefHelper
{
	
	
	/**
	 * These are per-database caches. lookupTbl serves the two-argument lookup and lookupTermTbl
	 * the three-argument one; each maps a key to a one-element array.
	 */
	protected static Hashtable<String, Hashtable<String, String[]>> lookupTbl = new Hashtable<String, Hashtable<String, String[]>>();
	protected static Hashtable<String, Hashtable<String, String[]>> lookupTermTbl = new Hashtable<String, Hashtable<String, String[]>>();
	private static final String DELIM_DB_ID = ":";
	

	/**
	 * Returns the accession id from a particular database with matching term<br/>
	 * @param database
	 * @param term
	 * @return
	 */
	public static String lookup( String database, String term )
	{

		if( null == database || null == term )
		{
			return null;
		}
		
		// get the lookup table for the database
		Hashtable<String, String[]> databaseLookupTbl = lookupTbl.get(database);
		if( null == databaseLookupTbl )
		{
			// initialize a lookup
			databaseLookupTbl = new Hashtable<String, String[]>();
			lookupTbl.put( database, databaseLookupTbl );
		}
		
		// now look up the lookup table for the term
		String[] id = databaseLookupTbl.get( term );
		// Hashtable rejects null values. Wrapping the id in an array lets a failed lookup be
		// cached, so the service is not queried again for that term.
		if( null == id )
		{
			// extract the id
			String dbId =  Utils.getOntologyLookupId( database, term );
			// An id that does not already start with the database name gets it as a prefix; for
			// example, "12345" from GO becomes "GO:12345".
			if( null != dbId && false == dbId.startsWith( database ))
			{
				dbId = database + DELIM_DB_ID + dbId;
			}
			
			id = new String[] { dbId };
		
			// store this in lookup
			databaseLookupTbl.put( term, id );
		}
		return id[0];
	}
	

	/**
	 * Returns the accession id from a particular database with matching term and type<br/>
	 * @param database
	 * @param term - name term like "phosphorylated residue"
	 * @param type - type like "name" or "id" or "pubmed id"
	 * @return
	 */
	public static String lookup( String database, String term, String type )
	{

		if( null == database || null == term || null == type )
		{
			return null;
		}
		
		// get the lookup table for the database
		Hashtable<String, String[]> databaseLookupTbl = lookupTermTbl.get(database);
		if( null == databaseLookupTbl )
		{
			// initialize a lookup
			databaseLookupTbl = new Hashtable<String, String[]>();
			lookupTermTbl.put( database, databaseLookupTbl );
		}
		
		// now look up the lookup table for the term
		String lookupKey = term + type;
		// The key is term followed by type, with no separator.
		String[] id = databaseLookupTbl.get( lookupKey );
		if( null == id )
		{
			// extract the id
			String dbId =  Utils.searchOntologyLookupIdTerm( database, term, type );
			if( null != dbId && false == dbId.startsWith( database ))
			{
				dbId = database + DELIM_DB_ID + dbId;
			}
			
			id = new String[] { dbId };
		
			// store this in lookup
			databaseLookupTbl.put( lookupKey, id );
		}
		return id[0];
	}
	
	
	/**
	 * Prints three sample lookups. Each one queries the service only on first use.
	 */
	public static void main(String[] args) 
	{
		System.out.println( XRefHelper.lookup( "GO", "nucleus" ));
		System.out.println( XRefHelper.lookup( "MI", "phosphorylated" ));
		System.out.println( XRefHelper.lookup( "SO", "lys" ));
	}
	
}
