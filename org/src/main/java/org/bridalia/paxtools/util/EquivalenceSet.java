package org.bridalia.paxtools.util;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.bridalia.paxtools.model.BioPAXElement;

/**
 * Implements the 'Set' interface using a HashMap, keyed by hash or
 * equivalence codes, for internal storage.
 */
public class EquivalenceSet extends AbstractSet <BioPAXElement>
{
	private static Log log = LogFactory.getLog(EquivalenceSet.class);
	/**
	 * Each element is kept under one key: its equivalenceCode() while it is the only one with that
	 * code, or its hashCode() once a non-equal element with the same equivalence code is added
	 * without merging.
	 */
	private HashMap<Integer, BioPAXElement> elementMap;
	private boolean mergeEquivalents = false;

	/**
	 * Creates a set containing the given elements.
	 *
	 * @param bpes elements to be added
	 */
	public EquivalenceSet (Set <? extends BioPAXElement> bpes)
	{
		// The map must exist before addAll(), which calls add() for each element.
		this();
		addAll(bpes);
	}


	/**
	 * Default constructor.
	 *
	 */
	public EquivalenceSet ()
	{
		this.elementMap = new HashMap<Integer, BioPAXElement>();
	}

	/**
	 * Implements the iterator() method, returning an iterator over the set.
	 *
	 * @return Iterator over elements in the set
	 */
	public Iterator<BioPAXElement> iterator ()
	{
		// Iterates in HashMap order; removing through this iterator removes the entry from the
		// map.
		return this.elementMap.values().iterator();
	}


	/**
	 * Returns the size of the set.
	 */
	public int size()
	{
		return this.elementMap.size();
	}


	/**
	 * Returns true if the set contains a BioPAX element <em>equivalent</em> to the
	 * one passed.
     * If the object is not a BioPAX element, returns false.
	 *
	 * @param o Element to be tested
	 * @return true if set contains given element, or an equivalent one
	 */
	public boolean contains (Object o)
    {
        if (o instanceof BioPAXElement)  {
            return (getEquivalent((BioPAXElement) o) != null);
        }
        return false;
    }


	/**
	 * Adds an element to the set. Uses BioPAX equivalence relationships to
	 * determine if a match already exists. Also uses the mergeEquivalents flag to
	 * determine whether equivalent objects should be merged.
	 *
	 * @param bpe Element to be added
	 * @return true if the element is added; false otherwise
	 */
	public boolean add (BioPAXElement bpe)
	{
		// With merging on, only the equivalence-code key is checked: any element already stored
		// under it, equivalent or not, makes this add return false, and the set keeps the earlier
		// element.
		int evcode = bpe.equivalenceCode();

		// Merge procedure for new objects
		if (this.mergeEquivalents)
		{
			// Do we know this object?
            BioPAXElement equalO = this.elementMap.get(evcode);

			// Merge into model
			// Return appropriate answer
			if (equalO == null)
			{
				this.elementMap.put(bpe.equivalenceCode(), bpe);

				return true;
			}
			else
			{
				return false;
			}
		}
		// Don't allow merging of equivalent but non-identical objects
		// Warn if hash code and equality are in conflict
		else
		{

			// Do we know this object? Check equality
            BioPAXElement equalO = this.elementMap.get(bpe.hashCode());

			// Any element already stored under the same hash code blocks the add, whether equal or
			// not; a non-equal one only logs a warning.
			if (equalO != null)
			{
				if (equalO.equals(bpe))
				{
					return false;
				}
				else
				{
					log.warn("Unexpected hash code. (1: "
							+ equalO.getRDFId() + " | 2: " + bpe.getRDFId());
					return false;
				}
			}

			// Do we know this object? Check equivalenceness
			// Look up by equivalence code only if it differs from hashCode()
			if (evcode != bpe.hashCode())
			{
				// When the two codes are equal, the hash lookup above found nothing, so equalO
				// stays null and the element is stored under its code.
				equalO = this.elementMap.get(evcode);
			}

			// Merge into model
			// Return appropriate answer
			if (equalO == null)
			{
				// First element with this equivalence code: it is stored under that code so that
				// later equivalent elements find it.
				this.elementMap.put(bpe.equivalenceCode(), bpe);

				return true;
			}
			else if (equalO.equals(bpe))
			{
				// The element itself is already stored under its equivalence code.
				return false;
			}
			else
			{
                // Remove old entry
				this.elementMap.remove(evcode);

                // Add old object with hash code
                this.elementMap.put(equalO.hashCode(), equalO);

				// Add new object with hash code
                this.elementMap.put(bpe.hashCode(), bpe);

				// Both elements now sit under their own hash codes and the equivalence-code slot
				// is empty, so a third equivalent element is stored under the code again instead
				// of being matched.
				return true;
			}
		}
	}


	/**
	 * Flag: Should equivalent elements in this set be merged?
	 * If several equivalent elements are added to EquivalenceSet,
	 * the distinct 'representative' objects are accessible.
	 *
	 * @return true if they are merged; false otherwise
	 */
	public boolean isMergeEquivalents()
	{
		return mergeEquivalents;
	}


	/**
	 * Setter for whether equivalent elements in a EquivalenceSet should be merged.
	 * If several equivalent elements are added to EquivalenceSet,
	 * the distinct 'representative' objects are accessible.
	 *
	 * @param mergeEquivalents true if they are merged; false otherwise.
	 */
	public void setMergeEquivalents(boolean mergeEquivalents)
	{
		this.mergeEquivalents = mergeEquivalents;
	}


	/**
	 * Clears the set
	 */
	public void clear()
	{
		this.elementMap.clear();
	}


	/**
	 * Converts set to an array
	 *
	 * @return array of elements in the set
	 */
	public Object[] toArray()
	{
		return this.elementMap.values().toArray();
	}


	/**
	 * Are we empty?
	 *
	 * @return true if set is empty (size() == 0), or false otherwise
	 */
	public boolean isEmpty()
	{
		return this.elementMap.isEmpty();
	}


	public <T> T[] toArray(T[] a)
	{
		return elementMap.values().toArray(a);
	}


	/**
	 * Removes the given object, or the element stored under its equivalence code.
	 *
	 * @param o Object to be removed
	 * @return true if it was removed; false otherwise
	 */
	public boolean remove(Object o)
	{
        if (o instanceof BioPAXElement) {

            BioPAXElement bpe = (BioPAXElement) o;

            // Do we know this object? Check equality
            BioPAXElement equalO = this.elementMap.get(bpe.hashCode());

            if (equalO != null)
            {
                if (o.equals(equalO))
                {
                    this.elementMap.remove(bpe.hashCode());
                    return true;
                }
                else
                {
                    // A different element with the same hash code: o is not in the set.
                    return false;
                }
            }

            // Do we know this object? Check equivalenceness
            equalO = this.elementMap.get(bpe.equivalenceCode());

            // If the entry under the equivalence code is not equivalent to o, or there is no
            // entry, o is not in the set.
            if (bpe.isEquivalent(equalO))
            {
                this.elementMap.remove(bpe.equivalenceCode());
                return true;
            }
            else
            {
                return false;
            }
        }
        return false;
	}

    /**
     * Gets the matchning element already added to the set,
     * null if none.
     *
     * @param bpe arbitrary bpe in question
     * @return the equal or equivalent element in the set, or null
     */
    public BioPAXElement getEquivalent(BioPAXElement bpe)
    {
        // Do we know this object? Check equality first
        BioPAXElement equalO = this.elementMap.get(bpe.hashCode());


        if (equalO!=null && equalO.equals(bpe)) {
            return equalO; // 1. Object matches AND 2. has matching hashcode!
        }

        // Maybe, we know the 'equivalent Object'?
        // Check equivalenceness
        int eql = bpe.equivalenceCode();
        // When the codes match, equalO still holds the hash-code entry that failed equals(), and
        // that entry is tested for equivalence instead.
        if(eql != bpe.hashCode()) { //means equivalenceCode() is redefined!
            equalO = this.elementMap.get(bpe.equivalenceCode());
        }

        if (equalO!=null && equalO.isEquivalent(bpe)) {
            return equalO; //1. equivalent object matches AND 2. has matching eql ^
        }

        return null;
    }
}
