/*
 * Tests range arithmetic on CharacterSet and IntegerSet, and how IntegerSetManager numbers sets
 * and splits them into disjoint classes. Sets are built from pairs of inclusive bounds, and the
 * tests compare them with equals.
 */
package com.landavex.javapg.util.intset;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntegerSetManagerTest {
    /**
     * Reads bounds as inclusive (low, high) pairs; an odd count would index past the end of the
     * array.
     */
    private static CharacterSet set(int... bounds) {
        CharacterSet s = new CharacterSet();
        for (int i = 0; i < bounds.length; i += 2) {
            s.add(bounds[i], bounds[i + 1]);
        }
        return s;
    }

    @Test
    void rangesMergeSplitAndComplementWithinTheirUniverse() {
        CharacterSet s = set(1, 3, 5, 6);
        // Adding 4 closes the gap, so 1-3 and 5-6 merge into one range 1-6.
        s.add(4);
        assertEquals(set(1, 6), s);
        s.remove(3);
        assertEquals(set(1, 2, 4, 6), s);
        assertFalse(s.contains(3));
        assertTrue(s.contains(4));

        IntegerSet complement = s.createComplement();
        assertSame(CharacterSet.class, complement.getClass());
        // A CharacterSet complement stays within 0..0xFFFF, while the empty IntegerSet's
        // complement reaches Integer.MAX_VALUE.
        assertEquals(set(0, 0, 3, 3, 7, 0xFFFF), complement);
        assertEquals(Integer.MAX_VALUE, new IntegerSet().createComplement().last());
        // {1,2,4,5,6} intersected with 2..5 leaves 2 and 4..5.
        assertEquals(set(2, 2, 4, 5), s.createIntersection(set(2, 5)));
    }

    @Test
    void separateGivesTheCoarsestClassesAndJoinMovesLaterIdsDown() {
        IntegerSetManager m = new IntegerSetManager();
        // Ids are handed out in order of first mapping, and an equal set mapped again gets its old
        // id back.
        assertEquals(0, m.map(set('a', 'z')));
        assertEquals(1, m.map(set('m', 'p')));
        assertEquals(2, m.map(set('0', '0', 'x', 'x')));
        assertEquals(1, m.map(set('m', 'p')));

        // The classes come out here as '0', a-z without m-p and x, m-p, and x, numbered in order
        // of their lowest character.
        IntegerSetManager classes = m.separate();
        assertEquals(4, classes.size());
        assertEquals(set('0', '0'), classes.map(0));
        assertEquals(set('a', 'l', 'q', 'w', 'y', 'z'), classes.map(1));
        assertEquals(set('m', 'p'), classes.map(2));
        assertEquals(set('x', 'x'), classes.map(3));

        // Class 2 is merged into class 1, and class 3 moves down to id 2.
        classes.join(1, 2);
        assertEquals(3, classes.size());
        assertEquals(set('a', 'w', 'y', 'z'), classes.map(1));
        assertEquals(set('x', 'x'), classes.map(2));
    }
}
