package com.landavex.javapg.automaton;

import com.landavex.javapg.util.intset.IntegerRange;
import com.landavex.javapg.util.intset.IntegerSet;
import com.landavex.javapg.util.intset.IntegerSetManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A mapper that maps all relevant lexer characters to a byte code.
 * The lowest 128 characters are simply mapped using a byte array.
 * The higher characters are mapped to a sequence of ranges, where we
 * require that a character not occur in two ranges. This is true
 * since we started by partitioning the character class.
 */
public class CharacterMapper {
    /**
     * A map for the first 128 characters
     */
    byte[] basicMap;
    /**
     * A list of character ranges ordered by the 'from' character in
     * increasing order.
     */
    List<CharacterRange> ranges = new ArrayList<CharacterRange>();
    
    /**
     * Construct a new character mapper.
     */
    public CharacterMapper() {
        basicMap = new byte[128];
    }
    
    /**
     * Get a list of character ranges in the mapper.
     * @return an iterator for the list of character ranges
     * used by the mapper
     */
    public Iterator<CharacterRange> iterator() {
        return ranges.iterator();
    }
    
    /**
     * Get the map of the initial 128 characters.
     * @return a map of the initial 128 characters
     */
    public byte[] getBasicMap() {
        return basicMap;
    }
    
    /**
     * Map the character ranges given as argument to byte codes.
     * This method gets a list of pairwise disjoint character sets
     * and maps the lower 128 characters immediately to a byte code.
     * Higher characters are sorted according to the first character
     * in a range.
     * @param map map with the character sets
     */
    public void map(IntegerSetManager map) {
        // Each ASCII char defaults to -1, meaning no class. The inner loop runs downward and
        // overwrites, so if sets overlapped the lowest index would win. The byte cast keeps class
        // indices meaningful only below 128.
        for (int c = 0; c < 128; c++) {
            basicMap[c] = -1;
            for (int j = map.size()-1 ; j >= 0; j--) {
                IntegerSet set = map.map(j);
                if (set.contains(c)) {
                    basicMap[c] = (byte) j;
                }
            }
        }
        for (int i = map.size()-1 ; i >= 0; i--) {
            IntegerSet set = map.map(i);
            // Only sets reaching 128 or above contribute ranges.
            if (!set.empty() && set.last() >= 128) {
                Iterator<IntegerRange> iter = set.rangeIterator();
                while (iter.hasNext()) {
                    IntegerRange range = iter.next();
                    if (range.getTo() < 128) continue;
                    // extract all ranges with chars >= 128
                    char from = (char) Math.max(128, range.getFrom());
                    CharacterRange crange = new CharacterRange(from, (char) range.getTo(), (short)i);
                    if (ranges.size() == 0) {
                        ranges.add(crange);
                        continue;
                    }
                    
                    // Insertion keeps ranges ascending by from: the new range goes before the
                    // first one with a larger start.
                    for (int j = 0; j < ranges.size(); j++) {
                        CharacterRange cr = ranges.get(j);
                        if (from < cr.getFrom() ) {
                            // found start position in array
                            ranges.add(j, crange);
                            crange = null;
                            break;
                        }
                    }
                    // No larger start was found, so the range goes last.
                    if (crange != null) {
                        ranges.add(crange);
                    }
                }
            }            
        }
    }
}
