/* Replacement for the ontology lookup service's client (the service cannot be had here): it searches the small OBO files shipped beside it, in src/main/resources/uk/ac/ebi/demo/ols. */
package uk.ac.ebi.demo.ols.soap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Answers queries from the OBO file of each ontology, read once. */
class OboQuery implements Query
{
	private static final Pattern SYNONYM = Pattern.compile("synonym: \"(.*)\" (\\w+)(?: ([\\w-]+))? \\[.*");
	private static final Map<String, List<Term>> ontologies = new HashMap<String, List<Term>>();

	private static class Term
	{
		String id;
		String name;
		final List<String> synonyms = new ArrayList<String>();
		final Map<String, String> metadata = new LinkedHashMap<String, String>();
	}

	public Map<String, String> getTermsByName(String partialName, String ontologyName, boolean reverse)
	{
		Map<String, String> found = new LinkedHashMap<String, String>();
		String text = partialName.toLowerCase();
		for (Term term : terms(ontologyName))
		{
			boolean hit = term.name.toLowerCase().contains(text);
			for (String synonym : term.synonyms)
			{
				hit |= synonym.toLowerCase().contains(text);
			}
			if (hit)
			{
				if (reverse)
				{
					found.put(term.name, term.id);
				}
				else
				{
					found.put(term.id, term.name);
				}
			}
		}
		return found;
	}

	public Map<String, String> getTermMetadata(String termId, String ontologyName)
	{
		for (Term term : terms(ontologyName))
		{
			if (term.id.equals(termId))
			{
				return new LinkedHashMap<String, String>(term.metadata);
			}
		}
		return new LinkedHashMap<String, String>();
	}

	private static synchronized List<Term> terms(String ontologyName)
	{
		List<Term> terms = ontologies.get(ontologyName);
		if (null == terms)
		{
			terms = new ArrayList<Term>();
			InputStream in = OboQuery.class.getResourceAsStream("/uk/ac/ebi/demo/ols/" + ontologyName + ".obo");
			if (null != in)
			{
				try
				{
					read(in, terms);
				}
				catch (IOException e)
				{
					throw new IllegalStateException("Cannot read the ontology " + ontologyName, e);
				}
			}
			ontologies.put(ontologyName, terms);
		}
		return terms;
	}

	private static void read(InputStream in, List<Term> terms) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		Term term = null;
		for (String line = reader.readLine(); null != line; line = reader.readLine())
		{
			line = line.trim();
			if (line.startsWith("["))
			{
				term = line.equals("[Term]") ? new Term() : null;
				if (null != term)
				{
					terms.add(term);
				}
			}
			else if (null != term && line.startsWith("id: "))
			{
				term.id = line.substring(4);
			}
			else if (null != term && line.startsWith("name: "))
			{
				term.name = line.substring(6);
			}
			else if (null != term)
			{
				Matcher matcher = SYNONYM.matcher(line);
				if (matcher.matches())
				{
					String kind = null != matcher.group(3) ? matcher.group(3) : matcher.group(2).toLowerCase();
					term.synonyms.add(matcher.group(1));
					if (!term.metadata.containsKey(kind + "_synonym"))
					{
						term.metadata.put(kind + "_synonym", matcher.group(1));
					}
				}
			}
		}
	}
}
