/*
 * Models one state of the LALR parser automaton and turns it into a row of the parse table. The
 * calls follow a fixed order: computeTransitions links the state to its successors through an
 * IStateProvider and records non-terminal gotos, and computeLookAheads then spreads lookaheads
 * recursively along those transitions. computeReductions finally resolves reduce-reduce and
 * shift-reduce conflicts, writes reduction entries into the same transitions map and registers the
 * resulting ActionTable with an ActionIndex. The ActionTable constructor calls back into
 * getConflictActions, so every conflict must already carry its entry by then.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.grammar.NonTerminal;
import com.landavex.javapg.runtime.messaging.Position;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A state of the deterministic parser automaton.
 */
class DeterministicState
{
    /**
     * Maps a symbol to its successor state or, after computeReductions, to an Integer action
     * entry; insertion order is kept, and getTransition hides the Integer values.
     */
    private Map<GrammarSymbol, Object>            transitions             = new LinkedHashMap<GrammarSymbol, Object> ();
    private Set<Item>                               itemSet;
    /**
     * Labels of the items, computed once by getTransitionLabels; a non-null value also tells
     * computeReductions that transitions were built.
     */
    private Set<GrammarSymbol>                 labels;
    /**
     * Sum of the sizes of all sets in lookAheadMap, kept in step by addLookaheadsTo so that growth
     * shows without comparing sets.
     */
    private int                                           lookAheadCount          = 0;
    /**
     * Lookaheads are kept per non-terminal, not per item: all items of this state reducing to the
     * same non-terminal share one set.
     */
    private Map<GrammarSymbol, Set<GrammarSymbol>> lookAheadMap            = new LinkedHashMap<GrammarSymbol, Set<GrammarSymbol>> ();
    private int                                           id;
    /**
     * End items that survive conflict resolution; null when none remain.
     */
    private Set<Item>                               reductions;
    /**
     * Position in the ActionIndex; -1 until computeReductions has run.
     */
    private int                                           actionTableIndex        = -1;
    /**
     * Reductions that gave up lookaheads to an earlier-declared one; their entries become
     * alternative actions in the ActionTable.
     */
    private final List<RRConflict>                        conflicts               = new ArrayList<RRConflict> ();

    DeterministicState (Set<Item> items, int id)
    {
        this.itemSet = items;
        this.id = id;
    }

    /**
     * The cast expects every non-terminal label to be an LALRNonTerminal, which stores the goto
     * from this id to the target id; every label's edge also goes into transitions for lookahead
     * propagation.
     */
    private void addTransition (GrammarSymbol label, DeterministicState target)
    {
        if ((label.isTerminal () == false) && (label.isAny () == false))
        {
            LALRNonTerminal nt = (LALRNonTerminal) label;
            nt.addGotoEntry (this.id, target.id);
        }
        this.transitions.put (label, target);
    }

    /**
     * Collects, in conflict order, the entry of every conflict that names sym; the assertion
     * expects computeReductions to have set each entry before the ActionTable is built.
     */
    List<Integer> getConflictActions (GrammarSymbol sym)
    {
        List<Integer> result = new ArrayList<Integer> ();
        for (RRConflict conflict : this.conflicts)
        {
            if (conflict.getConflictSymbols ().contains (sym))
            {
                Integer entry = conflict.getEntry ();
                assert entry != null;
                result.add (entry);
            }
        }
        return result;
    }

    int getActionTableIndex ()
    {
        return this.actionTableIndex;
    }

    /**
     * Built once, in item order, from labelled items only; a second item with an any label raises
     * MultipleAny even when both items share one label object, because the check counts items, not
     * set members.
     */
    Set<GrammarSymbol> getTransitionLabels ()
    {
        if (this.labels == null)
        {
            boolean sawAny = false;
            this.labels = new LinkedHashSet<GrammarSymbol> ();
            for (Item item : this.itemSet)
            {
                GrammarSymbol sym = item.getLabel ();
                if (sym == null)
                {
                    continue;
                }
                this.labels.add (sym);
                if (sym.isAny ())
                {
                    if (sawAny)
                    {
                        Messenger.error (item.getPosition (), "MultipleAny");
                    }
                    else
                    {
                        sawAny = true;
                    }
                }
            }
        }
        return this.labels;
    }

    /**
     * Labels are matched by identity. The result is the union of the closures of the items after
     * the dot, so on b the items [A: x . b] and [B: . b C] give the closure of [A: x b .] joined
     * with that of [B: b . C].
     */
    Set<Item> getTransitionsFor (GrammarSymbol symbol)
    {
        Set<Item> result = new LinkedHashSet<Item> ();
        for (Item item : this.itemSet)
        {
            if (item.getLabel () == symbol)
            {
                result.addAll (item.getNext ().getClosure ());
            }
        }
        return result;
    }

    /**
     * Returns null both for symbols with no transition and for symbols whose value is an action
     * entry.
     */
    DeterministicState getTransition (GrammarSymbol sym)
    {
        Object obj = this.transitions.get (sym);
        return (obj instanceof DeterministicState ? (DeterministicState) obj : null);
    }

    /**
     * Adds one successor per distinct label; the provider decides which state object stands for
     * each target item set.
     */
    void computeTransitions (IStateProvider stateProvider)
    {
        Set<GrammarSymbol> labels = getTransitionLabels ();
        Iterator<GrammarSymbol> iter = labels.iterator ();
        while (iter.hasNext ())
        {
            GrammarSymbol symbol = iter.next ();
            Set<Item> targetItems = getTransitionsFor (symbol);
            addTransition (symbol, stateProvider.getState (targetItems));
        }
    }

    int getId ()
    {
        return this.id;
    }

    /**
     * Merges lookaheads into nt's set without Eps and reports whether lookAheadCount grew. For a
     * set {a} within a total of 5, adding {a, b, Eps} gives 5 - 1 = 4, then the set {a, b}, so 4 +
     * 2 = 6 and the result is true.
     */
    private boolean addLookaheadsTo (GrammarSymbol nt, Set<GrammarSymbol> lookaheads)
    {
        assert lookaheads != null;
        Set<GrammarSymbol> lookaheadsOfNt = lookAheadMap.get (nt);
        int oldLookaheadCount = lookAheadCount;
        {
            if (lookaheadsOfNt == null)
            {
                lookaheadsOfNt = new LinkedHashSet<GrammarSymbol> ();
                this.lookAheadMap.put (nt, lookaheadsOfNt);
            }
            // lookAheadCount is used to check for a change of this
            // LALR(1) state. Eps must not be added to the lookaheads
            // of a non-terminal.
            this.lookAheadCount -= lookaheadsOfNt.size ();
            lookaheadsOfNt.addAll (lookaheads);
            lookaheadsOfNt.remove (Eps.EPS);
            this.lookAheadCount += lookaheadsOfNt.size ();
        }
        return (this.lookAheadCount > oldLookaheadCount);
    }

    /**
     * Returns the live shared set, or null if nt has no entry yet.
     */
    private Set<GrammarSymbol> getLookaheadsOf (GrammarSymbol nt)
    {
        Set<GrammarSymbol> result = this.lookAheadMap.get (nt);
        assert nt != null;
        return result;
    }

    /**
     * Merges lookaheads propagated from a predecessor. On its first call and on any change it
     * pushes this state's map to every successor, and the recursion stops where nothing grows.
     * Must run before computeReductions, because the cast below requires every transition value to
     * be a state.
     */
    boolean computeLookAheads (Map<GrammarSymbol, Set<GrammarSymbol>> propagatedLookAheadMap)
    {
        assert propagatedLookAheadMap != null;
        // The first call hands the map on even if its sets stay empty (after an undefined name), so
        // that every successor gets a set for the owners of its items.
        boolean changed = this.lookAheadMap.isEmpty ();
        // The items are gone over again until a pass adds nothing, since an item may add to a
        // non-terminal whose lookaheads an earlier item has already passed on.
        int countBefore;
        do
        {
            countBefore = this.lookAheadCount;
            for (Iterator<Item> it = this.itemSet.iterator (); it.hasNext ();)
            {
                Item item = it.next ();
                GrammarSymbol symbol = item.getLabel ();
                // A kernel item inherits the lookaheads its owner had in the predecessor's map.
                if (item.isKernelItem ())
                {
                    Set<GrammarSymbol> lookaheadsToPropagate = propagatedLookAheadMap.get (item.getOwner ());
                    if (lookaheadsToPropagate != null && addLookaheadsTo (item.getOwner (), lookaheadsToPropagate))
                    {
                        changed = true;
                    }
                }
                // For an item before a non-terminal N, FIRST of the rest of the rule flows into N;
                // if that rest can vanish, as for [A: . N] whose next item is an end item with
                // FIRST {Eps}, N also receives A's lookaheads.
                if (symbol != null && !symbol.isTerminal () && !symbol.isAny ())
                {
                    Item next = item.getNext ();
                    Set<GrammarSymbol> firstOfNext = next.getFirst ();
                    if (addLookaheadsTo (symbol, firstOfNext))
                    {
                        changed = true;
                    }
                    if (firstOfNext.contains (Eps.EPS) && addLookaheadsTo (symbol, getLookaheadsOf (item.getOwner ())))
                    {
                        changed = true;
                    }
                }
            }
        }
        while (this.lookAheadCount > countBefore);
        // propagate lookaheads to successor states
        if (changed)
        {
            // Each successor merges this state's whole map, not only the part that just grew.
            Collection<Object> targetStates = this.transitions.values ();
            Iterator<Object> iter = targetStates.iterator ();
            while (iter.hasNext ())
            {
                DeterministicState targetState = (DeterministicState) iter.next ();
                targetState.computeLookAheads (this.lookAheadMap);
            }
        }
        return changed;
    }

    /**
     * Needs computeLookAheads first, since each reduction reads its owner's lookahead set; symbols
     * lists the terminals onto which an any-symbol transition is spread.
     */
    void computeReductions (ReductionIndex rIndex, ActionIndex aIndex, List<Terminal> symbols)
    {
        // resolve reduce-reduce conflicts: prefer the reduction that is
        // declared first
        for (Item item : this.itemSet)
        {
            NonTerminal nt = item.getReduceTo ();
            if (nt != null)
            {
                Set<GrammarSymbol> lookaheads = lookAheadMap.get (nt);
                assert lookaheads != null;
                // The first reduction found is kept without comparison.
                if (this.reductions == null)
                {
                    this.reductions = new LinkedHashSet<Item> ();
                    this.reductions.add (item);
                }
                else
                {
                    boolean dropped = false;
                    // Compares the new reduction with each one kept so far and stops once it has
                    // been dropped.
                    for (Iterator<Item> innerIter = this.reductions.iterator (); !dropped && innerIter.hasNext ();)
                    {
                        Item conflictingItem = innerIter.next ();
                        // The copy keeps retainAll from shrinking the item's own lookahead set.
                        Set<GrammarSymbol> intersection = new LinkedHashSet<GrammarSymbol> (lookaheads);
                        Set<GrammarSymbol> conflictingSet = lookAheadMap.get (conflictingItem.getReduceTo ());
                        intersection.retainAll (conflictingSet);
                        if (intersection.size () > 0)
                        {
                            Item preferred = conflictingItem;
                            // The earlier position wins: the line, then the column. Two reductions to
                            // the same non-terminal share its one set, which stays as it is: only the
                            // one written first is kept, and takes over the loser's conflicts.
                            // Otherwise the loser gives up the shared lookaheads and is recorded in
                            // an RRConflict, so its entry stays as an alternative action.
                            Position p1 = item.getPosition ();
                            Position p2 = conflictingItem.getPosition ();
                            // Positions 3:10 against 3:4 give false; 2:40 against 3:1 give true.
                            boolean itemFirst = p1.getLine () < p2.getLine ()
                                || (p1.getLine () == p2.getLine () && p1.getColumn () < p2.getColumn ());
                            if (conflictingItem.getReduceTo () == nt)
                            {
                                if (itemFirst)
                                {
                                    innerIter.remove ();
                                    this.conflicts.replaceAll (c -> c.getItem () == conflictingItem
                                        ? new RRConflict (c.getConflictSymbols (), item) : c);
                                    preferred = item;
                                }
                                else
                                {
                                    dropped = true;
                                }
                            }
                            else if (itemFirst)
                            {
                                // The reduction kept earlier loses here, and its set shrinks in
                                // place.
                                this.conflicts.add (new RRConflict (intersection, conflictingItem));
                                preferred = item;
                                conflictingSet.removeAll (intersection);
                            }
                            else
                            {
                                // The later item loses the shared symbols but is still added
                                // below, possibly with an empty set, so the entry step later gives
                                // its RRConflict an entry.
                                lookaheads.removeAll (intersection);
                                this.conflicts.add (new RRConflict (intersection, item));
                            }
                            // preferred only names the winner in the warning; the sets were
                            // already changed above.
                            Messenger.warning (item.getPosition (), "RRConflict", intersection, item, conflictingItem, preferred);
                        }
                    }
                    if (!dropped)
                    {
                        this.reductions.add (item);
                    }
                }
            }
        }
        // check for S/R conflicts by looking at all lookaheads of
        // a reduction and tests whether a transition exists for these
        // symbols: report it and remove the conflicting lookaheads
        if (this.reductions != null)
        {
            for (Iterator<Item> iter = this.reductions.iterator (); iter.hasNext ();)
            {
                Item reduction = iter.next ();
                {
                    // At this point transitions hold only states, so getTransition finds the shift
                    // on a lookahead, if there is one.
                    Set<GrammarSymbol> lookAheads = this.lookAheadMap.get (reduction.getReduceTo ());
                    Set<GrammarSymbol> conflictSymbols = new LinkedHashSet<GrammarSymbol> ();
                    for (Iterator<GrammarSymbol> innerIter = lookAheads.iterator (); innerIter.hasNext ();)
                    {
                        GrammarSymbol symbol = innerIter.next ();
                        DeterministicState conflictingState = getTransition (symbol);
                        if (conflictingState != null)
                        {
                            conflictSymbols.add (symbol);
                        }
                    }
                    if (conflictSymbols.size () > 0)
                    {
                        // Items labelled with a conflicting symbol are gathered for the warning
                        // only.
                        Set<Item> conflictItems = new LinkedHashSet<Item> ();
                        for (Iterator<Item> itemIter = this.itemSet.iterator (); itemIter.hasNext ();)
                        {
                            Item item = itemIter.next ();
                            if (item == reduction)
                            {
                                continue;
                            }
                            if (conflictSymbols.contains (item.getLabel ()))
                            {
                                conflictItems.add (item);
                            }
                        }
                        Messenger.warning (reduction.getPosition (), "SRConflictDetails", conflictSymbols, reduction, conflictItems);
                        // The shift wins: the symbols leave the reduction's set, and a reduction
                        // left with nothing is dropped.
                        lookAheads.removeAll (conflictSymbols);
                        if (lookAheads.size () == 0)
                        {
                            iter.remove ();
                        }
                        // The symbols are also stripped from every recorded reduce-reduce
                        // conflict, not only those of this reduction, and conflicts left empty are
                        // discarded.
                        List<RRConflict> toBeRemoved = new ArrayList<RRConflict> ();
                        for (RRConflict conflict : this.conflicts)
                        {
                            conflict.getConflictSymbols ().removeAll (conflictSymbols);
                            if (conflict.getConflictSymbols ().size () == 0)
                            {
                                toBeRemoved.add (conflict);
                            }
                        }
                        if (toBeRemoved.size () > 0)
                        {
                            this.conflicts.removeAll (toBeRemoved);
                        }
                    }
                }
            }
            // Keeps null as the only form of having no reductions, which the later steps and
            // toString test for.
            if (this.reductions.size () == 0)
            {
                this.reductions = null;
            }
        }
        // set reductions
        if (this.reductions != null)
        {
            for (Item reduction : reductions)
            {
                ReductionInfo info = new ReductionInfo (reduction);
                // For ReductionIndex number 3 this gives 0x8003.
                Integer entry = 0x8000 | rIndex.map (info); // it means: reduce according to the entry
                Set<GrammarSymbol> lookAheads = this.lookAheadMap.get (reduction.getReduceTo ());
                // Reducing to <start> means accept.
                if (reduction.getReduceTo ().getName ().equals ("<start>"))
                {
                    entry = ActionTable.ACCEPT;
                }
                for (GrammarSymbol symbol : lookAheads)
                {
                    // The assertion expects the conflict steps above to have left each lookahead
                    // without a shift or another reduction.
                    assert transitions.get (symbol) == null;
                    this.transitions.put (symbol, entry);
                }
                // Alternatives receive their entry here, and getConflictActions reads it when the
                // ActionTable is built.
                for (RRConflict conflict : this.conflicts)
                {
                    if (conflict.getItem () == reduction)
                    {
                        conflict.setEntry (entry);
                    }
                }
            }
        }
        // replace the transition on the any symbol (*), or a reduction on it as a lookahead, by
        // transitions on all terminals that have no other transition
        if (this.labels != null)
        {
            GrammarSymbol anySymbol = null;
            for (GrammarSymbol sym : this.transitions.keySet ())
            {
                if (sym.isAny ())
                {
                    anySymbol = sym;
                    break;
                }
            }
            if (anySymbol != null)
            {
                Set<GrammarSymbol> unusedTerminals = new LinkedHashSet<GrammarSymbol> ();
                // The any key is removed before the ActionTable is built, and its target, either a
                // state or an entry, is copied to the listed terminals that have no transition of
                // their own.
                Object target = this.transitions.remove (anySymbol);
                assert target != null;
                unusedTerminals.addAll (symbols);
                for (GrammarSymbol sym : this.transitions.keySet ())
                {
                    if (sym.isTerminal ())
                    {
                        unusedTerminals.remove (sym);
                    }
                }
                for (GrammarSymbol sym : unusedTerminals)
                {
                    Terminal term = (Terminal) sym;
                    if (term.getSerial () > 1)
                    {
                        this.transitions.put (sym, target);
                    }
                }
            }
        }
        // Equal tables map to the same index, so several states may share one row.
        ActionTable actionTable = new ActionTable (this.transitions, this);
        this.actionTableIndex = aIndex.map (actionTable);
    }

    @Override
    public String toString ()
    {
        StringBuffer buf = new StringBuffer (80);
        buf.append ("State ").append (this.id).append ('\n');
        buf.append ("  Items:\n");
        for (Item item : this.itemSet)
        {
            buf.append ("    ").append (item).append ('\n');
        }
        buf.append ("  Transitions:\n");
        for (GrammarSymbol sym : this.transitions.keySet ())
        {
            // Transitions that hold an action entry print as null, since getTransition returns
            // only states.
            DeterministicState target = getTransition (sym);
            if (target != null)
            {
                buf.append ("    ").append (sym.getName ()).append (": ").append (target.getId ()).append ('\n');
            }
            else
            {
                buf.append ("    ").append (sym.getName ()).append (": null\n");
            }
        }
        buf.append ("  Lookaheads:\n");
        for (GrammarSymbol sym : this.lookAheadMap.keySet ())
        {
            Set<GrammarSymbol> la = this.lookAheadMap.get (sym);
            if (la == null)
            {
                buf.append ("    ").append (sym.getName ()).append (": null\n");
            }
            else
            {
                buf.append ("    ").append (sym.getName ()).append (": ").append (la.toString ()).append ("\n");
            }
        }
        if (this.reductions != null)
        {
            buf.append ("  Reductions:\n");
            for (Item item : this.reductions)
            {
                buf.append ("    ").append (item).append ('\n');
            }
        }
        return buf.toString ();
    }
}
