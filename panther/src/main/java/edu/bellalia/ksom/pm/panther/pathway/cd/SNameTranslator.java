package edu.bellalia.ksom.pm.panther.pathway.cd;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates encoded names, where tokens such as "_minus_" or "_beta_" stand for symbols or words,
 * into display text. All tables are static and filled once when the class loads. Results are
 * cached in nameToTransName.
 */
public class SNameTranslator 
{
	protected static Hashtable sNameLookup;
	/**
	 * Keys built from two normal tokens that need a different result than the pair would give:
	 * "_minus__br_" becomes "-", not "- ".
	 */
	protected static Hashtable specialSubstitionsLookup;
	protected static Vector sortedList;
	protected static Hashtable nameToTransName = new Hashtable();
	//index 0 is the translated name
	public static final int INDEX_TRANSLATE_NAME = 0;
	//index 1 is the error info
	public static final int INDEX_ERROR_INFO = 1;
	public static final String MSG_ERROR = "String to be translated is null";
	public static final String MSG_ERROR_BUFFER1 = "contains";
	public static final String MSG_ERROR_BUFFER2 = " from character position ";
	public static final String MSG_ERROR_BUFFER3 = " to ";
	public static final String MSG_ERROR_BUFFER4 = " which overlaps another key.  |";
	public static final String MSG_ERROR_BUFFER5 = " ends with incomplete token ";
	public static final String MSG_ERROR_BUFFER6 = ".  |";
	public static final String MSG_ERROR_BUFFER7 = " ends with non word character.  |";
	
	//make sure a static initializer is called
	static
	{
		init();
	}
	
	protected static boolean init()
	{
		//special substitions parallel normal substitions
		specialSubstitionsLookup = new Hashtable();
		specialSubstitionsLookup.put("_minus__br_","-");
		specialSubstitionsLookup.put("-_br_", "-");
		
		sNameLookup = new Hashtable();
		//map symbols if any into proper format
		sNameLookup.put("_plus_","+");
		sNameLookup.put("_minus_","-");
		sNameLookup.put("_slash_","/");
		sNameLookup.put("_underscore_","_");
		sNameLookup.put("_space_"," ");
		sNameLookup.put("_br_"," ");
		sNameLookup.put("_super_","");
		sNameLookup.put("_endsuper_","");
		sNameLookup.put("_sub_","");
		sNameLookup.put("_endsub_","");
		//upper greek
		sNameLookup.put("_Alpha_","Alpha");
		sNameLookup.put("_Beta_","Beta");
		sNameLookup.put("_Gamma_","Gamma");
		sNameLookup.put("_Delta_","Delta");
		sNameLookup.put("_Epsilon_","Epsilon");
		sNameLookup.put("_Zeta_","Zeta");
		sNameLookup.put("_Eta_","Eta");
		sNameLookup.put("_Theta_","Theta");
		sNameLookup.put("_Iota_","Iota");
		sNameLookup.put("_Kappa_","Kappa");
		sNameLookup.put("_Lambda_","Lambda");
		sNameLookup.put("_Mu_","Mu");
		sNameLookup.put("_Nu_","Nu");
		sNameLookup.put("_Xi_","Xi");
		sNameLookup.put("_Omicron_","Omicron");
		sNameLookup.put("_Pi_","Pi");
		sNameLookup.put("_Rho_","Rho");
		sNameLookup.put("_Sigma_","Sigma");
		sNameLookup.put("_Tau_","Tau");
		sNameLookup.put("_Upsilon_","Upsilon");
		sNameLookup.put("_Phi_","Phi");
		sNameLookup.put("_Chi_","Chi");
		sNameLookup.put("_Psi_","Psi");
		sNameLookup.put("_Omega_","Omega");		
		//lower greek
		sNameLookup.put("_alpha_","alpha");
		sNameLookup.put("_beta_","beta");
		sNameLookup.put("_gamma_","gamma");
		sNameLookup.put("_delta_","delta");
		sNameLookup.put("_epsilon_","epsilon");
		sNameLookup.put("_zeta_","zeta");
		sNameLookup.put("_eta_","eta");
		sNameLookup.put("_theta_","theta");
		sNameLookup.put("_iota_","iota");
		sNameLookup.put("_kappa_","kappa");
		sNameLookup.put("_lambda_","lambda");
		sNameLookup.put("_mu_","mu");
		sNameLookup.put("_nu_","nu");
		sNameLookup.put("_xi_","xi");
		sNameLookup.put("_omicron_","omicron");
		sNameLookup.put("_pi_","pi");
		sNameLookup.put("_rho_","rho");
		sNameLookup.put("_sigma_","sigma");
		sNameLookup.put("_tau_","tau");
		sNameLookup.put("_upsilon_","upsilon");
		sNameLookup.put("_phi_","phi");
		sNameLookup.put("_chi_","chi");
		sNameLookup.put("_psi_","psi");
		sNameLookup.put("_omega_","omega");

		// keys are ordered by length so that longer keys can be applied
		// before shorter keys they may contain
		createSortedList();

		return true;
	}
	
	protected static void createSortedList()
	{
		//order the keys of the sNameLookup hashtable from shortest to longest
		sortedList = new Vector(sNameLookup.size());

		Enumeration e = sNameLookup.keys();
		String key;
		while(e.hasMoreElements())
		{
			key = (String)e.nextElement();
			insertIntoList(key);
		}
	}
	
	/**
	 * Inserts before the first strictly longer key, so keys of equal length stay in arrival order.
	 * A key added here without an entry in sNameLookup is skipped during translation, because
	 * replaceRecursively returns its input unchanged for a null replacement.
	 */
	public static void insertIntoList(String key)
	{
		for(int i = 0; i < sortedList.size(); i++)
		{
			//order increasing by key length
			if((key.length() < ((String)sortedList.elementAt(i)).length()))
			{
				sortedList.insertElementAt(key, i);
				return;
			}
		}

		//not shorter than any key already present, so place at end
		sortedList.add(key);
	}
	
	/**
	 * Null input fails on the Hashtable lookup with NullPointerException rather than returning
	 * null.
	 */
	public static String translateSName(String sName)
	{
		String value = (String) nameToTransName.get(sName);
		if(null == value)
		{
			// Special keys must run before the normal pass. Once "_minus_" has become "-",
			// "_minus__br_" can no longer match, and its "_br_" would turn into a space.
			Enumeration e = specialSubstitionsLookup.keys();
			String key;
			//these substitions only occur at the time of translation
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				sName = replaceRecursively(sName, key,(String)specialSubstitionsLookup.get(key));
			}
			
			//translate everything else
			value = translateSNameRecursively(sName);
			//check for special substitions that are missing the closing _ at the end
			e = specialSubstitionsLookup.keys();
			String endKey;
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				// Dropping the closing "_" gives the fragment a truncated name ends with, e.g.
				// "_minus__br_" -> "_minus__br".
				endKey = key.substring(0, key.length() - 1);
				// "-_br" covers what the normal pass leaves behind: "x_minus__br" translates to
				// "x-_br", and this tail fix turns it into "x-".
				if(true == value.endsWith(endKey))
				{
					value = value.substring(0, value.lastIndexOf(endKey)) + (String)specialSubstitionsLookup.get(key);					
				}
			}
			
			//check for translations that are missing the closing _ at the end
			e = sNameLookup.keys();
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				endKey = key.substring(0, key.length() - 1);
				if(true == value.endsWith(endKey))
				{
					// Since endsWith matched, lastIndexOf finds the tail itself, so only the final
					// fragment is replaced; e.g. "dehydrogenase_br" becomes "dehydrogenase ".
					value = value.substring(0, value.lastIndexOf(endKey)) + (String)sNameLookup.get(key);					
				}
			}
			nameToTransName.put(sName, value);
		}
		return value;
	}

	// applies the keys from longest to shortest, replacing every occurrence
	// of each key in the name
	protected static String translateSNameRecursively(String sName)
	{
		String key;
		// Walks from the end of the ascending list, so keys are applied longest first.
		for(int i = sortedList.size()-1; i >= 0; i--)
		{
			key =(String)sortedList.elementAt(i);
			int index = sName.indexOf(key);
			if(-1 != index)
			{
				sName = replaceRecursively(sName, key,(String)sNameLookup.get(key));
			}
		}
		return sName;
	}

	/**
	 * Splits at the first occurrence and recurses on both sides, so replacement text is never
	 * rescanned: replacing "_br_" with " " in "a_br_b_br_" gives "a b ". Recursion depth grows
	 * with the number of occurrences. token must not be empty: indexOf("") is 0, and the call
	 * would recurse on the same string without end.
	 */
	public static String replaceRecursively(String orig, String token, String replace)
	{
		if(null == orig || null == token || null == replace)
		{
			return orig;
		}
		int index = orig.indexOf(token);
		if(-1 == index)
		{
			return orig;
		}
		// replace the first occurrence and recurse on the text before and after it
		return replaceRecursively(orig.substring(0, index), token, replace) + replace +
	
			replaceRecursively(orig.substring(index + token.length(), orig.length()),token,replace);
	}
	
	/**
	returns a 2 element vector: the translated name and the error info
	**/
	public static Vector getSNameTranslatorInfo(String s)
	{
		Vector returnInfo = new Vector(2);
		// setSize(2) creates both slots as null so setElementAt can fill either one. An error slot
		// left null means no problem was found.
		returnInfo.setSize(2);
		
		String translated = translateSName(s);
		if(null == translated)
		{
			returnInfo.setElementAt(MSG_ERROR, INDEX_ERROR_INFO);
			return returnInfo;
		}
		else
		{
			StringBuffer errorStrBuffer = new StringBuffer();
			String key;
			int index;
			//check special substitutions, make sure no character is part of more than one key
			
			//mark index if specific character has been recorded in a key
			boolean checkedIndices[] = new boolean[s.length()];
			for(int i = 0; i < checkedIndices.length; i++)
			{
				checkedIndices[i] = true;
			}
			Enumeration e = specialSubstitionsLookup.keys();
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				index = s.indexOf(key);
				if(-1 == index)
				{
					continue;
				}
				while(-1 != index)
				{

					for(int i = index; i < index + key.length(); i++)
					{
						// An already claimed character means two matches overlap, e.g.
						// "_beta_minus_" where "_beta_" and "_minus_" share the underscore at
						// index 5. Which key gets reported depends on Hashtable enumeration order.
						// Positions in the message are 1-based.
						if(false == checkedIndices[i])
						{
							errorStrBuffer.append(s + MSG_ERROR_BUFFER1 + 
								key + MSG_ERROR_BUFFER2 + (index + 1) +
							MSG_ERROR_BUFFER3 + (index + key.length()) + MSG_ERROR_BUFFER4);
							
							break;
						}
						else
						{
							//mark as used
							checkedIndices[i] = false;
						}
					}
					
					// Searching on from the end of this match keeps occurrences of the same key
					// from overlapping each other.
					index = s.indexOf(key, index + key.length());
				}
				
			}
			
			//check normal substitutions, make sure no character is part of more than one key
			for(int i = 0; i < checkedIndices.length; i++)
			{
				checkedIndices[i] = true;
			}			
			e = sNameLookup.keys();
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				index = s.indexOf(key);
				if(-1 == index)
				{
					continue;
				}
				while(-1 != index)
				{
					//see if this character has not been used
					for(int i = index; i < index + key.length(); i++)
					{
						if(false == checkedIndices[i])
						{
							errorStrBuffer.append(s + MSG_ERROR_BUFFER1+ 
								key + MSG_ERROR_BUFFER2 + (index + 1) +
							MSG_ERROR_BUFFER3 + (index + key.length()) + MSG_ERROR_BUFFER4);
							
							break;
						}
						else
						{
							//mark as used
							checkedIndices[i] = false;
						}
					}
					
					index = s.indexOf(key, index + key.length());
				}
				
			}
			// names that end with a key missing its closing _ are incomplete
			e = specialSubstitionsLookup.keys();
			String endKey;
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				endKey = key.substring(0, key.length() - 1);
				// Same tail rule as in translateSName, reported here instead of applied.
				if(true == s.endsWith(endKey))
				{
					errorStrBuffer.append(s + MSG_ERROR_BUFFER5 + key +
										MSG_ERROR_BUFFER6);
				}
			}
			
			e = sNameLookup.keys();
			while(e.hasMoreElements())
			{
				key = (String)e.nextElement();
				endKey = key.substring(0, key.length() - 1);
				if(true == s.endsWith(endKey))
				{
					errorStrBuffer.append(s + MSG_ERROR_BUFFER5 + key +
										MSG_ERROR_BUFFER6);
				}
			}
			
			//report a translation that ends with a non word character
			Pattern nonWordCharPattern = Pattern.compile("\\W");

			Matcher matcher = nonWordCharPattern.matcher(translated);	
			// Starting the search at the last index tests only the final character. An empty
			// translation has no final character to test.
			if(0 != translated.length() && true == matcher.find(translated.length() -1 ))
			{
					errorStrBuffer.append(translated + MSG_ERROR_BUFFER7);
			}
			
			
			//set translation
			returnInfo.setElementAt(translated, INDEX_TRANSLATE_NAME);
			
			if(0 != errorStrBuffer.length())
			{
				returnInfo.setElementAt(errorStrBuffer.toString(), INDEX_ERROR_INFO);
			}
			
		}
		return returnInfo;
	}
	
	/**
	 * Returns the live cache itself, so changes made by callers affect later translations.
	 */
	public static Hashtable getTransNames()
	{
		return nameToTransName;
	}
	
	//test
	public static void main(String args[])
	{
		
		//name: 3beta-hydroxy-Delta5-steroid dehydrogenase
		String orig = "3_beta__minus_hydroxy_minus__Delta__super_5_endsuper__minus__br_steroid_space_dehydrogenase";
		System.out.println(orig);
		String s = translateSName(orig);
		System.out.println(s);
		//name: + O2 -.
		orig = " + O_sub_2_endsub_ _super_-._endsuper";
		System.out.println(orig);
		s = translateSName(orig);
		System.out.println(s);
		
		//test#2
		orig = "3_beta__minus_hydroxy_minus__Delta__super_5_endsuper_minus__br_steroid_space_dehydrogenase_br";
		System.out.println(orig);

		Vector v = getSNameTranslatorInfo(orig);
		String error = (String)v.elementAt(INDEX_ERROR_INFO);
		if(null != error)
		{
			System.out.println(error);
		}
		else
		{
			String trans = (String)v.elementAt(INDEX_TRANSLATE_NAME);
			System.out.println(trans);
		}
		
		//check for non word char test
		orig = "3_beta__minus_hydroxy_minus__Delta__super_5_endsuper__minus__br_steroid_space_dehydrogenase/";
		System.out.println(orig);

		v = getSNameTranslatorInfo(orig);
		error = (String)v.elementAt(INDEX_ERROR_INFO);
		if(null != error)
		{
			System.out.println(error);
		}
		else
		{
			String trans = (String)v.elementAt(INDEX_TRANSLATE_NAME);
			System.out.println(trans);
		}
		
		
			
	}
}
