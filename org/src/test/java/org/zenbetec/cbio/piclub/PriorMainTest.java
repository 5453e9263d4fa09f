/*
 * Runs PriorMain end to end on the test resources and checks the tab-separated output and the
 * per-pair path files. resource() is shared with ModelNodeMapperTest for locating files under
 * /prior/.
 */
package org.zenbetec.cbio.piclub;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import org.bridalia.paxtools.io.SimpleIOHandler;
import org.bridalia.paxtools.model.Model;
import org.bridalia.paxtools.model.level3.Catalysis;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PriorMainTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	public static String resource(String name)
	{
		// Turns a classpath resource URL into a file path, so the resources must sit as plain
		// files on disk.
		return new File(PriorMainTest.class.getResource("/prior/" + name).getFile()).getPath();
	}

	@Test
	public void writesTheDistancesOfConnectedPairs() throws Exception
	{
		File out = new File(folder.getRoot(), "prior.tsv");
		File paths = new File(folder.getRoot(), "paths");
		PriorMain.main(new String[] { "-o", out.getPath(), "-p", paths.getPath(), resource("nodes.tsv"), resource("model.owl") });

		List<String> lines = Files.readAllLines(out.toPath());
		// 28 output lines and, checked below, 28 path files: one of each per connected pair.
		assertEquals(28, lines.size());
		// Columns are: source, distance, target, data source, publication, and interaction types
		// joined by semicolons.
		assertTrue(lines.contains("PDPK1\t2\tAKT1_pT308\tReactome\tPubMed:9094314\tBiochemicalReaction;Catalysis"));
		assertTrue(lines.contains("AKT1_pS473\t1\tFOXO3\tBioGRID\tPubMed:10102273\tInteraction"));
		assertTrue(lines.contains("MTOR\t2\tAKT1_pS473\tReactome\tPubMed:15718470\tBiochemicalReaction;Catalysis"));
		for (String line : lines)
		{
			// No line may involve TP53, and AKT1_pS473 must not reach PDPK1 at distance 3,
			// matching the blacklist case in ModelNodeMapperTest.
			assertFalse(line, line.startsWith("AKT1_pS473\t3\tPDPK1") || line.contains("TP53"));
		}

		// Path files are named source.target.owl and hold the BioPAX of the path; here the
		// catalysis controls reaction R1.
		Model path = new SimpleIOHandler().convertFromOWL(new FileInputStream(new File(paths, "PDPK1.AKT1_pT308.owl")));
		assertEquals("http://example.org/akt#R1",
				path.getObjects(Catalysis.class).iterator().next().getControlled().iterator().next().getRDFId());
		assertEquals(28, paths.list().length);
	}
}
