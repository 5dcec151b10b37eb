package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.GrammarSymbol;

/**
 * The empty symbol (epsilon) used in first and lookahead sets.
 */
class Eps extends GrammarSymbol
{
    /**
     * Single shared instance, added to and removed from sets as this one object.
     */
    static final Eps EPS = new Eps ();

    private Eps ()
    {
        super ("<eps>", null);
    }

    /**
     * For EPS this method always returns true.
     */
    @Override
    public boolean canBeEmpty ()
    {
        return true;
    }

    @Override
    public boolean isTerminal ()
    {
        return true;
    }
}
