package com.landavex.javapg.grammar.lalr;

import java.util.Set;

/**
 * Internal helper interface for the construction of DeterministicState objects. Not
 * intended to be used by clients.
 */
interface IStateProvider
{
    /**
     * @param items full set of items
     * @return the state for the items set
     */
    public DeterministicState getState (Set<Item> items);
}
