package com.landavex.javapg.grammar.lalr;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Gives one state per item set. A new state gets the next id and its transitions at once, so the
 * states are numbered depth-first.
 */
class StateProvider implements IStateProvider
{
    private final Map<Set<Item>, DeterministicState> stateMap = new LinkedHashMap<Set<Item>, DeterministicState> ();
    private final List<DeterministicState> states = new ArrayList<DeterministicState> ();

    @Override
    public DeterministicState getState (Set<Item> items)
    {
        DeterministicState state = this.stateMap.get (items);
        if (state == null)
        {
            state = new DeterministicState (items, this.states.size ());
            this.stateMap.put (items, state);
            this.states.add (state);
            state.computeTransitions (this);
        }
        return state;
    }

    /**
     * @return all states, ordered by id
     */
    List<DeterministicState> getStates ()
    {
        return this.states;
    }
}
