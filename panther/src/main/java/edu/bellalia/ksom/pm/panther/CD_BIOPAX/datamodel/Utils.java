package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import jp.sbi.celldesigner.plugin.PluginAntiSenseRNA;
import jp.sbi.celldesigner.plugin.PluginBindingRegion;
import jp.sbi.celldesigner.plugin.PluginGene;
import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginModification;
import jp.sbi.celldesigner.plugin.PluginModificationRegion;
import jp.sbi.celldesigner.plugin.PluginProtein;
import jp.sbi.celldesigner.plugin.PluginRNA;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginStructuralState;

import uk.ac.ebi.demo.ols.business.OLSClient;
import uk.ac.ebi.demo.ols.soap.Query;
import uk.ac.ebi.demo.ols.soap.QueryServiceLocator;

/**
 * Miscellaneous utility functions
 */
public class Utils          
{
	/**
	 * Constants
	 */
	public static final 	String 	DELIM_SPECIES_ALIAS_ID =	"_";
	public static final 	String 	DELIM_SPECIES_ALIAS_ID_SPECIES_NAME =	"|";
	public static final	String 	STR_BRACKET_OPEN = 			"(";
	public static final	String 	STR_BRACKET_CLOSE = 		")";
	public static final	String 	STR_BRACKET_CURLY_OPEN = 	"{";
	public static final	String 	STR_BRACKET_CURLY_CLOSE = 	"}";
	public static final	String 	STR_UNDERSCORE = 			"_";
	public static final	String 	STR_EMPTY = 				"";
	
	
	/**
	 *  Construct a Species Alias Id i.e. a combination from Species Id and Alias Id
	 * @param speciesId
	 * @param aliasId
	 * @return 
	 */
	public static String constructSpeciesIdAliasId( String speciesId, String aliasId )
	{
		// Example: speciesId "s1" and aliasId "sa2" give "s1_sa2". getSpeciesId and getAliasId
		// split at the first delimiter, so they recover both parts only when speciesId holds no
		// underscore.
		return speciesId + DELIM_SPECIES_ALIAS_ID + aliasId;
	}
	
	
	/**
	 * Get the species id from a full species alias id
	 * */
	public static String getSpeciesId( String speciesAliasId ) 
	{
		if( null == speciesAliasId )
		{
			return null;
		}
		
		// Splits at the first delimiter, so "s1_sa2" yields "s1". Input without a delimiter yields
		// null rather than the whole string.
		int index = speciesAliasId.indexOf( DELIM_SPECIES_ALIAS_ID );
		if( -1 == index )
		{
			return null;
		}
		
		return speciesAliasId.substring( 0, index );
	}
	
	
	/**
	 * Get the alias id from a full species alias id
	 * */
	public static String getAliasId( String speciesAliasId )
	{
		if( null == speciesAliasId )
		{
			return null;
		}
		
		int index = speciesAliasId.indexOf( DELIM_SPECIES_ALIAS_ID );
		if( -1 == index )
		{
			return null;
		}
		
		// Takes everything after the first delimiter, so "s1_sa2_x" yields "sa2_x".
		return speciesAliasId.substring( index + DELIM_SPECIES_ALIAS_ID.length() );
	}
	
	
	/**
	 * Gets the plugin species alias entity for a combined species id / alias id
	 * @param pModel
	 * @param pluginSpeciesIdAliasId
	 * @return - plugin species alias if found. null if not found
	 */
	public static PluginSpeciesAlias getPluginSpeciesAlias( PluginModel		pModel,
															String			pluginSpeciesIdAliasId)
	{
		if( null == pluginSpeciesIdAliasId )
		{
			return null;
		}

		// get the index of the delimiter
		int index = pluginSpeciesIdAliasId.indexOf(Utils.DELIM_SPECIES_ALIAS_ID);
		if( index < 0 )
		{
			return null;
		}
		
		// Splits at the first delimiter, as getSpeciesId does; the +1 skips the single-character
		// delimiter. Example: "s1_sa2" looks up species "s1", then alias "sa2" within it.
		String pluginSpeciesId = pluginSpeciesIdAliasId.substring(0,  index);
		String pluginAliasId = pluginSpeciesIdAliasId.substring(index + 1);
		
		PluginSpecies ps = pModel.getSpecies( pluginSpeciesId );
		if( null == ps )
		{
			return null;
		}
		return ps.getSpeciesAlias( pluginAliasId );
	}
	
	
	
	/**
	 * Compares if 2 plugin species aliases are the same. This is a convenience method. 
	 * It calls the appropriate functions to compare a Plugin species alias depending
	 * upon type of entity being compared.<br/> 
	 * @param alias1
	 * @param alias2
	 * @param compareContainer
	 * @return true/false
	 */
	public static boolean comparePluginAlias( PluginSpeciesAlias alias1,
											  PluginSpeciesAlias alias2,
											  boolean 			 compareContainer )
	{
	
		String type1 = alias1.getType();
		String type2 = alias2.getType();
		// Types must agree before dispatch, because the complex and mono comparisons check
		// different fields.
		if( false == type1.equals(type2) )
		{
			return false;
		}
		
		// Complex aliases are compared through their contents, and compareContainer only affects
		// the mono branch.
		if( type1.equals( "COMPLEX" ))
		{
			return comparePluginComplexSpeciesAlias( alias1, alias2 );
		}
		else
		{
			return comparePluginMonoSpeciesAlias( alias1, alias2, compareContainer );
		}
	}
	
	
	/**
	 * Compares 2 Plugin Species Aliases of mono species type.<br/>
	 * 1) Compares the container/compartment (if required)<br/>
	 * 2) Compares the name<br/>
	 * 3) Compares isActive<br/>
	 * 4) Compares homodimer<br/>
	 * 5) Compares list of modifications<br/>
	 * 6) List of structural states<br/>
	 * 7) Then check for contents (protein/dna/rna) region etc. information
	 * @param psa1
	 * @param psa2
	 * @param compareContainer - flag indicating if container should be checked too. This is used in comparing Complex species 
	 * 							since contained species may have no compartment
	 * @return
	 */
	public static boolean comparePluginMonoSpeciesAlias( PluginSpeciesAlias psa1,
														 PluginSpeciesAlias psa2,
														 boolean			compareContainer )
	{
		// Name and compartment come from the species; the active flag, homodimer count,
		// modifications and attachments come from the alias. The first difference returns false,
		// and the later checks are not run.
		PluginSpecies species1 = psa1.getSpecies();
		PluginSpecies species2 = psa2.getSpecies();
		
		// compare container
		if( true == compareContainer  && false ==  Utils.compareString( species1.getCompartment(), species2.getCompartment() ) )
		{
			return false;
		}
		
		// compare name
		if( false ==  Utils.compareString( species1.getName(), species2.getName() ) )
		{
			return false;
		}
			
		// compare is active
		if( psa1.isActive() != psa2.isActive() )
		{
			return false;
		}
			
		// compare homodimer
		if( psa1.getHomodimer() != psa2.getHomodimer() )
		{
			return false;
		}
		
		// compare type
		if( false ==  Utils.compareString( psa1.getType(), psa2.getType() ) )
		{
			return false;
		}
		
		// compare the list of modifications
		if( false ==  Utils.compareModifications( psa1.getModifications(), psa2.getModifications() ) )
		{
			return false;
		}
			
			
		// compare the list of structural states
		if( false ==  Utils.compareStructuralStates( psa1.getPluginListOfStructuralStates(), 
														psa2.getPluginListOfStructuralStates() ) )
		{
			return false;
		}
			
		// compare the protein attachment (if found)
		if( false ==  Utils.comparePluginProtein( psa1.getProtein(), psa2.getProtein() ) )
		{
			return false;
		}
			
		
		// compare the anti sense rna attachment ( if found )
		if( false ==  Utils.compareAntiSenseRNA( psa1.getAntiSenseRNA(), psa2.getAntiSenseRNA() ) )
		{
			return false;
		}
			
		// compare the rna attachment ( if found )
		if( false ==  Utils.compareRNA( psa1.getRNA(), psa2.getRNA() ) )
		{
			return false;
		}
			
		// compare the gene attachment ( if found )
		if( false ==  Utils.compareGene( psa1.getGene(), psa2.getGene() ) )
		{
			return false;
		}
		
		// Reached only when every check above passed.
		return true;
	}

	/**
	 * Compares 2 list of structural states. 
	 * The criteria is that both species must have same number of structural states
	 * and all the structural states must match.
	 * @param structuralStates1
	 * @param structuralStates2
	 * @return true/false
	 */
	protected static boolean compareStructuralStates( PluginListOf structuralStates1,
													  PluginListOf structuralStates2 )
	{
		// make sure for both have only null lists or both have non null lists 
		if( ( null == structuralStates1 && null == structuralStates2 ) )
		{
			return true;
		}
		else if( ( null != structuralStates1 && null == structuralStates2 ) ||
				 ( null == structuralStates1 && null != structuralStates2 ))
		{
			return false;
		}
		
		// Equal sizes are required before element matching, so an extra or missing state fails
		// here.
		int size = structuralStates1.size();
		if( structuralStates2.size() != size )
		{
			return false;
		}
		
		try
		{
			// now make a copy of the 2nd list
			PluginListOf copyList2 = new PluginListOf();
			// Matched entries are removed only from this copy, which leaves the second alias's own
			// list intact.
			for (int i = 0; i < structuralStates2.size(); i++ )
			{
				copyList2.append( structuralStates2.get(i));
			}
			
			for (int i = 0; i < size; i++)
			{
				// An element that is not a structural state makes the cast throw, and the catch
				// turns that into false.
				PluginStructuralState ps1 = (PluginStructuralState) structuralStates1.get(i);
				boolean bMatchFound = false;
				for (int j = 0; j < copyList2.size(); j++)
				{
					PluginStructuralState ps2 = (PluginStructuralState) copyList2.get(j);
					if( false == ps1.equals( ps2 ))
					{
						continue;
					}
					copyList2.remove( j );
					bMatchFound = true;
					break;
				}
				
				if( false == bMatchFound )
				{
					return false;
				}
			}
			
			if( 0 != copyList2.size() )
			{
				return false;
			}
		}
		catch( Exception e )
		{
			// Any exception, including a failed cast, is printed and treated as a mismatch.
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Compares 2 list of modifications
	 * The criteria is that both species must have same number of modifications very similar to structural states<br/>
	 * and all the modifications must match. I.e. <br/>
	 * 1) Both have same number of modifications <br/>
	 * 2) All the modifications for a given key must match<br/>\
	 * @param modificationList1
	 * @param modificationList2
	 * @return true/false
	 */
	protected static boolean compareModifications( PluginListOf modificationList1,
												   PluginListOf modificationList2 )
	{
		
		// make sure for both have only null lists or both have non null lists 
		if( ( null == modificationList1 && null == modificationList2 ) )
		{
			return true;
		}
		else if( ( null != modificationList1 && null == modificationList2 ) ||
				 ( null == modificationList1 && null != modificationList2 ))
		{
			return false;
		}
		
		// Follows the same rules as compareStructuralStates: two nulls match, sizes must be equal,
		// and elements are matched with PluginModification.equals against a copy of the second
		// list.
		int size = modificationList1.size();
		if( modificationList2.size() != size )
		{
			return false;
		}
		
		try
		{
			// now make a copy of the 2nd list
			PluginListOf copyList2 = new PluginListOf();
			for (int i = 0; i < modificationList2.size(); i++ )
			{
				copyList2.append( modificationList2.get(i));
			}
			
			for (int i = 0; i < size; i++)
			{
				PluginModification pm1 = (PluginModification) modificationList1.get(i);
				
				boolean bMatchFound = false;
				for (int j = 0; j < copyList2.size(); j++)
				{
					PluginModification pm2 = (PluginModification) copyList2.get(j);
					if( false == pm1.equals( pm2 ))
					{
						continue;
					}
					copyList2.remove( j );
					bMatchFound = true;
					break;
				}
				
				if( false == bMatchFound )
				{
					return false;
				}
			}
			
			if( 0 != copyList2.size() )
			{
				return false;
			}
		}
		catch( java.lang.Exception e )
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	
	/*************************************************************************************************
	 * Compare protein attachments
	 *************************************************************************************************/

	
	/**
	 * Compares if 2 protein attachments have the same binding regions
	 * @param pluginProtein1
	 * @param pluginProtein2
	 * @return
	 */
	protected static boolean comparePluginProtein( PluginProtein pluginProtein1,
			  									   PluginProtein pluginProtein2 )
	{
		
		// make sure for both have only null or both have non null objects
		if( ( null == pluginProtein1 && null == pluginProtein2 ) )
		{
			return true;
		}
		else if( ( null != pluginProtein1 && null == pluginProtein2 ) ||
				 ( null == pluginProtein1 && null != pluginProtein2 ))
		{
			return false;
		}
		
		// get the list of binding regions
		PluginListOf bindingRegion1 = pluginProtein1.getListOfPluginBindingRegion();
		PluginListOf bindingRegion2 = pluginProtein2.getListOfPluginBindingRegion();
		
		// now do a comparision similar to list of structural states
		
		int size = bindingRegion1.size();
		if( bindingRegion2.size() != size )
		{
			return false;
		}
		
		
		try
		{
			// now make a copy of the 2nd list
			PluginListOf copyList2 = new PluginListOf();
			for (int i = 0; i < bindingRegion2.size(); i++ )
			{
				copyList2.append( bindingRegion2.get(i));
			}
			
			for (int i = 0; i < size; i++)
			{
				PluginBindingRegion pb1 = (PluginBindingRegion) bindingRegion1.get(i);
				boolean bMatchFound = false;
				for (int j = 0; j < copyList2.size(); j++)
				{
					PluginBindingRegion pb2 = (PluginBindingRegion) copyList2.get(j);
					// Binding regions match on name, id and type only. No active flag is compared,
					// unlike comparePluginRegion.
					if( false ==  Utils.compareString( pb1.getName(), pb2.getName() ) ||
						false ==  Utils.compareString( pb1.getId(),pb2.getId() ) ||
						false ==  Utils.compareString( pb1.getType(),pb2.getType() ) )
					{
						continue;
					}
					copyList2.remove( j );
					bMatchFound = true;
					break;
				}
				
				if( false == bMatchFound )
				{
					return false;
				}
			}
			
			if( 0 != copyList2.size() )
			{
				return false;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	
	/*************************************************************************************************
	 * Compare anti sense RNA attachments
	 *************************************************************************************************/
	
	/**
	 * Compares 2 Anti Sense RNA 
	 * @param pluginAntiSenseRNA1
	 * @param pluginAntiSenseRNA2
	 * @return
	 */
	protected static boolean compareAntiSenseRNA( PluginAntiSenseRNA pluginAntiSenseRNA1,
			 										 PluginAntiSenseRNA pluginAntiSenseRNA2 )
	{
		
		if( ( null == pluginAntiSenseRNA1 && null == pluginAntiSenseRNA2 ) )
		{
			return true;
		}
		else if( ( null != pluginAntiSenseRNA1 && null == pluginAntiSenseRNA2 ) ||
				 ( null == pluginAntiSenseRNA1 && null != pluginAntiSenseRNA2 ))
		{
			return false;
		}
		
		// Anti-sense RNA, RNA and gene attachments are all compared by their region lists alone.
		return comparePluginRegion( pluginAntiSenseRNA1.getListOfPluginRegion(),
									pluginAntiSenseRNA2.getListOfPluginRegion() );
	}
	
	
	/*************************************************************************************************
	 * Compare RNA attachments
	 *************************************************************************************************/
	
	/**
	 * Compares 2 RNA 
	 * @param pluginRNA1
	 * @param pluginRNA2
	 * @return
	 */
	protected static boolean compareRNA( PluginRNA pluginRNA1,
									   	 PluginRNA pluginRNA2 )
	{
		
		if( ( null == pluginRNA1 && null == pluginRNA2 ) )
		{
			return true;
		}
		else if( ( null != pluginRNA1 && null == pluginRNA2 ) ||
				 ( null == pluginRNA1 && null != pluginRNA2 ))
		{
			return false;
		}
		
		return comparePluginRegion( pluginRNA1.getListOfPluginRegion(),
									pluginRNA2.getListOfPluginRegion() );
	}
	
	
	/*************************************************************************************************
	 * Compare DNA attachments
	 *************************************************************************************************/
	
	
	/**
	 * Compares 2 DNA 
	 * @param pluginGene1
	 * @param pluginGene2
	 * @return
	 */
	protected static boolean compareGene( PluginGene pluginGene1,
			 							  PluginGene pluginGene2 )
	{
		
		if( ( null == pluginGene1 && null == pluginGene2 ) )
		{
			return true;
		}
		else if( ( null != pluginGene1 && null == pluginGene2 ) ||
				 ( null == pluginGene1 && null != pluginGene2 ))
		{
			return false;
		}
		
		return comparePluginRegion( pluginGene1.getListOfPluginRegion(),
									pluginGene2.getListOfPluginRegion() );
	}
	
	
	/**
	 * Compares 2 lists of modification regions by name, id, type and active state
	 * @param pluginRegion1
	 * @param pluginRegion2
	 * @return true/false
	 */
	protected static boolean comparePluginRegion( PluginListOf pluginRegion1,
			 									  PluginListOf pluginRegion2 )
	{
		// make sure for both have only null or both have non null objects
		if( null == pluginRegion1 && null == pluginRegion2 )
		{
			return true;
		}
		
		if( ( null == pluginRegion1 && null != pluginRegion2 ) ||
				( null != pluginRegion1 && null == pluginRegion2 )) 
		{
			return false;
		}
		
		int size = pluginRegion1.size();
		if( pluginRegion2.size() != size )
		{
			return false;
		}
		
	
		try
		{
			// now make a copy of the 2nd list
			PluginListOf copyList2 = new PluginListOf();
			for (int i = 0; i < pluginRegion2.size(); i++ )
			{
				copyList2.append( pluginRegion2.get(i));
			}
			
			for (int i = 0; i < size; i++)
			{
				PluginModificationRegion pmr1 = (PluginModificationRegion) pluginRegion1.get(i);
				boolean bMatchFound = false;
				for (int j = 0; j < copyList2.size(); j++)
				{
					PluginModificationRegion pmr2 = (PluginModificationRegion) copyList2.get(j);
					// Modification regions must also agree on the active flag.
					if( false ==  Utils.compareString( pmr1.getName(), pmr2.getName() ) ||
						false ==  Utils.compareString( pmr1.getId(),pmr2.getId() ) ||
						false ==  Utils.compareString( pmr1.getType(),pmr2.getType() ) ||
						pmr1.getActive() != pmr2.getActive() )
					{
						continue;
					}
					copyList2.remove( j );
					bMatchFound = true;
					break;
				}
				
				if( false == bMatchFound )
				{
					return false;
				}
			}
			
			if( 0 != copyList2.size() )
			{
				return false;
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	

	/*************************************************************************************************
	 * COMPLEXES
	 *************************************************************************************************/
	
	
	
	/**
	 * Compares if 2 Complex Plugin Species Aliases match<br/>
	 * 1) checks for overall type<br/>
	 * 2) If the contained species are mono species, the situation is relatively easy. <br/>
	 * 	  They both must have same number of mono species<br/>
	 * 	  And must match each other<br/>
	 * 3) If the contained species are also complex i.e. then it requires recursion<br/>
	 */
	protected static boolean comparePluginComplexSpeciesAlias( PluginSpeciesAlias psa1,
															 PluginSpeciesAlias psa2 )
	{
		if( null == psa1 && null == psa2 )
		{
			return true;
		}
		else if( null == psa1 && null != psa2 ||
				 null != psa1 && null == psa2 )
		{
			return false;
		}
		
		// check the sub aliases (which is the real content)
		Vector<PluginSpeciesAlias> contents1 =  psa1.getAllIncludedSpeciesAliases();
		Vector<PluginSpeciesAlias> contents2 =  psa2.getAllIncludedSpeciesAliases();
		
		
		// I can check if the complex themselves have the same container and 
		// are active etc. this is an added layer of sanity check
		PluginSpecies sp1 = psa1.getSpecies();
		PluginSpecies sp2 = psa2.getSpecies();
		
		// Without species on both sides there is no name, compartment or active flag to compare,
		// so only the contents decide.
		if( null == sp1 && null == sp2 )
		{
			return compareIncludedSpeciesAliases( contents1, contents2 );
		}
		else if( null == sp1 && null != sp2 ||
				 null != sp1 && null == sp2 )
		{
			return false;
		}
		
		// compare name
		if( false ==  Utils.compareString( sp1.getName(), sp2.getName() ) )
		{
			return false;
		}
			
		// compare container
		if( false ==  Utils.compareString( sp1.getCompartment(), sp2.getCompartment() )  )
		{
			return false;
		}
			
		// compare is active
		if( psa1.isActive() != psa2.isActive() )
		{
			return false;
		}
		
		// Complexes nested in the contents come back into this method through comparePluginAlias.
		return compareIncludedSpeciesAliases( contents1, contents2 );
	}
	
	
	/**
	 * Compares 2 vectors containing sub species aliases of a complex.	
	 * @param contents1
	 * @param contents2
	 * @return
	 */
	protected static boolean compareIncludedSpeciesAliases( Vector<PluginSpeciesAlias> contents1, 
															Vector<PluginSpeciesAlias> contents2 )
	{
	
		
		if( null == contents1 && null == contents2 )
		{
			return true;
		}
		else if( ( null == contents1 && null != contents2 )  ||
			     ( null != contents1 && null == contents2 ) )
		{
			return false;
		}
		
		// Two empty vectors pass this check and return true at the end.
		if( contents1.size() != contents2.size() )
		{
			return false;
		}
			
		// The clones keep the callers' vectors unchanged while matched aliases are removed.
		Vector<PluginSpeciesAlias> copy1 = (Vector) contents1.clone();
		Vector<PluginSpeciesAlias> copy2 = (Vector) contents2.clone();
		for (int i = 0; i < copy1.size(); i++)
		{
			PluginSpeciesAlias alias1 = copy1.get(i);
			boolean bFound = false;
			for (int j = 0; j < copy2.size(); j++)
			{
				PluginSpeciesAlias alias2 = copy2.get(j);
				// Pairing is greedy: each alias in copy1 takes the first match in copy2, and both
				// are removed. Duplicates must therefore appear equally often on both sides; [A,
				// A] against [A, B] fails because the second A finds no partner.
				if( true == comparePluginAlias( alias1, alias2 , false ) )
				{
					copy1.remove(alias1);
					copy2.remove(alias2);
					// the next alias has shifted into the current position
					i--;
					bFound = true;
					break;
				}
			}
			if( false == bFound )
			{
				return false;
			}
		}
	
		// if the list is empty in both vectors then the lists are equal
		if( 0 == copy1.size() && 0 == copy2.size() )
		{
			return true;
		}
		return false;
	}

	
	

	/*************************************************************************************************
	 * Miscellaneous Utility methods
	 *************************************************************************************************/
	
	
	/**
	 * Compare 2 string values while handling nulls<br/>
	 * @param comp1
	 * @param comp2
	 * @return true/false
	 */
	public static boolean compareString( String comp1, String comp2 )
	{
		if( null == comp1 && null == comp2 )
		{
			return true;
		}
		else if ( null == comp1 && null != comp2 ||
					null != comp1 && null == comp2 )
		{
			return false;
		}
		
		// Both values are non-null here, and the comparison is case-sensitive.
		return comp1.equals( comp2 );
	}

	
	/**
	 * Compares 2 vectors for the same elements regardless of order
	 * @param list1
	 * @param list2
	 * @return true/false
	 */
	public static boolean compareLists( Vector list1, Vector list2 )
	{

		if( null == list1 && null == list2 )
		{
			return true;
		}
		else if( ( null == list1 && null != list2 ) || 
			     ( null != list1 && null == list2 ) )
		{
			return false;
		}
		
		int size1 = list1.size();
		int size2 = list2.size();
		
		if( size1 != size2 )
		{
			return false;
		}
		
			
		// work on a copy of list in order to maintain the original list
		Vector copy1 =  (Vector) list1.clone();
		Vector copy2 =  (Vector) list2.clone();

		
		// A match removes the element from both copies and decrements i, so the element shifted
		// into position i is tested next. Example: [1,2] against [2,1] removes 1, then 2, and ends
		// with both copies empty.
		for (int i = 0; i < copy1.size(); i++)
		{
			boolean bRetVal = false;
			for (int j = 0; j < copy2.size(); j++)
			{
				if( true == copy1.get(i).equals(copy2.get(j)) )
				{
					bRetVal = true;
					copy1.remove(i);
					copy2.remove(j);
					i--;
					j--;
					break;
				}
			}
			if( false == bRetVal )
			{
				return false;
			}	
		}
	
		// if the list is empty in both vectors then the lists are equal
		if( 0 == copy1.size() && 0 == copy2.size() )
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * Returns the count / homodimer number from a Plugin Species Alias
	 * @param sa
	 * @return
	 */
	public static int getCount( PluginSpeciesAlias sa )
	{
		// A null alias counts as zero.
		if( null == sa )
		{
			return 0;
		}
		return sa.getHomodimer();
	}
	
	/**
	 * Get the unique Plugin Species Alias id for a particular species alias
	 * @param psa
	 * @return plugin species alias id else null if can't be determined
	 */
	public static String getPluginSpeciesAliasId( PluginSpeciesAlias psa )
	{
		if( null == psa )
		{
			return null;
		}
		
		PluginSpecies species = psa.getSpecies();
		if( null == species )
		{
			return null;
		}
		
		// Uses the same format as constructSpeciesIdAliasId, so getPluginSpeciesAlias can resolve
		// the result.
		return species.getId() + DELIM_SPECIES_ALIAS_ID + psa.getAliasID();
	}

	
	/**
	 *  Gets all the homodimers in a complex
	 */
	public static Vector<PluginSpeciesAlias> getHomodimersInComplex( PluginModel pModel, 
																	 PluginSpeciesAlias complex )
	{
		if( null == complex )
		{
			return null;
		}
		 
		Vector<PluginSpeciesAlias> contents =  complex.getAllIncludedSpeciesAliases();
		// When included aliases are absent, the result of resetAllIncludedPluginSpeciesAliases is
		// used instead. Null from both gives null.
		if( null == contents )
		{
			contents = PluginSpeciesAlias.resetAllIncludedPluginSpeciesAliases( pModel, complex );
			if( null == contents )
			{
				return null;
			}
		}
		
		Vector<PluginSpeciesAlias> rtnList = new Vector<PluginSpeciesAlias>();
		
		// Add a copy into return list
		for (int i = 0; i < contents.size(); i++)
		{
			PluginSpeciesAlias psa = contents.get( i );
			
			// skip nested complexes and aliases without a type
			String type = psa.getType();
			if( null != type && true != type.equals( "COMPLEX" ))
			{
				// The returned vector is new but holds the same alias objects, so changes made to
				// them affect the complex.
				rtnList.add( psa );
			}
			
		}
		return rtnList;
	}
	
	
	
	/**
	 * Look up a particular ontology and search for a particular term and pick a hit which is exactly <br/> 
	 * the same as the term provided<br/>
	 * @param db
	 * @param name
	 * @param term
	 * @return ontology id for a matching term/name<br/>
	 */
	public static String getOntologyLookupId( String db, String name, String term )
	{
		if( null == name || null == term )
		{
			return null;
		}
		
		try
		{
			// A new locator and query are created on every call. Results are not cached here;
			// XRefHelper caches them.
			QueryServiceLocator locator = new QueryServiceLocator();
		    Query qs = locator.getOntologyQuery();
		    
			// This map is used as id to name: the key is returned as the id. The two-argument
			// overload uses its map the other way round.
			Map map = qs.getTermsByName(name, db, false);
		    Iterator i = map.keySet().iterator();

		    while( i.hasNext() )
			{ 
		        String key = (String) i.next();
		        String value = (String) map.get(key);
		        
		        if( null == key || null == value )
		        {
		        	continue;
		        }
		        
		        // check if the term matches exactly what we require
		        value = value.trim();
		        // The exact match ignores case and surrounding whitespace of the returned name,
		        // but the prefix test below is case-sensitive.
		        if( 0 == value.compareToIgnoreCase(name))
		        {
		        	return key;
		        }
		        else if( value.startsWith(name))
		        {
		        	// go for the deeper look
		        	value = getTerm( key, db, term );
		        	// For a prefix hit, the metadata field named by term must equal name, ignoring
		        	// case. A missing field skips the candidate.
		        	if( null == value )
		        	{
		        		continue;
		        	}
		        	if( 0 == value.compareToIgnoreCase(name))
		        	{
		        		return key;
		        	}
		        }
		    }
		    
		    // this means we never found a match
		    return null;
		}
		catch( Exception e )
		{
			// Service or network failures are printed and reported as no match.
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Look up a particular ontology and search for an exact match<br/>
	 * @param db
	 * @param name
	 * @return ontology id like GO_00000 in case a match is found
	 */
	public static String getOntologyLookupId( String db, String name )
	{
		try
		{
			OLSClient client = new OLSClient();
			
			Map<String, String> termCache = client.getTermsByName( name, db );
			// An empty result means no term carries this name.
			if( true == termCache.isEmpty() )
			{
				return null;
			}
			
			// search for the exact match
			Iterator<String> iterator = termCache.keySet().iterator();
			while( iterator.hasNext() )
			{				
				String value = iterator.next();
				if( null == value )
				{
					continue;
				}
				
				// The first key from the iterator that equals name, ignoring case, wins. A null id
				// moves on to the next candidate.
				if( true == value.equalsIgnoreCase( name ))
				{
					String key = termCache.get( value );
					if( null == key )
					{
						continue;
					}
					return key;
				}
			}
			
			// this means we never found a match
		    return null;
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	/**
	 * Search ontology lookup id using a term/name to search and a key type to compare<br/>
	 * i.e. search using "residue" and compare for "id"<br/>
	 * @param db
	 * @param name
	 * @param term
	 * @return
	 */
	public static String searchOntologyLookupIdTerm( String db, String name, String term )
	{
		
		// Ids of inexact hits are collected for a second pass that checks the metadata field named
		// by term.
		HashSet<String> ids = new HashSet<String>();
		try
		{
			OLSClient client = new OLSClient();
			
			// populate the hashmap with all the id's matching that particular name/term
			Map<String, String> termCache = client.getTermsByName( name, db );
			if( true == termCache.isEmpty() )
			{
				// An empty result returns before the metadata pass.
				return null;
			}
			
			// search for the exact match
			Iterator<String> iterator = termCache.keySet().iterator();
			while( iterator.hasNext() )
			{				
				String value = iterator.next();
				if( null == value )
				{
					continue;
				}
				
				if( true == value.equalsIgnoreCase( name ))
				{
					String key = termCache.get( value );
					if( null == key )
					{
						continue;
					}
					return key;
				}
				else
				{
					// A name that does not match exactly keeps its id for the metadata pass below.
					String key = termCache.get( value );
					ids.add( key );
				}
			}
			
		}
		catch( Exception e )
		{
			// If the service fails part way, the ids gathered so far are still checked below.
			e.printStackTrace();
		}
		
		// now search using term for these id's
		Iterator<String> iterator = ids.iterator();
		
		while( iterator.hasNext() )
		{				
			String id = iterator.next();
			String value = getTerm( id, db, term );
			if( null == value )
			{
				continue;
			}
			
			// Unlike the name pass, this comparison is case-sensitive.
			if( true == value.equals( name ))
			{
				return id;
			}
		}
		
		// this means we never found a match
	    return null;
	}
	
	/**
	 * Query the ontology lookup service to extract all meta data for a particular term on the basis<br/>
	 * of it's term id like GO_00000 or MESH_0000 etc.<br/>
	 * @param id - must be term id
	 * @param database - which ontology to use
	 * @return Map containing key value pairs for the meta data
	 */
	public static Map<String, String> getOntologyTermMetaData( String id, String database )
	{
		try
		{
			QueryServiceLocator locator = new QueryServiceLocator();
		    Query qs = locator.getOntologyQuery();
		    return qs.getTermMetadata(id, database);
		}
		catch( Exception e )
		{
			// Failures yield null, which getTerm passes on as null.
			e.printStackTrace();
			return null;
		}
	}
	
	
	/**
	 * Get a term meta data for an ontology for a particular id<br/>
	 * @param id
	 * @param database
	 * @param term
	 * @return
	 */
	public static String getTerm( String id, String database, String term )
	{
		Map<String, String> map = getOntologyTermMetaData(id, database);
		if( null == map )
		{
			return null;
		}
		// Returns null when the metadata has no entry named term.
		return map.get( term );
	}
	
	public static boolean isIntNumber( String str )
	{
		// Only digits are accepted. "" returns true, while "-5" and "1.0" return false. The value
		// is not checked against the int range.
		for (int i = 0; i < str.length(); i++)
		{
			if( false == Character.isDigit(str.charAt(i)) )
			{
				return false;
			}
		}
		return true;
	}
}
