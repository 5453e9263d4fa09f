package edu.bellalia.ksom.pm.panther.CD_BIOPAX.datamodel;

import java.util.Hashtable;
import java.util.Vector;

import jp.sbi.celldesigner.plugin.PluginCompartment;
import jp.sbi.celldesigner.plugin.PluginListOf;
import jp.sbi.celldesigner.plugin.PluginModel;
import jp.sbi.celldesigner.plugin.PluginSpecies;
import jp.sbi.celldesigner.plugin.PluginSpeciesAlias;

import org.apache.log4j.Logger;

/**
 * Class to report on and maintain model content accessed through the plugin.
 * Takes model content accessed through the PluginModel class and parses it into
 * a form that is accessible by other classes.
 *
 */
public class CDPluginInfo {
    private static Logger logger = Logger.getLogger(CDPluginInfo.class.getName());

    /** Plug-in CellDesigner Model class. Delegates to CellDesigner model class */
    PluginModel pModel;
    /** Cache of current model name **/
    protected String currentModelName;
    /** Cache of current model note text **/
    protected String currentModelNotes;
    /** Cache of current species list */
    protected PluginListOf currentListOfSpecies;
    /** Cache of current compartment list */
    protected PluginListOf currentListOfCompartments;
    /** Cache of current reaction list */
    protected PluginListOf currentListOfReactions;

    /** Table of species not of type COMPLEX reduced to unique structure. key = species type+name, value = groups of matching species aliases */
    protected Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> homodimerUniqueStructTbl;
    /** Table of species of type COMPLEX reduced to unique structure. key = species type+name, value = groups of matching species aliases */
    protected Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> heterodimerUniqueStructTbl;
    /** Table of species aliases. key = species alias id, value = species alias */
    protected Hashtable<String, PluginSpeciesAlias> speciesIdAliasTbl;
    /** Hashtable of protein PluginSpecies. key= species name, value = Vector of all instances of PluginSpecies having the name */
    protected Hashtable<String, Vector<PluginSpecies>> monoSpeciesTbl;
    /** Table of all compartments. key = id, value = name. */
    protected Hashtable<String, String> compartmentTbl;

    /**
     * Class constructor
     *
     * @param pModel PluginModel. Model provides access to current
     * CellDesigner model
     */
    public CDPluginInfo(PluginModel pModel)
    {
        // The two structure tables must exist before generateInfo runs, because initSpeciesInfo
        // adds to them. They are created only here, so another call to generateInfo adds to their
        // groups instead of replacing them.
        homodimerUniqueStructTbl = new Hashtable();
        heterodimerUniqueStructTbl = new Hashtable();
        monoSpeciesTbl = new Hashtable();
        this.pModel = pModel;                        // Provides access to all CellDesigner model components
        this.generateInfo();                         // Walk through and parse CellDesigner model
    }

    /**
     * Convenience function that caches the model lists and initializes the model, compartment and species info.
     */
    protected void generateInfo(){
        // The init methods read these cached lists, not pModel, so the lists must be fetched
        // before they run.
        currentListOfSpecies = pModel.getListOfSpecies();
        currentListOfCompartments = pModel.getListOfCompartments();
        currentListOfReactions = pModel.getListOfReactions();

        initModelInfo();
        initCompartmentInfo();
        initSpeciesInfo();
    }

    /** Initialize model name and notes string. */
    protected void initModelInfo()
    {
        currentModelName = pModel.getName();
        currentModelNotes = pModel.getNotesString();
    }

    /**
     * Access the model plug-in class. Delegate function
     * @return PluginModel
     */
    public PluginModel getModel()
    {
        return pModel;
    }

    /**
     * Get the string assigned to the name attribute of the CellDesigner model element.
     * @return the model name
     */
    protected String getModelName()
    {
        return currentModelName;
    }

    /** Parse current model look at all compartments and record them. */
    protected void initCompartmentInfo()
    {
        int numCompartments = currentListOfCompartments.size();
        compartmentTbl = new Hashtable(numCompartments);
        for (int i = 0; i < numCompartments; i++) {
            PluginCompartment pCompartment = (PluginCompartment) currentListOfCompartments.get(i);
            String id = pCompartment.getId();
            // Hashtable rejects null values, so an unnamed compartment goes under its id.
            compartmentTbl.put(id, null == pCompartment.getName() ? id : pCompartment.getName());
        }
    }

    /**
     * Accessor method to get stored compartment list
     * @return Hashtable key = compartment id, value = compartment name
     */
    public Hashtable<String, String> getCompartmentTbl()
    {
        // This returns the live table, so changes made by the caller change this object's state.
        return compartmentTbl;
    }

    /**
     * Look at all the species.
     * Group the species aliases in the appropriate hashtable based on type.
     * COMPLEX types are associated as HETERODIMERS.
     * All other types are associated as HOMODIMERS.
     *
     */
    protected void initSpeciesInfo()
    {
        speciesIdAliasTbl = new Hashtable();
        int numSpecies = currentListOfSpecies.size();
        for (int i = 0; i < numSpecies; i++) {
            PluginSpecies pSpecies = (PluginSpecies) currentListOfSpecies.get(i);
            String type = null;
            PluginListOf aliases = pSpecies.getListOfSpeciesAlias();
            // The type of the whole species comes from its first alias only.
            if ((null != aliases) && ((0 != aliases.size()))) {
                PluginSpeciesAlias psa = (PluginSpeciesAlias) aliases.get(0);
                type = psa.getType();
            }
            // A species with no aliases is logged and skipped. This also ensures that
            // updateSpeciesStructureTable always gets a non-empty alias list.
            if (null == type) {
                logger.warn("No species type for " + pSpecies.getId());
            }
            else {
                Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> structureTbl = null;
                // The match is exact and case-sensitive. Every other type, including an unknown
                // one, goes to the homodimer table.
                if (true == "COMPLEX".equals(type)) {
                    structureTbl = heterodimerUniqueStructTbl;
                }
                else {
                    structureTbl = homodimerUniqueStructTbl;
                }
                updateSpeciesStructureTable(pSpecies, structureTbl);
            }
        }
    }

    /**
     * Access to hashtable containing species not of type COMPLEX
     * @return Hashtable key = species type+name, value = groups of matching species aliases
     */
    public Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> getHomodimerSpeciesTbl()
    {
        // This returns the live table. It is filled once when the object is constructed.
        return homodimerUniqueStructTbl;
    }

    /**
     * Accessor method to get COMPLEX type species
     * @return Hashtable
     */
    public Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> getHeterodimerSpeciesTbl()
    {
        return heterodimerUniqueStructTbl;
    }

    /**
     * Function to retrieve stored reaction list
     * @return PluginListOf containing plug-in reaction objects
     */
    public PluginListOf getReactionsList()
    {
        return currentListOfReactions;
    }

    /**
     * Group the aliases of the species by matching structure in the given table.
     * @param pSpecies
     * @param uniqueStructTbl
     */
    protected void updateSpeciesStructureTable(PluginSpecies pSpecies, Hashtable<String, Vector<Vector<PluginSpeciesAlias>>> uniqueStructTbl)
    {
        String name = pSpecies.getName();
        PluginListOf pluginList = pSpecies.getListOfSpeciesAlias();
        // The caller only passes species that have at least one alias, so index 0 exists.
        PluginSpeciesAlias alias = (PluginSpeciesAlias) pluginList.get(0);
        String type = alias.getType();
        // There is no separator, so type "COMPLEX" with name "X" gives key "COMPLEXX". A null name
        // becomes the text "null" instead of throwing.
        String key = type+name;
        // Species that share type and name share one list of groups, so aliases from different
        // species can end up in the same group.
        Vector<Vector<PluginSpeciesAlias>> groupedSpecies = uniqueStructTbl.get(key);

        if (null == groupedSpecies) {
            //-- First time seeing this species.
            //--- define a structure to hold associated species aliases
            groupedSpecies = new Vector();
            uniqueStructTbl.put(key, groupedSpecies);
        }
        for (int i = 0; i < pluginList.size(); i++) {
            PluginSpeciesAlias currentPluginSpeciesAlias = (PluginSpeciesAlias) pluginList.get(i);
            //--- search for a matching species alias
            boolean matchingAliasFound = false;
            // Each alias is compared only with the first alias of each group. The first matching
            // group wins, so an alias joins at most one group.
            for (int j = 0; j < groupedSpecies.size(); j++) {
                Vector<PluginSpeciesAlias> relatedSpeciesAliasList = groupedSpecies.get(j);
                // Each group is created with one element and is never emptied, so element 0 always
                // exists.
                PluginSpeciesAlias compPluginSpeciesAlias = relatedSpeciesAliasList.elementAt(0);

                if (false != Utils.comparePluginAlias(currentPluginSpeciesAlias, compPluginSpeciesAlias, true)) {
                    //--- matching species alias found, so bind the current species alias to the already established structure.
                    relatedSpeciesAliasList.add(currentPluginSpeciesAlias);
                    matchingAliasFound = true;
                    break;
                }
            }
            if (false == matchingAliasFound) {
                //--- no match found, so start a new group with the current species alias
                Vector<PluginSpeciesAlias> v1 = new Vector(1);
                v1.add(currentPluginSpeciesAlias);
                // The new group's first alias becomes the one that later aliases are compared
                // against.
                groupedSpecies.add(v1);
            }
        }
    }
} //-- end of CDPluginInfo class
