/*
 * Builds a tab-separated prior network of distances between gene nodes, from a node list file and
 * a BioPAX model file given as the first two positional arguments. main parses the options, reads
 * the nodes, loads the model and keeps only gene symbols whose URI resolves in it. It runs
 * paths-between and neighborhood queries from those genes' relationship xrefs, then completes and
 * clones the union into a smaller model. Nodes are mapped to physical entities in that model, and
 * each ordered pair of mapped nodes is measured. The static mismatch tolerance in
 * PathwayCommons2Util can be set by -t here and is read again when the mapper is configured, so
 * the option must be parsed first.
 */
package org.zenbetec.cbio.piclub;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bridalia.paxtools.controller.Cloner;
import org.bridalia.paxtools.controller.Completer;
import org.bridalia.paxtools.io.SimpleIOHandler;
import org.bridalia.paxtools.model.BioPAXElement;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.RelationshipXref;
import org.bridalia.paxtools.model.level3.SimplePhysicalEntity;
import org.bridalia.paxtools.query.QueryExecuter;
import org.bridalia.paxtools.query.algorithm.Direction;
import org.zenbetec.cbio.piclub.model.Distance;
import org.zenbetec.cbio.piclub.model.ModelNode;
import org.zenbetec.cbio.piclub.util.DistanceUtil;
import org.zenbetec.cbio.piclub.util.ModelNodeUtil;
import org.zenbetec.cbio.piclub.util.PathwayCommons2Util;

public class PriorMain {
	private final static Log log = LogFactory.getLog(PriorMain.class);
	private static final String className = PriorMain.class.getSimpleName();

    public static void main( final String[] args ) throws IOException {
        String OUTPUT_FILE = "prior_network.tsv";
        String NODE_FILE = "";
        String SAVE_PATH_FOLDER = "";
        boolean STRICT_MODE = false;
        boolean BLACKLIST_ENABLED = false;
        String MODEL_FILE = "";
        Integer GRAPH_LIMIT = 2;
        boolean SAVE_PATHS = false;
        String helpText = className + " node_list.tsv biopax_model.owl";

        CommandLineParser commandLineParser = new GnuParser();
        Options gnuOptions = new Options();
        // Only "s" and "b" are flags; "o", "l", "t" and "p" each take a value.
        gnuOptions.addOption("o", "output-file", true, "the output file (default "+ "./prior_network.tsv" +")")
                .addOption("l", "graph-limit", true, "distance limit to be used in graph queries (default: " + GRAPH_LIMIT + ")")
                .addOption("t", "site-tolerance", true, "phosphorylation site mismatch tolerance (default: " + PathwayCommons2Util.PHOSPHORYLATION_SITE_MISMATCH_TOLERANCE + ")")
                .addOption("s", "strict", false, "turns on strict node to entity mapping, requires exact match of phosphorylation residues (default: false)")
                .addOption("p", "save-paths", true, "if given, the shortest paths between nodes will be saved under the provided directory as BioPAX files (good for debugging; default: do not save)")
                .addOption("b", "blacklist", false, "when enabled, it excludes the paths that are passing through non-matching entities (default: false)");
        try {
            final CommandLine commandLine = commandLineParser.parse( gnuOptions , args);
            if (commandLine.hasOption("o"))
            {
                OUTPUT_FILE = commandLine.getOptionValue("o");
            }
            if (commandLine.hasOption("l"))
            {
                GRAPH_LIMIT = Integer.parseInt(commandLine.getOptionValue("l"));
            }
            if (commandLine.hasOption("t"))
            {
                // This writes a static field shared with PathwayCommons2Util, so the new tolerance
                // is in effect for every later call in this run, including the mapper setup
                // further down.
                PathwayCommons2Util.PHOSPHORYLATION_SITE_MISMATCH_TOLERANCE = Integer.parseInt(commandLine.getOptionValue("t"));
            }
            if (commandLine.hasOption("p"))
            {
                SAVE_PATH_FOLDER = commandLine.getOptionValue("p");
                final File savePathFolder = new File(SAVE_PATH_FOLDER);
                // The folder is created while parsing, so a bad path ends the run before any model
                // is loaded.
                if (!savePathFolder.exists() && !savePathFolder.mkdirs())
                {
                    System.err.println("Could not create the folder: " + SAVE_PATH_FOLDER);
                    System.exit(-1);
                }
            }
             // Each flag starts false, so these compound assignments simply copy whether the
             // option was present.
             STRICT_MODE |= commandLine.hasOption("s");
            BLACKLIST_ENABLED |= commandLine.hasOption("b");
			// SAVE_PATHS is tied to -p, whose folder was already checked or created above.
			SAVE_PATHS |= commandLine.hasOption("p");

            String[] others = commandLine.getArgs();
            // Only the first two positional arguments are used; any further ones are ignored.
            if (others.length >= 2)
            {
                NODE_FILE = others[0];
                MODEL_FILE = others[1];
            }
            else
            {
                final HelpFormatter helpFormatter = new HelpFormatter();
                helpFormatter.printHelp(helpText, gnuOptions);
                System.exit(-1);
            }
        } catch (ParseException e) {
            System.err.println(e.getMessage());
            final HelpFormatter helpFormatter = new HelpFormatter();
            helpFormatter.printHelp(helpText, gnuOptions);
            System.exit(-1);
        }

        log.info("Reading gene list file: " + NODE_FILE);
        List<ModelNode> modelNodes = null;
        // Any exception while opening or parsing the node file ends the program, so modelNodes is
        // non-null past this block.
        try (FileInputStream nodeStream = new FileInputStream(NODE_FILE)) {
            modelNodes = ModelNodeUtil.parseGeneFile(nodeStream);
        }
        catch (Exception e) {
            log.error(e.getMessage());
            e.printStackTrace();
            System.exit(-1);
        }
        // Converting to a set collapses nodes that share a gene, so idList can be smaller than
        // modelNodes; for example three phospho-site nodes of one gene give one URI.
        Set<String> idList = new HashSet<String>(PathwayCommons2Util.convertToURI(modelNodes));
        log.info("Read " + idList.size() + " genes and " + modelNodes.size() + " nodes.");

        log.info("Reading the BioPAX model file: " + MODEL_FILE);
        SimpleIOHandler io = new SimpleIOHandler();
        FileInputStream modelStream = new FileInputStream(MODEL_FILE);
        Model rawModel = io.convertFromOWL(modelStream);
        modelStream.close();
        log.info("Done reading the model file.");


        // For simplicity, make a symbol to nodes map
        Map<String, Set<ModelNode>> symbolToNodes = new HashMap<String, Set<ModelNode>>();
        // Groups nodes by gene symbol, so every node of a gene lands in one shared set, created on
        // first sight of that symbol.
        for (ModelNode modelNode : modelNodes)
        {
            String tmpSymbol = modelNode.getGeneSymbol();
            Set<ModelNode> tmpNodes = symbolToNodes.get(tmpSymbol);
            if (tmpNodes == null)
            {
                tmpNodes = new HashSet<ModelNode>();
                symbolToNodes.put(tmpSymbol, tmpNodes);
            }
            tmpNodes.add(modelNode);
        }


        // Check if the model has all the genes
        Set<String> symbols = new HashSet<String>(ModelNodeUtil.extractGeneSymbols(modelNodes));
        log.info("Check if the model has all the genes?");

        // Symbols missing from the raw model are dropped from symbolToNodes only; the symbols set
        // itself is left intact.
        for (String symbol : symbols)
        {
            BioPAXElement bpe = rawModel.getByID(PathwayCommons2Util.convertToURI(symbol));
            if (bpe == null)
            {
                symbolToNodes.remove(symbol);
                log.warn("Could not find " + symbol + " on PC2.");
            }
        }
        log.info("Found " + symbolToNodes.size() + "/" + symbols.size() + " genes on PC2.");


        HashSet<BioPAXElement> allXrefs = new HashSet<BioPAXElement>();
        // This loop walks the full symbols set, not just those found, and casts each looked-up
        // element to RelationshipXref to use as a query seed.
        for (String symbol : symbols)
        {
            RelationshipXref xref = ((RelationshipXref) rawModel.getByID(PathwayCommons2Util.convertToURI(symbol)));
            allXrefs.add(xref);
        }

        // Both queries use the same seeds and the same distance limit; their union becomes the
        // subgraph the distances are measured on.
        Set<BioPAXElement> result = QueryExecuter.runPathsBetween(allXrefs, rawModel, GRAPH_LIMIT);
        Set<BioPAXElement> partialResults = QueryExecuter.runNeighborhood(allXrefs, rawModel, GRAPH_LIMIT, Direction.BOTHSTREAM);
        // If either query returns null the program exits, so both sets are non-null when merged
        // below.
        if(result == null || partialResults == null)
        {
            System.err.println("Could not connect gene nodes in the BioPAX model. Quiting...");
            System.exit(-1);
        }
        Set<BioPAXElement> allResults  = new HashSet<BioPAXElement>();
        allResults.addAll(result);
        allResults.addAll(partialResults);

        Completer c = new Completer(io.getEditorMap());
        // The merged set is passed through the Completer before cloning, so the cloned model is
        // built from the completed set rather than the raw query results.
        allResults = c.complete(allResults, null);
        Cloner cln = new Cloner(io.getEditorMap(), io.getLevel().getDefaultFactory());
        Model model = cln.clone(null, allResults);

        // Check if the model has the genes?
        log.info("Check if the model has all genes?");

        // A copy of the keys is iterated because removing entries from symbolToNodes while looping
        // over its own keySet view would throw ConcurrentModificationException.
        symbols = new HashSet<String>(symbolToNodes.keySet());
        for (String symbol : symbols)
        {
            BioPAXElement bpe = model.getByID(PathwayCommons2Util.convertToURI(symbol));
            if (bpe == null)
            {
                symbolToNodes.remove(symbol);
                log.warn("Could not find " + symbol + " in the model.");
            } 
        }

        // The denominator here is the count of distinct URIs, not the count of symbols used in the
        // earlier message.
        log.info("Found " + symbolToNodes.size() + "/" + idList.size() + " genes in the pathsBetween model.");

        // Find the entities corresponding to input list
        log.info("Mapping model nodes to the pathway entities.");
        ModelNodeMapper modelNodeMapper = new ModelNodeMapper();
        modelNodeMapper.setSiteMismatchTolerance(PathwayCommons2Util.PHOSPHORYLATION_SITE_MISMATCH_TOLERANCE);
        modelNodeMapper.setStrict(STRICT_MODE);
        Map<ModelNode, Set<SimplePhysicalEntity>> nodeToEntity = modelNodeMapper.map(model, modelNodes);
        // With blacklisting off, an empty map is passed in place of the mapper's blacklists, so
        // the distance call always receives a non-null map.
        final Map<ModelNode,Set<String>> blacklists = BLACKLIST_ENABLED ?
                modelNodeMapper.getBlacklists() : new HashMap<>();
		

        log.info("Getting pairwise distances from the PC2 model...");
        Distance distance;
        // Pairs are drawn from the mapping's keys, so only nodes that the mapper returned take
        // part.
        ArrayList<ModelNode> nodeList = new ArrayList<ModelNode>(nodeToEntity.keySet());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(OUTPUT_FILE));
        PrintStream ps = new PrintStream(bos);
        // Every ordered pair is visited, so A to B and B to A are computed separately; with 3
        // nodes that is 6 calls before skips.
        for (ModelNode nodeA : nodeList)
        {
            for (ModelNode nodeB : nodeList)
            {
                if (nodeA.equals(nodeB))
                {
                    continue;
                }
                // Two nodes of the same gene that share at least one mapped entity are skipped;
                // for example, if A maps to {e1, e2} and B to {e2}, the intersection {e2} is
                // non-empty, so no distance is computed.
                if (nodeA.getGeneSymbol().equals(nodeB.getGeneSymbol()))
                {
                    // A copy is taken because retainAll changes its receiver, which would
                    // otherwise shrink the set stored in nodeToEntity for nodeA.
                    Set<SimplePhysicalEntity> tmpEntities = new HashSet<SimplePhysicalEntity>(nodeToEntity.get(nodeA));
                    tmpEntities.retainAll(
                            nodeToEntity.get(nodeB));
                    if (!tmpEntities.isEmpty())
                    {
                        log.trace("Skipping " + nodeA.getName() + " vs " + nodeB.getName());
                        continue;
                    }
                }

                distance = PathwayCommons2Util.findMinBioPAXDistance(nodeA, nodeB, nodeToEntity, model, GRAPH_LIMIT, blacklists);
                // Only positive distances are written; a result of zero or below produces no
                // output line and no saved path.
                if (distance.getDistance() > 0)
                {
                    log.info(nodeA.getName() + "\t" + distance.getDistance() + "\t" + nodeB.getName());
                    // Each output row holds six tab-separated columns: first node name, distance,
                    // second node name, then the resources, publications and types drawn from the
                    // distance.
                    ps.println(nodeA.getName() + "\t" + distance.getDistance() + "\t" + nodeB.getName() +
                            "\t" + DistanceUtil.extractResources(distance) +
                            "\t" + DistanceUtil.extractPublications(distance) +
                            "\t" + DistanceUtil.extractTypes(distance));
                    if (SAVE_PATHS)
                    {
                        // Each path file is named from the two node names joined by a dot, so
                        // reversed pairs produce separate files.
                        String pathFileName = SAVE_PATH_FOLDER + "/" + nodeA.getName() + "." + nodeB.getName() + ".owl";
                        FileOutputStream tmpFos = new FileOutputStream(pathFileName);
                        io.convertToOWL(distance.getModel(), tmpFos);
                        tmpFos.close();
                    }
                }
            }
        }
        // The PrintStream wraps the buffered stream, so closing it flushes the buffered output
        // before the file is complete.
        ps.close();
        bos.close();
        log.info("Done! Please see " + OUTPUT_FILE + " for results");
    }
}
