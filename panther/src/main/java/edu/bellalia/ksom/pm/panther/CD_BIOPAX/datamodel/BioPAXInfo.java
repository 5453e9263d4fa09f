package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import edu.bellalia.ksom.pm.panther.pathway.cd.SNameTranslator;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModification;
import jp.sbi.celldesigner.plugin.PluginModificationResidue;
import jp.sbi.celldesigner.plugin.PluginModifierSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginProtein;
import jp.sbi.celldesigner.plugin.PluginReaction;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;
import jp.sbi.celldesigner.plugin.PluginSpeciesReference;
import jp.sbi.celldesigner.plugin.PluginStructuralState;

import org.apache.log4j.Logger;
import org.bridalia.paxtools.impl.level3.Level3FactoryImpl;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.BindingFeature;
import org.bridalia.paxtools.model.level3.BiochemicalReaction;
import org.bridalia.paxtools.model.level3.Catalysis;
import org.bridalia.paxtools.model.level3.CellularLocationVocabulary;
import org.bridalia.paxtools.model.level3.ChemicalStructure;
import org.bridalia.paxtools.model.level3.Complex;
import org.bridalia.paxtools.model.level3.ComplexAssembly;
import org.bridalia.paxtools.model.level3.Control;
import org.bridalia.paxtools.model.level3.ControlType;
import org.bridalia.paxtools.model.level3.Controller;
import org.bridalia.paxtools.model.level3.Conversion;
import org.bridalia.paxtools.model.level3.ConversionDirectionType;
import org.bridalia.paxtools.model.level3.Degradation;
import org.bridalia.paxtools.model.level3.DnaRegion;
import org.bridalia.paxtools.model.level3.Entity;
import org.bridalia.paxtools.model.level3.EntityFeature;
import org.bridalia.paxtools.model.level3.EntityReference;
import org.bridalia.paxtools.model.level3.Interaction;
import org.bridalia.paxtools.model.level3.InteractionVocabulary;
import org.bridalia.paxtools.model.level3.ModificationFeature;
import org.bridalia.paxtools.model.level3.Named;
import org.bridalia.paxtools.model.level3.Pathway;
import org.bridalia.paxtools.model.level3.PhysicalEntity;
import org.bridalia.paxtools.model.level3.Protein;
import org.bridalia.paxtools.model.level3.RelationshipTypeVocabulary;
import org.bridalia.paxtools.model.level3.RelationshipXref;
import org.bridalia.paxtools.model.level3.RnaRegion;
import org.bridalia.paxtools.model.level3.SequenceModificationVocabulary;
import org.bridalia.paxtools.model.level3.SequenceRegionVocabulary;
import org.bridalia.paxtools.model.level3.SequenceSite;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.bridalia.paxtools.model.level3.SmallMolecule;
import org.bridalia.paxtools.model.level3.SmallMoleculeReference;
import org.bridalia.paxtools.model.level3.Stoichiometry;
import org.bridalia.paxtools.model.level3.StructureFormatType;
import org.bridalia.paxtools.model.level3.TemplateReaction;
import org.bridalia.paxtools.model.level3.TemplateReactionRegulation;
import org.bridalia.paxtools.model.level3.TransportWithBiochemicalReaction;
import org.bridalia.paxtools.model.level3.UnificationXref;

/**
 * Creating a BioPax model from a CellDesigner model. 
 * Class covers compartments, species, reactions and modifiers.
 * 
 */
public class BioPAXInfo {
	/** Logger for BioPAXInfo */
	private static Logger logger = Logger.getLogger(BioPAXInfo.class.getName());
	
    /** Object containing plugin information. */
    private CDPluginInfo cpi;
	/** Counter used to generate unique identifiers. */    
	private int counter;
	
	// Strings for translating names and identifiers.
	/** Empty string ""*/
	public static final String STR_EMPTY = "";
    /** Prefix identifier prepended to species identifier */
	public static final String STR_PREFIX_NAME = "_";
	/** Character to convert in names: " " (space)*/
    public static final String STR_CONVERT_FROM_SPACE = " ";
	/** Character to convert in names: "_" (underscore)*/
    public static final String STR_CONVERT_TO_SPACE = "_";
	/** Character to convert in names: "(" */
    public static final String STR_CONVERT_FROM_BRACKET_OPEN = "(";
	/** Character to convert in names: "_" (underscore) */
    public static final String STR_CONVERT_TO_BRACKET_OPEN = "_";
	/** Character to convert in names: ")" */
    public static final String STR_CONVERT_FROM_BRACKET_CLOSE = ")";
	/** Character to convert in names: "_" (underscore) */
    public static final String STR_CONVERT_TO_BRACKET_CLOSE = "_";
	/** Character to convert in names: "/" */
    public static final String STR_CONVERT_FROM_SLASH_FORWARD = "/";
	/** Character to convert in names: "_" (underscore) */
    public static final String STR_CONVERT_TO_SLASH_FORWARD = "_";
	/** Character to convert in names: "+" (plus) */
    public static final String STR_CONVERT_FROM_PLUS = "+";
	/** Character to convert in names: "_PLUS_" (underscore plus) */
    public static final String STR_CONVERT_TO_PLUS = "_PLUS_";
	/** Character to convert in names: "-" (hyphen/minus) */
    public static final String STR_CONVERT_FROM_HYPHEN = "-";
	/** Character to convert in names: "_" (underscore) */
    public static final String STR_CONVERT_TO_HYPHEN = "_";
	
	// DB and DB search type identifiers.
	/** DB identifier: Gene Ontology */
	public static final String DB_GO = "GO";
	/** DB identifier: Molecular Interactions */
    public static final String DB_MOLECULAR_INTERACTION = "MOD";
	/** DB identifier: CheBi */
    public static final String DB_CHEBI = "CHEBI";
	/** DB identifier: NEWT */
    public static final String DB_NEWT = "NEWT";
    /** Evidence and Conclusion Ontology (ECO) */
    public static final String DB_ECO = "ECO";
    
    /**
     * Term name passed to Utils.getTerm to fetch a SMILES string for a ChEBI id.
     */
    public static final String TERM_SMILES = "SMILES_synonym";
    
	// Synonym identifiers.
	/** Synonyms term for organism, exact term: "exact_synonym" */
	public static final String ORGANISM_SYNONYM = "exact_synonym";
	
	/** Constant identifier for string suffix to modification */
	public static final String SUFFIX_MODIFICATION = " residue";
	
	/** Search type identifier for Che,BI, exact type */
	public static final String DB_CHEBI_SEARCH_TYPE = "exact_synonym";
	
	/** Delimiter used to separate prefix and suffix strings indicating an entity reference name type */
	public static final String DELIM_ENTITY_REFERENCE_NAME_TYPE = "_";
	/** Prefix string used for a chemical structure*/
	public static final String NAME_CHEMICAL_STRUCTURE_PREFIX = "ChemicalStructure" + DELIM_ENTITY_REFERENCE_NAME_TYPE;
	
	/** Constant identifier for string suffix to the stoichiometry for one or more participants */
	public static final String ID_STOICHIOMETRY_SUFFIX = "_STOICHIOMETRY_ID";
	/** Constant identifier for string prefix to the stoichiometry for one or more participants */
	public static final String ID_STOICHIOMETRY_PREFIX = "STOICHIOMETRY_ID_";
	/** Constant identifier for a string indicating reaction id and stoichiometry */
	public static final String REACTION_STOICHIOMETRY = "_REACTION_STOICHIOMETRY_";
	
	/** Constant identifier for string suffix to the stoichiometry for a complex */
	public static final String ID_STOICHIOMETRY_COMPLEX_SUFFIX = ID_STOICHIOMETRY_PREFIX + "COMPLEX";

	/** Constant identifier for string prefix to the stoichiometry for one or more participants */
	public static final String ID_PARTICIPANT_STOICHIOMETRY_PREFIX = "PARTICIPANT_STOICHIOMETRY_";
	
	/** Constant identifier for delimiter used to separate components of an participant stoichiometry id*/
	public static final String ID_PARTICIPANT_STOICHIOMETR_SEPARATOR = "_";

	/** Active activation state */
	private static final String ACTIVATION_STATE_ACTIVE = "Active";
	
	/** Prefix string used for a modification feature */
    public static final String PREFIX_MODIFICATION_FEATURE = "MODIFICATION_FEATURE_";
    /** Prefix string used for a binding feature */
    public static final String PREFIX_BINDING_FEATURE = "BINDING_FEATURE_";
    /** Prefix string used for a sequence region vocabulary */
    public static final String PREFIX_SEQUENCE_REGION_VOCABULARY = "SEQUENCE_REGION_VOCABULARY_";
	/** Prefix string used for a CELLDESIGNER REACTION TYPE*/
	public static final String PREFIX_CD_REACTION_TYPE = "CELLDESIGNER_REACTION_TYPE=";
	/** Prefix string used for a CELLDESIGNER INTERACTIONVOCABULARY*/
	public static final String PREFIX_CD_INTERACTION_VOCABULARY = "CELLDESIGNER_INTERACTION_VOCABULARY=";
	/** Delimiter used in a modification identifier*/
	public static final String DELIM_MODIFICATION = "_";
	/** Delimiter used in an activation identifier*/
	public static final String DELIM_ACTIVATION = "_";

	// Strings used to produce reaction id's.
	/** String prefix to use in reaction identifier to indicate start of string translated from list of reactants. ( */
	public static final String STR_REACTION_SPECIFIER_PREFIX = "(";
	/** String suffix to use in reaction identifier to indicate end of string translated from list of reactants. ) */
	public static final String STR_REACTION_SPECIFIER_SUFFIX = ")";
	/** String prefix to use in reaction identifier to indicate start of an entity on the reactant side. { */
    public static final String STR_REACTION_COMP_PREFIX = "{";
	/** String suffix to use in reaction identifier to indicate end of an entity on the reactant side. }*/
    public static final String STR_REACTION_COMP_SUFFIX = "}";
	/** String used to indicate reactants in reaction identifier. LEFT_ */
	public static final String STR_PREFIX_REACTANTS = "LEFT_";
	/** String used to indicate products in reaction identifier. RIGHT_ */
	public static final String STR_PREFIX_PRODUCTS = "RIGHT_";
	/** String used to separate reactants and products in reaction identifier. - (hyphen, '-') */
	public static final String STR_DELIM_REACTION_COMPS = "-";
	/** String used to separate identifier content in reaction identifier. _ (underscore, '_') */
	public static final String STR_DELIM_REACTION = "_";
	
	/* Item separator in names of physical entities. */
	public static final String STR_DELIM_MEMBER_REFERENCE = "_";
	
    /**
     * Alias types that can become BioPAX entities. COMPLEX is not listed, so complexes take their
     * own path and are checked through their monomers.
     */
    public static final String[] BIOPAX_SUPPORTED_TYPES = {
    	"PROTEIN",
    	"GENE",
    	"ANTISENSE_RNA",
    	"RNA",
    	"SIMPLE_MOLECULE",
    	"ION",
    	"PHENOTYPE",
    	"DRUG",
    	"UNKNOWN",
    	"DEGRADED" };
    
	/** Name space to be used for id creation. */
	protected String namespace;
	
	/** Level 3 PAXTOOLS factory to build model */
	protected Level3FactoryImpl level3Factory;

	/** BioPax model */
	protected Model biopaxModel;
	
	/** Top pathway containing all reactions. */
	protected Pathway pathwayReactions;
	
	/** Lookup table for id to a translated name */
	private static Hashtable<String, String> translatedNameLookup = new Hashtable<String, String>();

	/** Lookup table mapping compartment id to an instance of CellularLocationVocabulary */
	protected Hashtable<String, CellularLocationVocabulary> compartmentIdToCLV = new Hashtable<String, CellularLocationVocabulary>();
	
	/** Table of species aliases to BioPax model elements */
	protected Hashtable<String, BioPAXElement> speciesAliasToBioPaxTbl = new Hashtable<String, BioPAXElement>();
	
	/** Table of species aliases that were not added to BioPax model elements */
	protected Hashtable<String, String> speciesAliasNotAddedTbl = new Hashtable<String, String>();
	
	/** Lookup table for non-added plugin specie alias ids to plugin species alias ids that were added.*/
	protected Hashtable <String, String> speciesAliasLookup = new Hashtable<String, String>();
	
	/**
	 * Static, so ChEBI id to SMILES lookups are shared across instances. The one-element array
	 * lets a lookup that found no SMILES be cached as [null], so the term search is not repeated.
	 */
	protected static Hashtable <String, String[]> chebiIdToSMILELookup = new Hashtable <String, String[]>();
	/**
	 * Per instance: it maps a SMILES string to the single ChemicalStructure already added to this
	 * instance's model.
	 */
	protected Hashtable <String, ChemicalStructure> SMILESLookup = new Hashtable <String, ChemicalStructure>();

	/** Supported reaction types. */
    public static final HashSet<String> SUPPORTED_REACTION_TYPE_SET = getSupportedReactionTypes();
    
	/** Supported modifier types. */
    public static final HashSet<String> SUPPORTED_MODIFIER_TYPE_SET = getSupportedModifierTypes();

    /**
     * Reaction types checked before any other work on a reaction. A type listed here may still
     * have no conversion branch.
     */
    protected static HashSet<String> getSupportedReactionTypes() {
    	HashSet<String> supportedSet = new HashSet<String>();
    	supportedSet.add("CATALYSIS");
    	supportedSet.add("HETERODIMER_ASSOCIATION");
    	supportedSet.add("HOMODIMER_FORMATION");
    	supportedSet.add("INHIBITION");
    	supportedSet.add("KNOWN_TRANSITION_OMITTED");
    	supportedSet.add("STATE_TRANSITION");
    	supportedSet.add("TRANSCRIPTION");
    	supportedSet.add("TRANSLATION");
    	supportedSet.add("TRANSPORT");
    	supportedSet.add("TRUNCATION");
    	supportedSet.add("UNKNOWN_CATALYSIS");
    	supportedSet.add("UNKNOWN_INHIBITION");
    	supportedSet.add("UNKNOWN_TRANSITION");
    	supportedSet.add("MODULATION");
    	supportedSet.add("PHYSICAL_STIMULATION");
    	supportedSet.add("TRIGGER");
    	return(supportedSet);
    }
    
    /**
     * Modifier types accepted by getModifiers. Any other type drops the whole reaction.
     */
    protected static HashSet<String> getSupportedModifierTypes() {
    	HashSet<String> supportedSet = new HashSet<String>();
		supportedSet.add("CATALYSIS");
		supportedSet.add("UNKNOWN_CATALYSIS");
		supportedSet.add("INHIBITION");
		supportedSet.add("UNKNOWN_INHIBITION");
		supportedSet.add("MODULATION");
		supportedSet.add("TRIGGER");
		supportedSet.add("PHYSICAL_STIMULATION");
		supportedSet.add("BOOLEAN_LOGIC_GATE_AND");
		supportedSet.add("BOOLEAN_LOGIC_GATE_NOT");
		supportedSet.add("BOOLEAN_LOGIC_GATE_OR");
		supportedSet.add("BOOLEAN_LOGIC_GATE_UNKNOWN");
		
    	return(supportedSet);
    }    
    /** Table of Relationship Xref Types encountered thus far */
    public Hashtable<String, RelationshipXref> relationshipXrefTypesTbl = new Hashtable <String, RelationshipXref>();        

	/**
	 * Constructor.
	 * 
	 * @param cpi Object containing plugin information.
	 * @param namespace Name space to be used for id creation.
	 */
	public BioPAXInfo(CDPluginInfo cpi, String namespace)  {
		// The constructor builds the complete model, so the plugin data must be ready before
		// construction.
		this.cpi = cpi;
		this.namespace = namespace;
		createBioPAXInfo();
	}

	/**
	 * Create BioPAX model using information from CellDesigner plugin.
	 */
	protected void createBioPAXInfo() {
		// The counter is reset before any element is created, because chemical structure and
		// participant stoichiometry ids take their suffix from it.
		init();
		level3Factory = new Level3FactoryImpl();
		biopaxModel = level3Factory.createModel();
        // The namespace is registered under the empty prefix of the model's prefix map.
        Map map = biopaxModel.getNameSpacePrefixMap(); 
        if (null != namespace) {
        	map.put(STR_EMPTY, namespace);
        }        
        
		// Without plugin data the model stays empty and pathwayReactions stays null.
		if (null == cpi) {
			return;
		}

		// Order matters. The pathway must exist before reactions are added to it. Compartments
		// must be in compartmentIdToCLV before species look up their location. Species must be in
		// speciesAliasToBioPaxTbl before reactions resolve their participants.
		generateModelDefinintionData();
		generateCompartmentData();
		generateSpeciesData();
		generateReactionsData();
	}
	
	/**
	 * Initialize BioPAX information.
	 * Reset class variables where necessary.
	 */
	protected void init() {
		resetCounter();
	}
	
	/**
	 * Reset the counter
	 */
	private synchronized void resetCounter() {
		counter = 0;
	}
	
	/** 
	 * Get the next identifier from a counter.
	 * 
	 * @return Next identifier from a counter.
	 */
	protected synchronized String getNextIdentifier() {
		// Pre-increment, so the first identifier after a reset is "1".
		counter++;
		return(Integer.toString(counter));
	}

	/**
	 * Generate the definition of the model. 
	 */	
	protected void generateModelDefinintionData() {
		String modelName = cpi.getModelName();		
        String translatedModelName = SNameTranslator.translateSName(modelName);
        // The name passes through SNameTranslator and then translateName. For example, "MyModel"
        // gives namespace + "_MyModel".
        String modelId = (namespace + translateName(translatedModelName));
        pathwayReactions = biopaxModel.addNew(Pathway.class, modelId);		
	}

	/**
	 * Get the BioPAX model.
	 * 
	 * @return BioPAX model.
	 */
	public Model getBioPAXModel() {
		return(biopaxModel);
	}
	
	/**
	 * Creates one CellularLocationVocabulary per compartment id. The id carries the compartment id
	 * so two compartments with the same name stay distinct, e.g. name "cytosol", id "c1" gives
	 * "_cytosol_c1_".
	 */
	protected void generateCompartmentData() {
		// Table of compartment ids to compartment names.
		Hashtable <String, String> compartmentTbl = cpi.getCompartmentTbl();
		if (null == compartmentTbl) {
			return;
		}
		
		Enumeration idsEnum = compartmentTbl.keys();
		
		while(idsEnum.hasMoreElements()) {
			String id = (String)idsEnum.nextElement();
			String name = compartmentTbl.get(id);
			String translatedName = translateName(name);
			
			// Create biopax id to be unique by adding compartment id.
			// Use the translated name just to make the id somewhat human readable.
			String idName = translatedName + STR_DELIM_MEMBER_REFERENCE + id + STR_DELIM_MEMBER_REFERENCE;
			CellularLocationVocabulary clv = biopaxModel.addNew(CellularLocationVocabulary.class, namespace + idName);
			// With a GO hit the vocabulary gets the xref and the raw name as term. Otherwise it
			// only gets the translated name as a comment.
			UnificationXref unificationXref = addXref(DB_GO, name);
			if (null != unificationXref) {
				clv.addXref(unificationXref);
				// Add term for compartment.
				clv.addTerm(name);
			} else {
				clv.addComment(translatedName);
			}
			
			compartmentIdToCLV.put(id, clv);
		}
	}
	
	/**
	 * Generate species data.
	 * This data is organized by alias id.
	 */
	protected void generateSpeciesData() {
		/*
		 * Work with monomeric species first. Then work with complex species aliases.
		 */
		// Table of monomeric species stored by species id.
		// Each entry in the table is composed of groups of aliases belonging to that species.
		Hashtable <String, Vector<Vector<PluginSpeciesAlias>>> monoSpeciesTbl = cpi.getHomodimerSpeciesTbl();
		// Monomeric species are converted before complexes so complex components can be found
		// already built. A complex still converts a missing component itself.
		Enumeration monoEnum = monoSpeciesTbl.elements();         
				
		while(monoEnum.hasMoreElements()) {
			Vector<Vector<PluginSpeciesAlias>> speciesGroup = (Vector<Vector<PluginSpeciesAlias>>)monoEnum.nextElement();
			for (int i = 0; i < speciesGroup.size(); i++) {
				Vector<PluginSpeciesAlias> pluginSpeciesAliasList = speciesGroup.get(i);
				// This vector returned contains the aliases in the current list of alias objects (pluginSpeciesAliasList)
				// that could not be converted to biopax objects.
				Vector<PluginSpeciesAlias> notAdded = addMonoSpeciesPhysicalEntities(pluginSpeciesAliasList);
				
				// The clone keeps the plugin's own alias list unchanged by removeAll.
				Vector<PluginSpeciesAlias> addedCopy = (Vector<PluginSpeciesAlias>)pluginSpeciesAliasList.clone();
				// Under normal circumstances all or none of the species aliases that are associated with a given species 
				// should be able to be added to the BioPAX model.
				// Determine what species aliases were not successfully added to the BioPAX model.
				
				if (null != notAdded) {
					// Now eliminate all ids that were not successfully added to the BioPAX model.
					addedCopy.removeAll(notAdded);
					
					// Use the first added id in case of division.
					String firstAdded = null;
					// Aliases that were not added are redirected to the first added alias of the
					// same group. If none was added, no redirect is made and they resolve to
					// nothing.
					if (addedCopy.size() > 0) {
						firstAdded = Utils.getPluginSpeciesAliasId(addedCopy.get(0));
					}
					
					for(int j = 0; j < notAdded.size(); j++) {
						PluginSpeciesAlias notAddedEntry = notAdded.get(j);
						String notAddedId = Utils.getPluginSpeciesAliasId(notAddedEntry);
						// For now add any species alias that is not converted into this list of malformed aliases.
						speciesAliasNotAddedTbl.put(notAddedId, notAddedId);
						// Check to see if a reference to notAddedId exists.
						String alternate = speciesAliasLookup.get(notAddedId);
						// If it doesn't exist, create it now as long as firstAdded has a value != null;
						if ((null == alternate) && (null != firstAdded)) {
							// An existing redirect is kept. Only unmapped aliases get one.
							speciesAliasLookup.put(notAddedId, firstAdded);
						}
					}
				}
					
				for(int j = 0; j < addedCopy.size(); j++) {
					PluginSpeciesAlias added = addedCopy.get(j);
					String addedId = Utils.getPluginSpeciesAliasId(added);				
					// Added aliases map to themselves, so getBioPaxElement resolves them directly
					// as well.
					speciesAliasLookup.put(addedId, addedId);
				}
			}
		}
		
		// Table of complex species stored by species id.
		// Each entry in the table is composed of groups of aliases belonging to that species.
		Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> complexSpeciesTbl = cpi.getHeterodimerSpeciesTbl();
		Enumeration complexEnum = complexSpeciesTbl.elements();
		
		while(complexEnum.hasMoreElements()) {
			Vector<Vector<PluginSpeciesAlias>> speciesGroup = (Vector<Vector<PluginSpeciesAlias>>)complexEnum.nextElement();
			for (int i = 0; i < speciesGroup.size(); i++) {
				Vector<PluginSpeciesAlias> pluginSpeciesAliasList = speciesGroup.get(i);
				// This vector returned contains the aliases in the current list of alias objects (pluginSpeciesAliasList)
				// that could not be converted to biopax objects.
				Vector<PluginSpeciesAlias> notAdded = addComplexSpeciesPhysicalEntities(pluginSpeciesAliasList);

				// Under normal circumstances all or none of the species aliases that are associated with a given species 
				// should be able to be added to the BioPAX model.
				// Determine what species aliases were not successfully added to the BioPAX model.
				Vector<PluginSpeciesAlias> addedCopy = (Vector<PluginSpeciesAlias>)pluginSpeciesAliasList.clone();

				if (null != notAdded) {
					// Now eliminate all ids that were not successfully added to the BioPAX model.
					addedCopy.removeAll(notAdded);
					
					// Use the first added id in case of division.
					String firstAdded = null;
					if (addedCopy.size() > 0) {
						firstAdded = Utils.getPluginSpeciesAliasId(addedCopy.get(0));
					}

					for(int j = 0; j < notAdded.size(); j++) {
						PluginSpeciesAlias notAddedEntry = notAdded.get(j);
						String notAddedId = Utils.getPluginSpeciesAliasId(notAddedEntry);
						// For now add any species alias that is not converted into this list of malformed aliases.
						speciesAliasNotAddedTbl.put(notAddedId, notAddedId);
						// Check to see if a reference to notAddedId exists.
						String alternate = speciesAliasLookup.get(notAddedId);
						// If it doesn't exist, create it now as long as firstAdded has a value != null;
						if ((null == alternate) && (null != firstAdded)) {
							speciesAliasLookup.put(notAddedId, firstAdded);
						}
					}	
				}
				
				for(int j = 0; j < addedCopy.size(); j++) {
					PluginSpeciesAlias added = addedCopy.get(j);
					String addedId = Utils.getPluginSpeciesAliasId(added);				
					speciesAliasLookup.put(addedId, addedId);
				}
			}
		}	
	}
	
	/**
	 * Add all physical entities belonging to the given species in pluginSpeciesAliasList to the BioPAX
	 * model in cpi.
	 * @param pluginSpeciesAliasList List of identical (same species id) plugin species aliases to examine.
	 * 
	 * @return A list of aliases that were not converted.
	 */
	protected Vector<PluginSpeciesAlias> addMonoSpeciesPhysicalEntities(Vector<PluginSpeciesAlias> pluginSpeciesAliasList) {
		// Only the first alias of the group is converted. All others are returned in notAdded and
		// redirected to it. A null or empty list returns null, which the caller treats as every
		// alias added.
		if (null == pluginSpeciesAliasList) {
			return(null);
		}
		
		int numEntries = pluginSpeciesAliasList.size();
		if (0 == numEntries) {
			return(null);
		}	
		// numEntries is at least 1 here, so the capacity is never negative.
		Vector<PluginSpeciesAlias> notAdded = new Vector<PluginSpeciesAlias>(numEntries - 1); // Dimension list to be one less in size 
		// Place all values but the first entry in the new vector.
		for(int i = 1; i < numEntries; i++) {
			notAdded.add(pluginSpeciesAliasList.get(i));
		}
	
		// Process the first entry in pluginSpeciesAliasList.
		PluginSpeciesAlias currentPluginAlias = pluginSpeciesAliasList.get(0);
		PluginSpecies currentSpecies = currentPluginAlias.getSpecies();		
		String currentSpeciesName = currentSpecies.getName();
        String currentTranslatedSpeciesName = SNameTranslator.translateSName(currentSpeciesName);
        // Create biopax id to be unique by adding species id and alias id.
        // Use the translated name just to make the id somewhat human readable.
        String id = translateName(currentTranslatedSpeciesName) + STR_DELIM_MEMBER_REFERENCE + currentSpecies.getId() + STR_DELIM_MEMBER_REFERENCE + currentPluginAlias.getAliasID() + STR_DELIM_MEMBER_REFERENCE;
        // For example, name "p53", species "s1", alias "sa2" give namespace + "_p53_s1_sa2_".
        String biopaxId = namespace + id;

		// Store the species description to be used for reference purposes.
		String currentPluginSpeciesAliasId = Utils.getPluginSpeciesAliasId(currentPluginAlias);
		// An alias converted earlier, for instance as a complex component, is not rebuilt. Only
		// the remaining aliases are reported.
		BioPAXElement element = speciesAliasToBioPaxTbl.get(currentPluginSpeciesAliasId);
		
		// Is this species alias already translated into biopax? If so, notify caller.
		if (null != element) {
			// No need to change notAdded values.
			// Since this species was previously converted along with others, the component that was previously converted could be
			// used for the current complex.
			return(notAdded);
		}
		// An alias that resolves only through a redirect to another alias is reported as not added
		// rather than converted again.
		if (null != getBioPaxElement(currentPluginSpeciesAliasId)) {
			// This came from a reference to another alias containing the same species.
			// However, the existing species got skipped for some reason. For now, ignore it.
			notAdded.add(currentPluginAlias);
			return(notAdded);
		}

        // Get type and make sure biopax supports it.
        String type = currentPluginAlias.getType();
        // Types outside BIOPAX_SUPPORTED_TYPES, including COMPLEX, reject the whole group. The
        // first alias then joins the others in notAdded.
        if (false == isTypeSupported(type, BIOPAX_SUPPORTED_TYPES)) {
        	logger.info("Unsupported type in plugin species alias " + currentSpecies.getId() + " type = " + type);
        	notAdded.add(currentPluginAlias);
			return(notAdded);
        }
        
        // Try to get an entity reference for this physical entity.
        // Only created for "SIMPLE_MOLECULE" and "ION" types.
        EntityReference entityReference = getEntityReference(currentSpecies, type);
        
        PhysicalEntity bioPaxElem = null;
        
        // Create physical entity object.
        if   ((true == type.equals("DRUG"))
        	|| (true == type.equals("UNKNOWN")) 
        	|| (true == type.equals("DEGRADED")) ) {
        	// These types get a plain PhysicalEntity. It can hold no entity reference.
        	PhysicalEntity aPhysicalEntity = biopaxModel.addNew(PhysicalEntity.class, biopaxId);
            bioPaxElem = aPhysicalEntity;
		} else if (true == type.equals("PHENOTYPE")) {
    	 	// Unfortunately, we have to create something to represent this type. So, in our future when alias id
            // is needed, this alias will be retrieved from the map table.
            // Account for this by associating this instance with all other non processed aliases in notAdded.
			// Use pathway to handle this case.

			Pathway pathway = biopaxModel.addNew(Pathway.class, biopaxId);
			// A phenotype is stored as a Pathway and returned early, so it gets no location,
			// stoichiometry, features or entity reference. Reactions that touch it take the
			// pathway branch in generateReactionsData.
			speciesAliasToBioPaxTbl.put(Utils.getPluginSpeciesAliasId(currentPluginAlias), pathway);
			pathway.setDisplayName(currentTranslatedSpeciesName);
            pathway.setStandardName(currentTranslatedSpeciesName);
            
            // We assume all other species aliases that cannot be added to this class refer to this class.
            for(int i = 0; i < notAdded.size(); i++) {
            	String notAddedId = Utils.getPluginSpeciesAliasId(notAdded.get(i));
            	speciesAliasLookup.put(notAddedId, currentPluginSpeciesAliasId);
            }        
            // No need to add the converted species to the speciesAliasToBioPaxTbl table.
            // That was already done.
            return(notAdded);
		} else if (true == type.equals("PROTEIN")) {
			Protein protein = biopaxModel.addNew(Protein.class, biopaxId);
			protein.setDisplayName(currentTranslatedSpeciesName);
            protein.setStandardName(currentTranslatedSpeciesName);
            bioPaxElem = protein;
		} else if (true == type.equals("GENE")) {
			DnaRegion dnaRegion = biopaxModel.addNew(DnaRegion.class, biopaxId);
			bioPaxElem = dnaRegion;
		} else if ((true == type.equals("ANTISENSE_RNA")) || (true == type.equals("RNA"))){
			RnaRegion rnaRegion = biopaxModel.addNew(RnaRegion.class, biopaxId);
			bioPaxElem = rnaRegion;
		} else if ((true == type.equals("SIMPLE_MOLECULE")) || (true == type.equals("ION"))){
			SmallMolecule smallMolecule = biopaxModel.addNew(SmallMolecule.class, biopaxId);
			bioPaxElem = smallMolecule;
		} else {
	        // Cannot create object
        	logger.info("Could not create object " + currentPluginAlias.getAliasID());
			notAdded.add(currentPluginAlias);
			return(notAdded);
		}

        // Location is set only when the species' compartment was converted.
        CellularLocationVocabulary clv = getCellularLocationVocabulary(currentPluginAlias);
        if (null != clv) {
        	bioPaxElem.setCellularLocation(clv);
        }

        // Only simple physical entities can hold an entity reference. A reference found for any
        // other kind is left unattached.
        if (null != entityReference) {
        	if (bioPaxElem instanceof SimplePhysicalEntity) {
        		SimplePhysicalEntity spe = (SimplePhysicalEntity)bioPaxElem;
        		spe.setEntityReference(entityReference);
        	}
        }
                
		// Set number of occurrences.
        int homodimer = (currentPluginAlias.getHomodimer() * numEntries);
        Stoichiometry stoichiometry = biopaxModel.addNew(Stoichiometry.class, biopaxId + ID_STOICHIOMETRY_SUFFIX);
        stoichiometry.setPhysicalEntity(bioPaxElem);
        stoichiometry.setStoichiometricCoefficient(homodimer);
        // Create modification features.
        addModificationInfo(currentTranslatedSpeciesName, id, bioPaxElem, currentPluginAlias);

        // Create activation status.
        addActivationInfo(currentTranslatedSpeciesName, id, bioPaxElem, currentPluginAlias.isActive());
        bioPaxElem.setDisplayName(currentTranslatedSpeciesName);
        bioPaxElem.setStandardName(currentTranslatedSpeciesName);		
        // Only the first alias id is registered. The others reach this element through
        // speciesAliasLookup.
        speciesAliasToBioPaxTbl.put(currentPluginSpeciesAliasId, bioPaxElem);
        
        // We assume all other species aliases that cannot be added to this class refer to this class.
        for(int i = 0; i < notAdded.size(); i++) {
        	String notAddedId = Utils.getPluginSpeciesAliasId(notAdded.get(i));
        	speciesAliasLookup.put(notAddedId, currentPluginSpeciesAliasId);
        }
        
		return(notAdded);
	}

	/**
	 * Get the entity reference associated with the given plugin species and type.
	 * 
	 * @param species Plugin species of interest.
	 * @param type Type of object associated with species alias.
	 * @return Entity reference associated with species (and type).
	 */
	protected EntityReference getEntityReference(PluginSpecies species, String type) { 
		// Get associated species that will be the name.
		String name = species.getName();		
		// Names on the reference use the SNameTranslator form, while the id uses translateName on
		// the raw name.
		String translatedName = SNameTranslator.translateSName(name);

		// The id is built from the raw species name plus the alias type. Every species with the
		// same name and type therefore shares one reference, e.g. "ATP" and "SIMPLE_MOLECULE" give
		// "_ATP_SIMPLE_MOLECULE".
		String id = translateName(name + DELIM_ENTITY_REFERENCE_NAME_TYPE + type);
		String biopaxId = namespace + id;
		EntityReference entityReference = (EntityReference)biopaxModel.getByID(biopaxId); 
		if (null != entityReference) {
			// Entity reference has already been created. Return it to your caller.
			return(entityReference);
		}
			
		// Only small molecules and ions with a ChEBI hit get a reference. Every other type returns
		// null.
		if ((true == type.equals("SIMPLE_MOLECULE")) || (true == type.equals("ION"))){
			UnificationXref unificationXref = addXrefSearchType(DB_CHEBI, name, DB_CHEBI_SEARCH_TYPE);
			if (null != unificationXref) {
				SmallMoleculeReference smallMoleculeReference = biopaxModel.addNew(SmallMoleculeReference.class, biopaxId);
				smallMoleculeReference.addName(translatedName);
				smallMoleculeReference.setStandardName(translatedName);
				smallMoleculeReference.setDisplayName(translatedName);
				smallMoleculeReference.addXref(unificationXref);
				String moleculeId = unificationXref.getId();
				// A null array means this ChEBI id was never looked up. An array holding null
				// means it was looked up and had no SMILES term.
				String [] smilesArray = chebiIdToSMILELookup.get(moleculeId);
				String smilesStr = null;
				if (null == smilesArray) {
					smilesStr = Utils.getTerm(moleculeId, DB_CHEBI, TERM_SMILES);
					chebiIdToSMILELookup.put(moleculeId, new String[] {smilesStr});
				} else {
					smilesStr = smilesArray[0];
				}
				
				if (null != smilesStr) {
					ChemicalStructure chemicalStructure = SMILESLookup.get(smilesStr);
					if (null == chemicalStructure) {
						// One ChemicalStructure per distinct SMILES string. Its id suffix comes
						// from the shared counter, e.g. namespace + "ChemicalStructure_4".
						chemicalStructure = biopaxModel.addNew(ChemicalStructure.class, namespace + NAME_CHEMICAL_STRUCTURE_PREFIX + getNextIdentifier());
						chemicalStructure.setStructureFormat(StructureFormatType.SMILES);
						chemicalStructure.setStructureData(smilesStr);
						SMILESLookup.put(smilesStr, chemicalStructure);
					}
					smallMoleculeReference.setStructure(chemicalStructure);
				}				
				entityReference = smallMoleculeReference;
			}
		}
		
		if (null != entityReference) {
			entityReference.addName(translatedName);
			entityReference.setStandardName(translatedName);
			entityReference.setDisplayName(translatedName);
		}

		return(entityReference);
	}

	/**
	 * Get a Cellular Location Vocabulary based on a given species alias.
	 * 
	 * @param psa Plugin species alias used to acquire cellular location information.
	 * 
	 * @return Cellular location (instance of CellularLocationVocabulary) associated
	 * with plugin species alias prodivded or null if none is found.
	 */
    public CellularLocationVocabulary getCellularLocationVocabulary(PluginSpeciesAlias psa) {
		// Retrieve species objects from species aliases.
    	PluginSpecies s = psa.getSpecies();
    	if (null == s) {
    		return(null);
    	}
    	
    	// Retrieve compartment info from species object.
		String compartmentId = s.getCompartment();
		// With no compartment table, no compartments were converted, so there is no location to
		// return.
		Hashtable <String, String> compartmentTbl = cpi.getCompartmentTbl();
		if (null == compartmentTbl) {
			return(null);
		}
		return(compartmentIdToCLV.get(compartmentId));
    }
	
	/**
	 * Add activation info to physical entity.
	 * 
	 * @param idPrefix String containing id prefix.
	 * @param physicalEntity Physical entity to which to add activation info to.
	 * @param isActive Indicates that physical entity is active (or not).
	 */
	protected void addActivationInfo(String translatedName, String idPrefix, PhysicalEntity physicalEntity, boolean isActive) {
	
		// An inactive entity gets no feature at all.
		if (false == isActive) {
			// No need to add an empty modification. 
			return;
		}

		// For example, name "p53" and prefix "_p53_s1_sa2_" give namespace +
		// "_p53__p53_s1_sa2__Active_".
		String id = namespace + translateName(translatedName) + 
				DELIM_ACTIVATION + idPrefix + 
				DELIM_ACTIVATION + ACTIVATION_STATE_ACTIVE + DELIM_ACTIVATION;

		EntityFeature entityFeature = biopaxModel.addNew(EntityFeature.class, id);
		physicalEntity.addFeature(entityFeature);
	}
	
	/**
	 * Create and add a modification to physical entity based on modification list contained in pluginSpeciesAlias.
	 * 
	 * @param idPrefix String containing id prefix.
	 * @param physicalEntity Physical entity to which to add modification info to.
	 * @param pluginSpeciesAlias Plugin species physical entity.
	 */
	protected void addModificationInfo(String translatedName, String idPrefix, PhysicalEntity physicalEntity, PluginSpeciesAlias pluginSpeciesAlias) {

		PluginListOf modificationList = pluginSpeciesAlias.getModifications();
		if (null != modificationList) {
			for(int i = 0; i < modificationList.size(); i++) {
				PluginModification pm = (PluginModification)modificationList.get(i);

		        String residueId = pm.getResidue();
		        String state = pm.getState();
		        String label = getLabel(pluginSpeciesAlias, residueId);
		        
		        // The residue label, when present, leads the id so that modifications at different
		        // labelled sites stay distinct. The residue id always closes it.
		        String id = null;
		        if ((null != label) && (0 != label.length())) {
		        	id = namespace + label + DELIM_MODIFICATION + translateName(translatedName)
		        			+ DELIM_MODIFICATION + idPrefix  + DELIM_MODIFICATION + residueId + DELIM_MODIFICATION;	        	
		        } else {        
		        	id = namespace + translateName(translatedName) + DELIM_MODIFICATION + idPrefix  + DELIM_MODIFICATION + residueId + DELIM_MODIFICATION;
		        }

		        ModificationFeature mf = biopaxModel.addNew(ModificationFeature.class, id);
		        
		        // Set modification type if it exists.
		        if (null != state) {
		        	// The vocabulary id has no namespace and depends only on the state. Every
		        	// modification with that state shares one SequenceModificationVocabulary.
		        	String propId = PREFIX_MODIFICATION_FEATURE + state;
		        	SequenceModificationVocabulary smv = (SequenceModificationVocabulary)biopaxModel.getByID(propId);
		        	if (null == smv) {
		        		smv = biopaxModel.addNew(SequenceModificationVocabulary.class, propId);
		        	}
		        	mf.setModificationType(smv);
		        	
		        	// If the bare state has no MOD entry, the state with " residue" appended is
		        	// tried. The term recorded is whichever string matched.
		        	String searchState = state;
		        	UnificationXref unificationXref = addXref(DB_MOLECULAR_INTERACTION, state);
		        	// Try other search included residue as a suffix if with the label as is does not work.
					if (null == unificationXref) {
						// Some states have additional 'residue' text to search on. Attempt that shift now if necessary.
						searchState = state + SUFFIX_MODIFICATION;
						unificationXref = addXref(DB_MOLECULAR_INTERACTION, searchState);
					}	        	

		        	if (null != unificationXref) {
		        		smv.addXref(unificationXref);
		        		smv.addTerm(searchState);
		        	}
		        }
		        
		        if ((null != label) && (0 != label.length())) {
		        	// The site id extends the modification id with the label, so each modification
		        	// gets its own SequenceSite.
		        	String residueNameId = id + DELIM_MODIFICATION + label;
		        	SequenceSite ss = (SequenceSite)biopaxModel.getByID(residueNameId);
		        	if (null == ss) {
		        		ss = biopaxModel.addNew(SequenceSite.class, residueNameId);		        		
		        	}
		        	mf.setFeatureLocation(ss);
		        	
		        	// Is the label an integer?
		        	if (true == Utils.isIntNumber(label)) {
		        		// A numeric label becomes a sequence position. Any other label becomes a
		        		// region vocabulary shared by all features with that label.
		        		ss.setSequencePosition(new Integer(label));
		        	} else {
		        		String seqRegVocabId = PREFIX_SEQUENCE_REGION_VOCABULARY + label;
		        		SequenceRegionVocabulary srv = (SequenceRegionVocabulary)biopaxModel.getByID(seqRegVocabId);
		        		if (null == srv) {
		        			srv = biopaxModel.addNew(SequenceRegionVocabulary.class, seqRegVocabId);
		        		}
		        		mf.setFeatureLocationType(srv);
		        	}
		        }
		        
		        physicalEntity.addFeature(mf); 
			} 
		}
		
		PluginListOf structuralStateList = pluginSpeciesAlias.getPluginListOfStructuralStates();
		if (null == structuralStateList) {
			return;			
		}
		for(int i = 0; i < structuralStateList.size(); i++) {
			PluginStructuralState pss = (PluginStructuralState)structuralStateList.get(i);
			String state = pss.getState();
			
			// The "empty" state and null states add no binding feature. Other states share one
			// BindingFeature per state string.
			if ((null != state) && (true != state.equals("empty"))){ 
				String id = namespace + PREFIX_BINDING_FEATURE + state;
				BindingFeature bf = (BindingFeature)biopaxModel.getByID(id);
				if (null == bf) {
					bf = biopaxModel.addNew(BindingFeature.class, id);
				}
				physicalEntity.addFeature(bf);
			}
		}
	}
	
	/** 
	 * Get a label from a plugin species alias and name.
	 * 
	 * @param alias Plugin species alias to search.
	 * @param residueId Id used to find in list of residues.
	 * 
	 * @return Residue name (label) that matches residueId or null if none is found.
	 */
	protected String getLabel(PluginSpeciesAlias alias, String residueId) {
		// Returns the name of the first residue on the alias's protein whose id equals residueId.
		// It returns null when there is no protein, no residue list or no match.
		if ((null == alias) || (null == residueId)) {
			return null;
		}
		PluginProtein pp = alias.getProtein ();
		if (null == pp) {
			return(null);
		}

		PluginListOf residueList = pp.getListOfPluginResidue();
		if (null == residueList) {
			return(null);
		}
		for (int i = 0; i < residueList.size(); i++) {
	        PluginModificationResidue pmr = (PluginModificationResidue)residueList.get(i);        
	        String id = pmr.getId ();
	        if ((null != id) && (true == id.equals(residueId))) {
	        	return pmr.getName();
	        }
		}
		return(null);
	}
	
	/**
	 * Add all complex physical entities belonging to the given species in complexPluginSpeciesAliasAList to the BioPAX
	 * model in cpi.
	 * 
	 * @param complexPluginSpeciesAliasAList List of identical (same species id) complex plugin species aliases to examine.
	 * 
	 * @return A list of aliases that were not converted.
	 */
	protected Vector<PluginSpeciesAlias> addComplexSpeciesPhysicalEntities(Vector<PluginSpeciesAlias> complexPluginSpeciesAliasAList) {
		// Like the monomeric case, only the first alias is converted and the rest are returned in
		// notAdded. Components not yet in the model are converted recursively first.
		if (null == complexPluginSpeciesAliasAList) {
			return(null);
		}
	
		int numEntries = complexPluginSpeciesAliasAList.size();
		Vector<PluginSpeciesAlias> notAdded = new Vector<PluginSpeciesAlias>(numEntries - 1); // Dimension list to be one less in size 
		// Place all values but the first entry in the new vector.
		for(int i = 1; i < numEntries; i++) {
			notAdded.add(complexPluginSpeciesAliasAList.get(i));
		}
	
		PluginSpeciesAlias pluginComplexAlias = complexPluginSpeciesAliasAList.get(0);
		String pluginComplexAliasId = Utils.getPluginSpeciesAliasId(pluginComplexAlias);
		// A complex already built, for instance as a component of another complex, is returned
		// without changes.
		if (null != speciesAliasToBioPaxTbl.get(pluginComplexAliasId)) {
			// This complex has been previously converted.
			return(notAdded);
		}
		
		PluginSpecies species = pluginComplexAlias.getSpecies();
		String speciesId = species.getId();
		String aliasId = pluginComplexAlias.getAliasID();
		String spAliasId = speciesId + STR_DELIM_MEMBER_REFERENCE + aliasId;

		String name = species.getName();
		String translatedSpeciesName = SNameTranslator.translateSName(name);
		String id = translateName(translatedSpeciesName) + STR_DELIM_MEMBER_REFERENCE + spAliasId + STR_DELIM_MEMBER_REFERENCE;
		String biopaxId = namespace + id;
		
		// See if this species alias already exists. This is an unlikely event, but covered for completeness.
		if (null != getBioPaxElement(pluginComplexAliasId)) {
			// This came from a reference to another alias containing the same species.
			// However, the existing species got skipped for some reason. For now, ignore it.
			notAdded.add(pluginComplexAlias);
			return(notAdded);
		}
		
		// Get all homodimers in complex and test to see if homodimers are supported.
        Vector<PluginSpeciesAlias> allMonoSpeciesComponents = Utils.getHomodimersInComplex(cpi.getModel(), pluginComplexAlias);
        if (null != allMonoSpeciesComponents) {
        	for(int j = 0; j < allMonoSpeciesComponents.size(); j++) {
				PluginSpeciesAlias psa = allMonoSpeciesComponents.get(j);
		        // Get type and make sure biopax supports it.
		        String type = psa.getType();
		        if (false == isTypeSupported(type, BIOPAX_SUPPORTED_TYPES)) {
		        	logger.info("Unsupported type in complex " + pluginComplexAlias.getAliasID() + " type = " + type);
		        	notAdded.add(pluginComplexAlias);
					return(notAdded);
		        }		
        	}
        }
        
		// Create complex instance.
		Complex complex = biopaxModel.addNew(Complex.class, biopaxId);
		complex.setDisplayName(translatedSpeciesName);
		complex.setStandardName(translatedSpeciesName);

        // Set number of occurrences.
        int homodimer = (pluginComplexAlias.getHomodimer() * numEntries);
        // For example, species "s5" and alias "csa1" give "STOICHIOMETRY_ID_s5_csa1". The
        // coefficient is homodimer times the number of aliases.
        Stoichiometry stoichiometry = biopaxModel.addNew(Stoichiometry.class, ID_STOICHIOMETRY_PREFIX + spAliasId);
        stoichiometry.setPhysicalEntity(complex);
        stoichiometry.setStoichiometricCoefficient(homodimer);

        CellularLocationVocabulary clv = getCellularLocationVocabulary(pluginComplexAlias);
        if (null != clv) {
        	complex.setCellularLocation(clv);	
        }
        
		Vector<PluginSpeciesAlias> compsInComplex = pluginComplexAlias.getAllIncludedSpeciesAliases();
		
		if (null != compsInComplex) {
			for (int j = 0; j < compsInComplex.size(); j++) {
				PluginSpeciesAlias pluginContainedspeciesAlias = compsInComplex.get(j);
				String pluginContainedSpeciesAliasId = Utils.getPluginSpeciesAliasId(pluginContainedspeciesAlias);
				BioPAXElement element = getBioPaxElement(pluginContainedSpeciesAliasId);
				
				// A component not yet converted is built here as a one-element group. On success
				// such a call returns an empty vector, so any entry in the result means failure.
				if (null == element) {
					// Child species not found. Check to see if it is a complex of a simple compound.
					// Add component.
					String type = pluginContainedspeciesAlias.getType ();
					if (null == type) {
						// This may be an unlikely condition, but added to catch the case where type is invalid.
						System.out.println ("Cannot add contents into species " + spAliasId);
						continue;
					}
					if (false == type.equals("COMPLEX")) {
						Vector<PluginSpeciesAlias> toAdd = new Vector<PluginSpeciesAlias>(1);
						toAdd.add(pluginContainedspeciesAlias);
						Vector notAddedList = addMonoSpeciesPhysicalEntities(toAdd);
						// If notAddedList contains list of species alias not converted. A conversion must have failed.
						if ((null != notAddedList) && (0 != notAddedList.size())){
							// Some or all species aliases associated with the ids were not successfully converted.  
							speciesAliasNotAddedTbl.put(pluginContainedSpeciesAliasId, pluginContainedSpeciesAliasId);
							// The complex was already added to the model, so it must be removed
							// when a component fails, along with marking the complex not added.
							biopaxModel.remove(complex);
							notAdded.add(pluginComplexAlias);
							return notAdded;
						} 
					} else {
						// Remember that addComplexSpeciesPhysicalEntities works with a vector of alias.
						Vector<PluginSpeciesAlias> toAdd = new Vector<PluginSpeciesAlias>(1);
						toAdd.add(pluginContainedspeciesAlias);						
						Vector notAddedList = addComplexSpeciesPhysicalEntities(toAdd);
						// If notAddedList contains list of species alias not converted. A conversion must have failed.
						if ((null != notAddedList) && (0 != notAddedList.size())){
							// Some or all species aliases associated with the ids were not successfully converted.  
							speciesAliasNotAddedTbl.put(pluginContainedSpeciesAliasId, pluginContainedSpeciesAliasId);
							biopaxModel.remove(complex);
							notAdded.add(pluginComplexAlias);
							return notAdded;
						}						
					}
					// The lookup is repeated because a successful conversion registers the
					// component in speciesAliasToBioPaxTbl.
					element = getBioPaxElement(pluginContainedSpeciesAliasId);					
				}
				
				complex.addComponent((PhysicalEntity)element);
			}
		}

        addActivationInfo(translatedSpeciesName, spAliasId, complex, pluginComplexAlias.isActive());				
		// The complex is registered only after all components are attached. A failed complex
		// therefore leaves no table entry.
		speciesAliasToBioPaxTbl.put(pluginComplexAliasId, complex);
		
        for(int i = 0; i < notAdded.size(); i++) {
        	String notAddedId = Utils.getPluginSpeciesAliasId(notAdded.get(i));
        	speciesAliasLookup.put(notAddedId, pluginComplexAliasId);
        }

		return notAdded;
	}
	
	/**
	 * Generate ReactionData.
	 */
	public void generateReactionsData() {
		PluginListOf reactionsList = cpi.getReactionsList();
		if (null == reactionsList) {
			return;
		}
		
		Interaction interaction = null;
		for (int i = 0; i < reactionsList.size(); i++) {
			PluginReaction pr = (PluginReaction)reactionsList.get(i);
			String id = pr.getId();
			String type = pr.getReactionType();
			
			// Make sure the reaction type can be handled.			
            boolean reversible = pr.getReversible();
			// Unsupported reaction types are skipped before any element is created for them.
			if (false == SUPPORTED_REACTION_TYPE_SET.contains(type)) {
				// Report error and skip
				logger.info("Unsupported reaction type " + id + " " + type);
				continue;
			} 
			
			// A single unsupported modifier type makes getModifiers return null, and the whole
			// reaction is skipped.
			Vector<Control> modifiers = getModifiers(pr);
			if (null == modifiers) {
				logger.info("modifiers null - Reaction " + id + " type " + type + " not handled");
				continue;
			}
			
			// Null only when the plugin list itself is null. Participants without an alias or
			// converted element are dropped, so the list may be empty.
			BioPAXstoichiometryList reactants = getCorrespondingElements(id, pr.getListOfReactants());
			if (null == reactants) {
				logger.info("reactants null - Reaction " + id + " type " + type + " not handled");
				continue;
			}
			
			BioPAXstoichiometryList products = getCorrespondingElements(id, pr.getListOfProducts());
			if (null == products) {
				logger.info("products null - Reaction " + id + " type " + type + " not handled");
				continue;
			}
			
			String reactionName = getReactionName(type, id, reactants, products);
			String biopaxReactionName = namespace + reactionName;			
			boolean allProductsDegraded = allDegraded(pr.getListOfProducts());
			boolean reactantsContainPathway = containsPathway(reactants);
			boolean productsContainPathway = containsPathway(products);			
	
			// Reactions touching a pathway, e.g. a phenotype, cannot be conversions. If only the
			// products hold pathways, the reactants control them. Otherwise all sides become plain
			// participants.
			if ((true == reactantsContainPathway) || (true == productsContainPathway)) {
				// There are one or more pathway on the left or right side of this reaction.
				// Use the control class.
				if ((false == reactantsContainPathway) && (true == productsContainPathway)) {					
					Control control = biopaxModel.addNew(Control.class, biopaxReactionName);
					interaction = control;
					Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
					while (reactantsEnum.hasMoreElements()) {
						// Control interactions require participants to be BioPaxPhysicalEntities.
						control.addController((PhysicalEntity)reactantsEnum.nextElement());
					}
					
					Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
					while (productsEnum.hasMoreElements()) {
						control.addControlled((Pathway)productsEnum.nextElement());
					}
				} else {
					interaction = biopaxModel.addNew(Interaction.class, biopaxReactionName);
					Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
					while (reactantsEnum.hasMoreElements()) {
						interaction.addParticipant((Entity)reactantsEnum.nextElement());
					}
					
					Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
					while (productsEnum.hasMoreElements()) {
						interaction.addParticipant((Entity)productsEnum.nextElement());
					}
				}
				
				RelationshipXref ref = getRelationshipXref(type);
				if (null != ref) {
					interaction.addXref(ref);
				}
				pathwayReactions.addPathwayComponent(interaction);
				interaction.setStandardName(reactionName);
				
				// This branch returns before the common tail, so these interactions get no
				// interaction type and no conversion direction.
				continue;
			}

			if ((true == type.equals("STATE_TRANSITION")) 
					|| (true == type.equals("TRUNCATION"))) {
				Conversion r = null;
				// An empty product list also counts as all degraded.
				if (true == allProductsDegraded) {
					r = biopaxModel.addNew(Degradation.class, biopaxReactionName);
				} else {
					r = biopaxModel.addNew(BiochemicalReaction.class, biopaxReactionName);
				}
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)reactantsEnum.nextElement();
					r.addLeft(ph);
					
					Vector<Integer> counts = reactants.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						// One Stoichiometry per distinct count of each participant. The counter
						// keeps ids unique, e.g. namespace + "PARTICIPANT_STOICHIOMETRY_re1_7".
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);		
					}
				}
				
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addRight(ph);
					Vector<Integer> counts = products.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());						
						r.addParticipantStoichiometry(s);		
					}
				}
				
				for (int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					c.addControlled(r);
				}
			} else if ((true == type.equals("TRANSCRIPTION") 
					|| (true == type.equals("TRANSLATION")))) {
				// Template reactions take reactants as plain participants with no stoichiometry.
				// Only products are attached as products.
				TemplateReaction r = biopaxModel.addNew(TemplateReaction.class, biopaxReactionName);
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					interaction.addParticipant((Entity)reactantsEnum.nextElement());
				}
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addProduct(ph);
				}
				
				for(int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					c.addControlled(r);
				}
			} else if ((true == type.equals("KNOWN_TRANSITION_OMITTED")
					|| (true == type.equals("UNKNOWN_TRANSITION")))) {
				Conversion r = biopaxModel.addNew(Conversion.class, biopaxReactionName);
				
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)reactantsEnum.nextElement();
					r.addLeft(ph);
					Vector<Integer> counts = reactants.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);
					}					
				}
				
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addRight(ph);
					Vector<Integer> counts = products.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);
					}
				}
				
				for(int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					// In this branch only, a failure to attach a control is logged and the control
					// is skipped.
					try {
						c.addControlled(r);
					} catch (Exception e) {
						logger.error(c.getRDFId() + " - Did not add controller for reaction " + r.getRDFId());
					}
				}
			} else if (true == type.equals("TRANSPORT")) {
				TransportWithBiochemicalReaction r = biopaxModel.addNew(TransportWithBiochemicalReaction.class, biopaxReactionName); 
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)reactantsEnum.nextElement();
					r.addLeft(ph);
					Vector<Integer> counts = reactants.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);
					}					
				}
				
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addRight(ph);
					Vector<Integer> counts = products.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);				
					}
				}
				
				for(int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					c.addControlled(r);
				}
			} else if ((true == type.equals("HOMODIMER_FORMATION"))) {
				// Homodimer formation looks for a complex among the reactants and marks the
				// assembly non-spontaneous.
				boolean containsComplex = checkForComplex(reactants);
				Conversion r = null;
				if (true == containsComplex) {
					r = biopaxModel.addNew(ComplexAssembly.class, biopaxReactionName);
					r.setSpontaneous(Boolean.FALSE);
				} else {
					r = biopaxModel.addNew(BiochemicalReaction.class, biopaxReactionName);
				}
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)reactantsEnum.nextElement();
					r.addLeft(ph);
					Vector<Integer> counts = reactants.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);					
					}					
				}
				
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addRight(ph);
					Vector<Integer> counts = products.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);					
					}
				}
				
				for(int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					c.addControlled(r);
				}
			} else if ((true == type.equals("HETERODIMER_ASSOCIATION"))) {
				// Heterodimer association looks for a complex among the products and marks the
				// assembly spontaneous.
				boolean containsComplex = checkForComplex(products);
				Conversion r = null;
				if (true == containsComplex) {
					r = biopaxModel.addNew(ComplexAssembly.class, biopaxReactionName);
					r.setSpontaneous(Boolean.TRUE);
				} else {
					r = biopaxModel.addNew(BiochemicalReaction.class, biopaxReactionName);
				}
				interaction = r;
				Enumeration<BioPAXElement> reactantsEnum = reactants.lookupTbl.keys();
				while (reactantsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)reactantsEnum.nextElement();
					r.addLeft(ph);
					Vector<Integer> counts = reactants.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);					
					}					
				}
				
				Enumeration<BioPAXElement> productsEnum = products.lookupTbl.keys();
				while (productsEnum.hasMoreElements()) {
					PhysicalEntity ph = (PhysicalEntity)productsEnum.nextElement();
					r.addRight(ph);
					Vector<Integer> counts = products.lookupTbl.get(ph);
					for(int j = 0; j < counts.size(); j++) {
						Stoichiometry s = biopaxModel.addNew(Stoichiometry.class, namespace + ID_PARTICIPANT_STOICHIOMETRY_PREFIX + id + ID_PARTICIPANT_STOICHIOMETR_SEPARATOR + getNextIdentifier());
			            s.setPhysicalEntity(ph);
						s.setStoichiometricCoefficient((counts.get(j)).floatValue());
						r.addParticipantStoichiometry(s);					
					}
				}

				for(int j = 0; j < modifiers.size(); j++) {
					Control c = modifiers.elementAt(j);
					c.addControlled(r);
				}
			} else {
				// Types accepted by SUPPORTED_REACTION_TYPE_SET but with no branch above end here,
				// e.g. CATALYSIS or MODULATION.
				logger.info("Reaction " + id + " type " + type + " not handled");
				continue;
			}
			
			// Every branch above either sets interaction or continues, so this always refers to
			// the current reaction.
			if (null != interaction) {
				pathwayReactions.addPathwayComponent(interaction);
				interaction.setStandardName(reactionName);
				// Save type as interaction, get cross reference element.
				InteractionVocabulary interactionVocabulary = getInteractionType(type);
				interaction.addInteractionType(interactionVocabulary);
	
				RelationshipXref ref = getRelationshipXref(type);
				if (null != ref) {
					interaction.addXref(ref);
				}
				
				if (interaction instanceof Conversion) {
					Conversion c = (Conversion)interaction;
					// The plugin's reversible flag is the only source of direction. Non-reversible
					// conversions are left to right.
					if (true == reversible) {
				        c.setConversionDirection(ConversionDirectionType.REVERSIBLE);				
					} else {
				        c.setConversionDirection(ConversionDirectionType.LEFT_TO_RIGHT);				
					}
				}
			}
		}
	}

	/**
	 * Retrieve list of modifiers for the given reaction. Each modifier is in the form of a control.
	 * 
	 * @param r Plugin reaction to to retrieve modifiers for.
	 * 
	 * @return List of controls/ modifiers for the given reaction.
	 */
	public Vector<Control> getModifiers(PluginReaction r) {
		// The components in a biopax interaction MUST be either BioPaxPhysicalEntity or Pathway
		PluginListOf modifiers = r.getListOfModifiers ();
		// A null modifier list skips the reaction. An empty list yields an empty vector, and the
		// reaction is kept.
		if (null == modifiers) {
			return(null);
		}
		
		String reactionType = r.getReactionType();
		Vector<Control> controlList = new Vector<Control>();
		
		Hashtable<String, BioPAXstoichiometryList> typeToComponentStoichiometry = new Hashtable<String, BioPAXstoichiometryList>();
		for (int i = 0; i < modifiers.size(); i++) {
			PluginModifierSpeciesReference modifierReference = (PluginModifierSpeciesReference)modifiers.get(i);
			String type = modifierReference.getModificationType();
			// One unsupported modifier rejects every modifier of the reaction, not only itself.
			if (false == SUPPORTED_MODIFIER_TYPE_SET.contains(type)) {
				logger.info("Unsupported modifier type " + type + " encountered.");
				return(null);
			} 

			PluginSpeciesAlias alias = modifierReference.getAlias();
			String aliasId = Utils.getPluginSpeciesAliasId(alias);
			
			BioPAXElement elem = getBioPaxElement(aliasId);
			// A controller with no converted element is reported and left out. The reaction is
			// still converted.
			if (null == elem) {
				System.out.println("Cannot find controller " + aliasId);
			} else {
				// A pathway acting as catalysis on a non-template reaction is left out.
				if ((elem instanceof Pathway) && (true == controllerTypeIsCatalysis(reactionType, type))) {
					// BioPax model cannot have a Pathway directly control a reaction/interaction
					// unless the source/cause is a Catalyst Activity.
					// For now, don't add such controllers to the model.
					continue;
				}
					
				BioPAXstoichiometryList curModList = typeToComponentStoichiometry.get(type);
				int count = 0;
				if (null != curModList) {
					count = Utils.getCount(alias);					
					if (false == curModList.addEntry(elem, count))  {
						// Skip items that were not successfully added. This happens by trying to add a
						// component already in the list.
						continue;
					}
				}
				
				PluginSpecies species = alias.getSpecies();
				String spAliasId = species.getId() + STR_DELIM_MEMBER_REFERENCE + alias.getAliasID();
				
				String reactionId = r.getId();
				// The counter suffix keeps ids unique when the same alias modifies a reaction more
				// than once, e.g. "re3_s2_sa4_12". No namespace is added.
				String id = reactionId + STR_DELIM_MEMBER_REFERENCE + spAliasId + STR_DELIM_MEMBER_REFERENCE + getNextIdentifier();
				Control c = null;
				// Template reactions always get a TemplateReactionRegulation. Elsewhere catalysis
				// types become Catalysis. Types not named in these checks, such as MODULATION or
				// the logic gates, get no control type.
				if ((reactionType.equals("TRANSCRIPTION"))
						|| reactionType.equals("TRANSLATION")) {
					c = biopaxModel.addNew(TemplateReactionRegulation.class, id);
					if ((type.equals("INHIBITION")) 
							|| (type.equals("UNKNOWN_INHIBITION"))) {
						c.setControlType(ControlType.INHIBITION);
					} else if ((type.equals("PHYSICAL_STIMULATION"))
							|| (type.equals("TRIGGER"))) {
						c.setControlType(ControlType.ACTIVATION);
					}
				} else if ((type.equals("CATALYSIS")) 
						|| (type.equals("UNKNOWN_CATALYSIS"))) {
					c = biopaxModel.addNew(Catalysis.class, id);
				} else {
					c = biopaxModel.addNew(Control.class, id);
					
					if ((type.equals("INHIBITION")) 
							|| (type.equals("UNKNOWN_INHIBITION"))) {
						c.setControlType(ControlType.INHIBITION);
					} else if ((type.equals("PHYSICAL_STIMULATION"))
							|| (type.equals("TRIGGER"))) {
						c.setControlType(ControlType.ACTIVATION);
					}
				}

				// Elements that are not Controllers leave the control without a controller.
				if (elem instanceof Controller) {
					c.addController((Controller)elem);
				}

				// The xref is keyed by the modifier type. Reaction and modifier types with the
				// same name, such as CATALYSIS, share one xref.
				RelationshipXref ref = getRelationshipXref(type);
				if (null != ref) {
					c.addXref(ref);
				}								

				controlList.add(c);
			}
		}

		return controlList;
	}
	
	/**
	 * Get matching list of biopax elements from a list of species references in aliasList.
	 * 
	 * @param reactionId Reaction id of the list.
	 * @param aliasList List of species references.
	 * 
	 * @return List of BioPaxElements.
	 */
	private BioPAXstoichiometryList getCorrespondingElements(String reactionId, PluginListOf aliasList) {
		// Returns null only for a null list. Unresolvable entries are reported and skipped.
		if (null == aliasList) {
			return(null);
		}

		BioPAXstoichiometryList items = new BioPAXstoichiometryList();
		
		for(int i = 0; i < aliasList.size(); i++) {
			PluginSpeciesReference sr = (PluginSpeciesReference)aliasList.get(i);
            PluginSpeciesAlias alias = sr.getAlias();
            if (null == alias) {
            	System.out.println("Cannot find plugin species alias for species reference" + sr.getSpecies());
            	continue;
            }
            String aliasId = Utils.getPluginSpeciesAliasId(alias);
            BioPAXElement elem = getBioPaxElement(aliasId);
            if (null == elem) {
            	System.out.println("Cannot find alias " + aliasId);
            	continue;
            }
            
			int count = Utils.getCount(alias);			
			items.addEntry(elem, count);
		}		
		return(items);
	}
	
	/**
	 * Determine if the controller type is a catalysis controller.
	 * 
	 * @param reactionType Reaction type for a reaction.
	 * @param modifierType Modifier type describing the controller.
	 * 
	 * @return True if controller is a catalysis controller. False if it is not.
	 */
	private boolean controllerTypeIsCatalysis(String reactionType, String modifierType) {
		// Template reactions never count as catalysis, whatever the modifier type.
		if ((null == reactionType) || (null == modifierType)) {
			return(false);
		}
		
		if (reactionType.equals("TRANSCRIPTION") 
				|| reactionType.equals("TRANSLATION")) {
			return(false);
		}
		
		if (modifierType.equals("CATALYSIS") 
				|| modifierType.equals("UNKNOWN_CATALYSIS")) {
			return(true);
		}

		return(false);
	}

	/**
	 * Get the Relationship Xref for the given type. If it
	 * does not exist, created and save it in relationshipXrefTypesTbl
	 * lookup table and store it in the BioPAX model.
	 * 
	 * @param type Type to search for in relationshipXrefTypesTbl.
	 * @return Relationship Xref for the given type.
	 */
	private RelationshipXref getRelationshipXref(String type) {
		if (null == type) {
			return(null);
		}
		
		RelationshipXref ref = relationshipXrefTypesTbl.get(type);
		if (null == ref) {
			// The id is the bare type with no namespace. The table ensures only one xref and one
			// vocabulary are created per type in this instance.
			ref = biopaxModel.addNew(RelationshipXref.class, type);
			relationshipXrefTypesTbl.put(type, ref);
			RelationshipTypeVocabulary rtv = biopaxModel.addNew(RelationshipTypeVocabulary.class, PREFIX_CD_REACTION_TYPE + type);
			rtv.addTerm(type);
			ref.setRelationshipType(rtv);
		}

		return(ref);
	}

	/**
	 * Determine if list of components contains any BioPaxComplex objects.
	 * 
	 * @param list List of components. 
	 * @return True if a BioPaxComplex was found in the list. False if no BioPaxComplex was found.
	 */
	protected boolean checkForComplex(BioPAXstoichiometryList list) {
		Enumeration<BioPAXElement> listEnum = list.lookupTbl.keys();
		
		while (listEnum.hasMoreElements()) {
			BioPAXElement elem = listEnum.nextElement();
			if (elem instanceof Complex) {
				return true;
			}
		}
		
		return false;	
	}

	/**
	 * Get interaction type, such as STATE_TRANSSITION.
	 * 
	 * @param interaction Type of interaction.
	 * 
	 * @return Descriptor of interaction.
	 */
	protected InteractionVocabulary getInteractionType(String interaction) {
		// One vocabulary per interaction type. The id has no namespace and is reused through the
		// model.
		String key = PREFIX_CD_INTERACTION_VOCABULARY + interaction;
		InteractionVocabulary iv = (InteractionVocabulary)biopaxModel.getByID(key);
		if (null == iv) {
			iv = biopaxModel.addNew(InteractionVocabulary.class, key);
			iv.addTerm(interaction);
		}
		return(iv);
	}
	
	/** 
	 * Generate a translated reaction name from reaction descriptors
	 * and components in reaction. Name is in the form of 
	 * 
	 * TYPE_LEFT_x-y-z-RIGHT_a-b-c-_id
	 * xyz are components on reaction LEFT side. (Segment exist only if list is not empty)
	 * abc are components on reaction RIGHT side. (Segment exist only if list is not empty)
	 * Named components use their translated standard name, other components use their BioPAX id.
	 * 
	 * @param type Type of reaction.
	 * @param id Id of reaction.
	 * @param reactants Reactants to use as descriptor.
	 * @param products Products to use as descriptor.
	 * @return Translated reaction name.
	 */
	protected String getReactionName(String type, String id, BioPAXstoichiometryList reactants, BioPAXstoichiometryList products) {
		// Add separator for type.
		StringBuffer sb = new StringBuffer(type);
		// For example, type "STATE_TRANSITION", reactant "p53", product "p53p" and id "re1" give
		// "STATE_TRANSITION_LEFT__p53-RIGHT__p53p-_re1". Components follow Hashtable key order,
		// not the plugin's list order.
		sb.append(STR_DELIM_REACTION);
		
		// add reactants
		Hashtable<BioPAXElement, Vector<Integer>> lookupTbl = reactants.lookupTbl;
		int size = reactants.lookupTbl.size();
		if (0 != size) {
			sb.append(STR_PREFIX_REACTANTS);
			Enumeration<BioPAXElement> reactEnum = lookupTbl.keys();
			while(reactEnum.hasMoreElements()) {
				BioPAXElement anElement = reactEnum.nextElement();
				if (true == anElement instanceof Named) {
					sb.append(translateName(((Named)anElement).getStandardName()));
				} else {
					sb.append(anElement.getRDFId());
				}
				sb.append(STR_DELIM_REACTION_COMPS);
			}
		}
		
		// add products
		lookupTbl = products.lookupTbl;
		size = lookupTbl.size();
		if (0 != size) {
			sb.append(STR_PREFIX_PRODUCTS);
			Enumeration<BioPAXElement> reactEnum = lookupTbl.keys();
			while(reactEnum.hasMoreElements()) {
				BioPAXElement anElement = reactEnum.nextElement();
				if (true == anElement instanceof Named) {
					sb.append(translateName(((Named)anElement).getStandardName()));
				} else {
					sb.append(anElement.getRDFId());
				}
				sb.append(STR_DELIM_REACTION_COMPS);
			}
		}
		
		// Add terminating delimiter and id.
		sb.append(STR_DELIM_REACTION);
		// The trailing reaction id keeps names distinct when two reactions have the same type and
		// participants.
		sb.append(id);

		return(sb.toString());
	}
	
	/**
	 * Determine if all PluginSpeciesAlias members of PluginListOf items
	 * have a type of DEGRADED.
	 * 
	 * @param items List of PluginSpeciesAlias objects accessed from a PluginReaction object.
	 * 
	 * @return True if all objects within items have a type of DEGRADED. False if not.
	 */
	protected static boolean allDegraded(PluginListOf items) {
		// A null list counts as all degraded. A missing alias or type counts as not degraded.
		if (null == items) {
			return(true);
		}
		
		for(int i = 0; i < items.size(); i++) {
			PluginSpeciesReference sr = (PluginSpeciesReference)items.get(i);
			PluginSpeciesAlias psa = sr.getAlias();
			if (null == psa) {
				return(false);
			}
			String type = psa.getType();
			if (null == type) {
				return(false);
			}
			if (false == type.equals("DEGRADED")) {
				return(false);
			}
		}
		return(true);
	}

	/**
	 * Determine if list of BioPaxElements contains any BioPaxPathway objects.
	 * 
	 * @param list List of BioPAXElement objects. 
	 * @return True if a BioPAXPathway was found in the list. False if no BioPAXpathway was found.
	 */
	protected boolean containsPathway(BioPAXstoichiometryList list) {
		Enumeration<BioPAXElement> listEnum = list.lookupTbl.keys();
		
		while (listEnum.hasMoreElements()) {
			BioPAXElement elem = listEnum.nextElement();
			if (true == elem instanceof Pathway) {
				return true;
			}
		}
		return false;	
	}

	/**
	 * Matching is exact and case-sensitive. A null type is never supported.
	 */
	public static boolean isTypeSupported(String type, String[] supportedTypes) {
		if (null == type) {
			return(false);
		}
		
		for(int i = 0; i < supportedTypes.length; i++) {
			if (true == type.equals(supportedTypes[i])) {
				return true;
			}
		}
		return false;
	}

    /**
     * Per-reaction participant table. Each BioPAX element maps to the distinct occurrence counts
     * seen for it, so one element can carry several stoichiometries on the same side.
     */
    private class BioPAXstoichiometryList {
    	/** Lookup table of BioPAX elements to occurrence counts */
    	public Hashtable<BioPAXElement, Vector<Integer> > lookupTbl = new Hashtable<BioPAXElement, Vector<Integer> >();
    	
    	/**
    	 * Add an entry to list if occurrence of aCount.
    	 * 
    	 * @param anElem
    	 * @param aCount
    	 */
    	public synchronized boolean addEntry(BioPAXElement anElem, Integer aCount) {
    		// A null element or count is rejected without touching the table.
    		if ((null == anElem) || (null == aCount)) {
    			return(false);
    		}
    		Vector<Integer> countList = lookupTbl.get(anElem);
    		if (null == countList) {
        		countList = new Vector<Integer>(1);
				countList.add(aCount);
				lookupTbl.put(anElem, countList);
				return(true);
    		} else {
 				// A repeated count for an element already present is dropped and reported as
 				// false. For example, adding an element with 2, then 2, then 3 leaves [2, 3].
 				if (countList.contains(aCount)) {
 					// Ignore duplicate entries
 					return(false);
 				} else {
 					countList.add(aCount);
 					return(true);
 				}
    		}
    	}
    	
    	/**
    	 * Compare this BioPAXstoichiometryList with comp and determine if components in list
    	 * are equal.
    	 * 
    	 * @param comp Component comparision BioPaxStoichiometry list.
    	 * 
    	 * @return True if all entries in both lists are the same. False if not.
    	 */
    	public boolean equals(BioPAXstoichiometryList comp) {
    		Enumeration<BioPAXElement> keys = lookupTbl.keys();
    		if (lookupTbl.size() != comp.lookupTbl.size()) {
    			return(false);
    		}
    		
    		while (keys.hasMoreElements()) {
    			BioPAXElement key = keys.nextElement();
    			Vector<Integer> counts = comp.lookupTbl.get(key);
    			if (null == counts) {
    				return(false);
    			}
    			Vector<Integer> currentList = lookupTbl.get(key);
    			int num = currentList.size();
    			if (num != counts.size()) {
    				return(false);
    			}
    			for (int i = 0; i < num; i++) {
    				Integer currentCount = currentList.get(i);
    				boolean found = false;
    				// The inner bound can reuse num because the sizes of both count lists were
    				// checked equal just above. The count lists are compared without regard to
    				// order.
    				for (int j = 0; j < num; j++) {
    					Integer compCount = counts.get(j);
    					if (currentCount.equals(compCount)) {
    						found = true;
    						break;
    					} 
    				}
    				if (false == found) {
    					return(false);
    				}
    			}
    		}
    		return(true);
    	}
    }

	/**
	 * Return BioPaxElement that is mapped to pluginSpeciesId.
	 * 
	 * @param pluginSpeciesId Id of a PluginSpecies. 
	 * @return BioPaxElement that is mapped to pluginSpeciesId, or null if none is found.
	 */
	private BioPAXElement getBioPaxElement(String pluginSpeciesId) {
		// Resolution is one hop at most. First the alias's own entry is tried, then the alias it
		// was redirected to in speciesAliasLookup; a redirect target without a table entry yields
		// null.
		BioPAXElement element = speciesAliasToBioPaxTbl.get(pluginSpeciesId);
		if (null != element) {
			return(element);
		}
		
		String alternateSpeciesAlias = speciesAliasLookup.get(pluginSpeciesId);		
		if (null == alternateSpeciesAlias) {
			return(null);
		}
		
		element = speciesAliasToBioPaxTbl.get(alternateSpeciesAlias);		
		return(element);
	}
	
	/**
	 * Get a fixed translated version of name. Returns null if name is null.
	 * Translated names are prefixed with an underscore, and spaces, brackets,
	 * slashes and hyphens are replaced with underscores (_), "+" with "_PLUS_".
	 * Example IKBKG/NEMO would be _IKBKG_NEMO.
	 * 
	 * @param name Name to extract translation from.
	 * @return Translated name or null, if name is null.
	 */	
	public String translateName(String name) {
		if (null == name) {
			return(null);
		}
		
		// The cache is static, so it is shared by every instance and keyed by the raw name. A name
		// translated once is returned as-is afterwards.
		String id = translatedNameLookup.get(name);
		if (null != id) {
			// Found the id. No need to do any name translation.
			return(id);
		}
		
		// Add an underscore in the beginning to prevent a possible numerical prefix.
		id = STR_PREFIX_NAME + name;
		// Replace characters with familiar values.
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_SPACE, STR_CONVERT_TO_SPACE);
		// The leading underscore keeps ids from starting with a digit, e.g. "1-A" becomes "_1_A".
		// "IKBKG/NEMO" becomes "_IKBKG_NEMO" and "A+B" becomes "_A_PLUS_B".
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_BRACKET_OPEN, STR_CONVERT_TO_BRACKET_OPEN);
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_BRACKET_CLOSE, STR_CONVERT_TO_BRACKET_CLOSE);
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_SLASH_FORWARD, STR_CONVERT_TO_SLASH_FORWARD);
		// Plus is replaced before hyphen. Because "_PLUS_" contains no hyphen, the later pass
		// cannot alter it.
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_PLUS, STR_CONVERT_TO_PLUS);
		id = SNameTranslator.replaceRecursively(id, STR_CONVERT_FROM_HYPHEN, STR_CONVERT_TO_HYPHEN);		
		translatedNameLookup.put(name, id);
		return(id);
	}
	
	/**
	 * Search for a DB, term value. If found, create (or reuse) and return a UnificationXref record
	 * with the given DB and the found id.
	 * 
	 * @param db Name of DB.
	 * @param term Term to find.
	 * @return UnificationXref if there is a valid ID, otherwise null. 
	 */
	protected UnificationXref addXref(String db, String term) {
		// The looked-up id is also the xref's model id. Repeated hits for the same id reuse one
		// UnificationXref.
		String id = XRefHelper.lookup(db, term);
		if (null == id) {
			return(null);
		}
		
		UnificationXref xRef = (UnificationXref)biopaxModel.getByID(id);
		if (null == xRef) {
			xRef = biopaxModel.addNew(UnificationXref.class, id);
			// Store the mapped value into BP model. We've done our conversion work. 
			// No sense doing it again if possible.
			xRef.setDb(db);
			xRef.setId(id);
		}				
		return(xRef);
	}

	/**
	 * Search for a DB, term value using the given search type. If found, create (or reuse) and return
	 * a UnificationXref record with the given DB and the found id.
	 * 
	 * @param db Name of DB.
	 * @param term Term to find.
	 * @param type Type of search to use.
	 * @return UnificationXref if there is a valid ID, otherwise null. 
	 */
	protected UnificationXref addXrefSearchType(String db, String term, String type) {
		// Same as addXref, but the lookup is restricted to the given search type.
		String id = XRefHelper.lookup(db, term, type);
		if (null == id) {
			return(null);
		}
		
		UnificationXref xRef = (UnificationXref)biopaxModel.getByID(id);
		if (null == xRef) {
			xRef = biopaxModel.addNew(UnificationXref.class, id);
			// Store the mapped value into BP model. We've done our conversion work. 
			// No sense doing it again if possible.
			xRef.setDb(db);
			xRef.setId(id);
		}				
		return(xRef);
	}
}
