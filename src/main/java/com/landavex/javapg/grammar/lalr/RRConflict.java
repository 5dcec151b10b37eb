package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.GrammarSymbol;

import java.util.Set;

/**
 * A reduction that lost a reduce/reduce conflict, and the lookaheads it lost. Its entry stays in
 * the action table as an alternative to the preferred one.
 */
class RRConflict
{
    private final Set<GrammarSymbol> conflictSymbols;
    private final Item item;
    private Integer entry = null;

    RRConflict (Set<GrammarSymbol> conflictSymbols, Item item)
    {
        this.conflictSymbols = conflictSymbols;
        this.item = item;
    }

    Set<GrammarSymbol> getConflictSymbols ()
    {
        return this.conflictSymbols;
    }

    Item getItem ()
    {
        return this.item;
    }

    Integer getEntry ()
    {
        return this.entry;
    }

    void setEntry (Integer entry)
    {
        this.entry = entry;
    }
}
