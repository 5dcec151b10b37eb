/*
 * Turns one state's transition map into the action rows that ActionIndex deduplicates. Only
 * terminal keys are kept: a shift becomes the target state id with 0x4000 set, while accept and
 * reduction entries are copied. A reduction for which DeterministicState.getConflictActions
 * reports alternatives gets them appended after its own entry. The conflict-free reduction entry
 * seen most often becomes the row under ANY, and single-action rows equal to it are left out.
 * Equality and hashing use the resulting map alone, so states with identical rows share one index.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.GrammarSymbol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This class is action table of a state.
 */
class ActionTable
{
    public static Terminal   ANY;

    /**
     * Entry that DeterministicState stores for reductions to <start>; it is copied as it is and
     * never counts toward the default.
     */
    static final Integer           ACCEPT = 49152;
    static
    {
        // Every table keys its default row under this one shared instance, so default rows of
        // different tables compare under the same key.
        ANY = new Terminal ("*", null, false);
        ActionTable.ANY.setSerial (1024);
    }

    private Map<GrammarSymbol, List<Integer>> actions = new TreeMap<GrammarSymbol, List<Integer>> ();

    ActionTable (Map<GrammarSymbol, Object> transitions, DeterministicState state)
    {
        Map<GrammarSymbol, List<Integer>> transitionMap = new LinkedHashMap<GrammarSymbol, List<Integer>> ();
        Set<GrammarSymbol> keys = transitions.keySet ();
        // Counts each conflict-free reduction entry; count and mostFrequentValue track the leader,
        // and because the test below is strict a tie keeps whichever entry reached the count
        // first. For r1, r2, r1 the leader is r1 with count 2; for r1, r2 it also stays r1.
        Map<Integer, Integer> freqMap = new LinkedHashMap<Integer, Integer> ();
        Integer mostFrequentValue = null;
        int count = 0;
        for (GrammarSymbol symbol : keys)
        {
            // Non-terminal keys are skipped, since DeterministicState.addTransition already stored
            // their gotos on the non-terminal.
            if (symbol.isTerminal ())
            {
                Object value = transitions.get (symbol);
                List<Integer> list = new ArrayList<Integer> ();
                if (value instanceof DeterministicState)
                {
                    DeterministicState target = (DeterministicState) value;
                    list.add (0x4000 | target.getId ()); // it means: shift to state target.getId
                }
                else if (!value.equals (ActionTable.ACCEPT))
                {
                    assert value instanceof Integer;
                    List<Integer> conflictActions = state.getConflictActions (symbol);
                    Integer intVal = (Integer) value;
                    list.add (intVal);
                    // A reduction with alternatives keeps its own entry first and stays out of the
                    // count, so it is never folded into the default.
                    if (conflictActions.size () > 0)
                    {
                        list.addAll (conflictActions);
                    }
                    else
                    {
                        Integer valueFreq = freqMap.get (intVal);
                        if (valueFreq == null)
                        {
                            valueFreq = 1;
                        }
                        else
                        {
                            valueFreq = 1 + valueFreq.intValue ();
                        }
                        if (valueFreq.intValue () > count)
                        {
                            count = valueFreq;
                            mostFrequentValue = intVal;
                        }
                        freqMap.put (intVal, valueFreq);
                    }
                }
                else
                {
                    list.add ((Integer) value);
                }
                transitionMap.put (symbol, list);
            }
        }
        for (GrammarSymbol symbol : transitionMap.keySet ())
        {
            List<Integer> list = transitionMap.get (symbol);
            Integer value = list.get (0);
            // A symbol whose only action equals the default is omitted because the ANY row yields
            // it; rows with alternatives stay even when their first action matches.
            if (list.size () <= 1 && value.equals (mostFrequentValue))
            {
                continue;
            }
            this.actions.put (symbol, list);
        }
        List<Integer> list = new ArrayList<Integer> ();
        if (mostFrequentValue == null)
        {
            list.add (0);
        }
        else
        {
            list.add (mostFrequentValue);
        }
        this.actions.put (ActionTable.ANY, list);
    }

    Iterator<GrammarSymbol> iterator ()
    {
        return this.actions.keySet ().iterator ();
    }

    List<Integer> getActionsFor (GrammarSymbol symbol)
    {
        List<Integer> val = this.actions.get (symbol);
        assert val != null;
        return val;
    }

    @Override
    public int hashCode ()
    {
        return this.actions.hashCode ();
    }

    /**
     * ActionTable are equal if their actions tables are equal.
     */
    @Override
    public boolean equals (Object obj)
    {
        if (!(obj instanceof ActionTable))
        {
            return false;
        }
        return this.actions.equals (((ActionTable) obj).actions);
    }
}
