/*
 * Builds lexer automata by hand through Factory, as the analyzer would for four patterns, turns
 * them into a DFA, and walks the tables to check that each input ends in the expected terminal.
 * Overlap between the keyword and the name pattern must be warned about.
 */
package com.landavex.javapg.automaton;

import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.util.intset.CharacterSet;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FactoryTest {
    /**
     * Run the tables from the initial state over the input.
     * @return the terminal of the state reached, or null
     */
    private static Terminal match(Factory f, String input) {
        // Transitions are State objects but the start is given as an id, so states are indexed by
        // id.
        Map<Integer, State> states = new HashMap<Integer, State>();
        for (Iterator<State> iter = f.getStateIterator(); iter.hasNext();) {
            State s = iter.next();
            states.put(s.getId(), s);
        }
        State state = states.get(f.getInitialStateId());
        for (char c : input.toCharArray()) {
            // The class comes from the basic map below 128 and from any character range containing
            // the character; with neither it stays -1.
            int cls = -1;
            if (c < 128) {
                cls = f.getBasicCharMap()[c];
            }
            for (Iterator<CharacterRange> iter = f.getCharRangeIterator(); iter.hasNext();) {
                CharacterRange r = iter.next();
                if (r.getFrom() <= c && c <= r.getTo()) {
                    cls = r.getCls();
                }
            }
            // No class, no transition table or no entry for the class ends the walk with null.
            if (cls < 0 || state.getMap() == null || state.getMap()[cls] == null) {
                return null;
            }
            state = state.getMap()[cls];
        }
        // The last state reached may carry no terminal, which also gives null.
        return state.getTerminal();
    }

    @Test
    void patternsGiveTablesThatTakeEachInputToItsTerminal() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Warnings go into this buffer, checked at the end.
        Messenger.init(out);
        Factory f = new Factory();
        // As the Analyzer does for: WHILE = "while"; NAME = 'a'..'z'+; NUM = NoSeven+; EURO = '\u20ac';
        Terminal keyword = f.getOrCreate("WHILE", new Position(1, 1));
        f.addAutomaton(f.createAutomaton("while"), keyword);
        Terminal name = f.getOrCreate("NAME", new Position(2, 1));
        Automaton letters = f.createAutomaton('a', 'z');
        letters.oneToMany();
        f.addAutomaton(letters, name);
        CharacterSet noSeven = new CharacterSet();
        noSeven.add('0', '9');
        noSeven.remove('7');
        f.defineNamedCharSet("NoSeven", new Position(3, 1), noSeven);
        Terminal num = f.getOrCreate("NUM", new Position(4, 1));
        Automaton digits = f.createAutomaton("NoSeven", new Position(4, 7));
        digits.oneToMany();
        f.addAutomaton(digits, num);
        Terminal euro = f.getOrCreate("EURO", new Position(5, 1));
        f.addAutomaton(f.createAutomaton('\u20ac'), euro);
        f.validate();
        f.makeDFA();

        assertEquals(keyword, match(f, "while"));
        assertEquals(name, match(f, "whilst"));
        assertEquals(name, match(f, "w"));
        assertEquals(num, match(f, "8069"));
        // '7' was removed from NoSeven, so the walk stops at the second character.
        assertNull(match(f, "879"));
        assertEquals(euro, match(f, "\u20ac"));
        // U+20AD is above 127 and in no range, so its class stays -1.
        assertNull(match(f, "\u20ad"));
        // "while" matches both patterns: the one written on the earlier line is taken.
        assertTrue(out.toString().contains("Warning at line 2, column 1: NAME matches the same input as 'while'"),
                out.toString());
    }
}
