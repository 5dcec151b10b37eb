package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.grammar.NonTerminal;
import com.landavex.javapg.runtime.messaging.Position;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A non-terminal of an LALR grammar: its productions, each given by its first item, and its goto
 * entries.
 */
public class LALRNonTerminal extends NonTerminal
{
    /** The first item of each production, in the order written. */
    private final List<Item> items = new ArrayList<Item> ();

    /** Goto entries: from state to state, ordered by the from state. */
    private final Map<Integer, Integer> gotoEntries = new TreeMap<Integer, Integer> ();

    public LALRNonTerminal (String name, Position pos)
    {
        super (name, pos);
    }

    void addProduction (Item first)
    {
        this.items.add (first);
    }

    Collection<Item> getItems ()
    {
        return this.items;
    }

    void addGotoEntry (int from, int to)
    {
        this.gotoEntries.put (from, to);
    }

    Map<Integer, Integer> getGotoEntries ()
    {
        return this.gotoEntries;
    }

    /**
     * A non-terminal is defined once a rule gives it a production.
     */
    @Override
    public boolean isDefined ()
    {
        return !this.items.isEmpty ();
    }

    /**
     * The FIRST set computed so far: the union over all productions. It holds EPS when a
     * production can derive the empty string.
     */
    @Override
    public Set<GrammarSymbol> getFirst ()
    {
        Set<GrammarSymbol> result = new LinkedHashSet<GrammarSymbol> ();
        for (Item item : this.items)
        {
            result.addAll (item.getFirst ());
        }
        return result;
    }

    /**
     * The LALR construction works with lookaheads and does not compute FOLLOW sets.
     */
    @Override
    public Set<GrammarSymbol> getFollow ()
    {
        return new LinkedHashSet<GrammarSymbol> ();
    }

    /**
     * Read off the FIRST set, so it holds once the FIRST sets are complete.
     */
    @Override
    public boolean canBeEmpty ()
    {
        return getFirst ().contains (Eps.EPS);
    }

    @Override
    public void markReachableNonterminals (Set<NonTerminal> reachableNonterminals)
    {
        for (Item item : this.items)
        {
            item.markReachableNonterminals (reachableNonterminals);
        }
    }
}
