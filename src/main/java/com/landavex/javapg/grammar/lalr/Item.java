/*
 * Represents the dotted positions of one rule alternative as a doubly linked chain of items: each
 * item carries the symbol after the dot, and a closing item without a label stands for the
 * completed rule and the reduction to its owner. terminate closes a chain, computeFirst reports
 * changes so that it can be iterated to a fixed point, and getClosure lazily expands non-terminal
 * labels through LALRNonTerminal.getItems. DeterministicState builds its item sets, transitions
 * and lookaheads from these results. Item does not override equals, so every set of items compares
 * them by identity.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.grammar.NonTerminal;
import com.landavex.javapg.runtime.messaging.Position;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An item of the parser automaton. The items of a rule form a chain; each element
 * marks a position in front of its label, and the last element, which has no label,
 * marks the reduction to the owner.
 */
public class Item
{
    /**
     * A chain start has no previous; a terminated chain ends in an item with neither label nor
     * next.
     */
    private Item                 next;
    private Item                 previous;
    private GrammarSymbol             label;
    /**
     * May be null; getPosition then falls back on the predecessor or the owner.
     */
    private Position             position;
    private NonTerminal           owner;
    /**
     * FIRST of the rest of the rule from this item on, grown by computeFirst; it may contain Eps.
     */
    private Set<GrammarSymbol> first = new LinkedHashSet<GrammarSymbol> ();
    /**
     * Always holds the item itself; getClosure extends it once while closureComputed is false.
     */
    private Set<Item>      closure  = new LinkedHashSet<Item> ();
    private boolean               closureComputed;

    /**
     * Requires a non-null label; only a non-terminal label leaves the closure still to be
     * computed.
     */
    Item (GrammarSymbol label, Position position, NonTerminal owner)
    {
        this.label = label;
        this.position = position;
        this.owner = owner;
        this.closure.add (this);
        this.closureComputed = label.isTerminal () || label.isAny ();
    }

    /**
     * Creates the end item of a chain: it has no label, reduces to owner and needs no closure.
     */
    Item (NonTerminal owner)
    {
        this.owner = owner;
        this.closure.add (this);
        this.closureComputed = true;
    }

    /**
     * Deep-copies this item and the rest of the chain but not the part before it; the copy is a
     * chain start, so isKernelItem and getIndex treat it as one, and first is not copied.
     */
    Item (Item other)
    {
        this.label = other.label;
        this.position = other.position;
        this.owner = other.owner;
        this.closure.add (this);
        // The copy's closure holds only itself, so it is final only where the label has nothing
        // to expand, as in the other constructors.
        this.closureComputed = this.label == null || this.label.isTerminal () || this.label.isAny ();
        if (other.next != null)
        {
            this.next = new Item (other.next);
            this.next.previous = this;
        }
    }

    /**
     * @return either the nonterminal to reduce to or null
     */
    NonTerminal getReduceTo ()
    {
        return (this.label != null ? null : this.owner);
    }

    /**
     * True only for the end item of an empty rule, which is also its chain start.
     */
    boolean isEpsilonItem ()
    {
        return (this.label == null && this.previous == null);
    }

    boolean isAnyItem ()
    {
        return (this.label != null && this.label.isAny ());
    }

    /**
     * Registers each labelled item with its label and appends an end item if the chain has none;
     * called on an end item it does nothing.
     */
    void terminate ()
    {
        if (this.label != null)
        {
            this.label.usedBy (this);
            if (this.next != null)
            {
                this.next.terminate ();
            }
            else
            {
                append (new Item (this.owner));
            }
        }
    }

    /**
     * Links other after the last item of the chain; other must not have a predecessor yet.
     */
    void append (Item other)
    {
        if (this.next == null)
        {
            this.next = other;
            assert other.previous == null;
            other.previous = this;
        }
        else
        {
            this.next.append (other);
        }
    }

    /**
     * Dot position counted from the chain start, recursively; for a chain a b the end item gives
     * 2.
     */
    int getIndex ()
    {
        if (this.previous == null)
        {
            return 0;
        }
        return this.previous.getIndex () + 1;
    }

    Item getNext ()
    {
        return this.next;
    }

    GrammarSymbol getLabel ()
    {
        return this.label;
    }

    /**
     * Falls back only one step, to the predecessor's stored position, so an end item reports the
     * position of the last symbol; with neither, as for the end item of an empty rule, the owner's
     * position is used.
     */
    Position getPosition ()
    {
        if (this.position != null)
        {
            return this.position;
        }
        else if (this.previous != null)
        {
            return this.previous.position;
        }
        return this.owner.getPosition ();
    }

    NonTerminal getOwner ()
    {
        return this.owner;
    }

    /**
     * Changes the owner of this item and of all later ones; earlier items keep theirs.
     */
    void setOwner (NonTerminal owner)
    {
        this.owner = owner;
        if (this.next != null)
        {
            this.next.setOwner (owner);
        }
    }

    boolean isRootItem ()
    {
        return (this.label != null && this.label.isTerminal () == false && this.label.isAny () == false && ((NonTerminal) this.label).isStartSymbol ());
    }

    boolean isKernelItem ()
    {
        // Every item except a chain start is a kernel item, and so is a chain start labelled with
        // the start symbol; computeLookAheads lets only these inherit lookaheads.
        return this.previous != null || isRootItem ();
    }

    boolean isEmpty ()
    {
        return (this.label == null);
    }

    /**
     * True if the rest of the rule from here can derive nothing; the assertions expect a
     * terminated chain.
     */
    boolean canBeEmpty ()
    {
        if (this.label == null)
        {
            assert this.next == null;
            return true;
        }
        else
        {
            assert this.next != null;
            if (this.label.isTerminal ())
            {
                return false;
            }
        }
        return (this.next.canBeEmpty () && this.label.canBeEmpty ());
    }

    /**
     * Like the copy constructor, closure state is rederived from each label; previous links are
     * set by append.
     */
    Item copy ()
    {
        Item copy = new Item (this.label, this.position, this.owner);
        if (this.next != null)
        {
            copy.append (this.next.copy ());
        }
        return copy;
    }

    /**
     * Computes the set <code>first</code> for this item. It returns true if this set has
     * changed after the call of this method.
     * 
     * @return true iff the set <code>first</code> has been modified
     */
    boolean computeFirst ()
    {
        int size = this.first.size ();
        boolean nextChanged = false;
        if (this.label == null)
        {
            this.first.add (Eps.EPS); // no next will exist in this case
        }
        else
        {
            if (this.label.isTerminal () || this.label.isAny ())
            {
                this.first.add (this.label);
            }
            else
            {
                assert this.next != null;
                // The non-terminal's FIRST may bring in Eps; if the label can be empty, Eps is
                // dropped and the next item's FIRST is added instead.
                this.first.addAll (((NonTerminal) this.label).getFirst ());
                if (this.label.canBeEmpty ())
                {
                    this.first.remove (Eps.EPS);
                    this.first.addAll (this.next.getFirst ());
                }
            }
            // The next item is updated after this one has read its FIRST, so one call can leave
            // this set behind; returning true on any change further along makes another round
            // necessary.
            nextChanged = this.next.computeFirst ();
        }
        return (nextChanged || this.first.size () != size);
    }

    Set<GrammarSymbol> getFirst ()
    {
        return this.first;
    }

    Set<Item> getClosure ()
    {
        if (this.closureComputed == false)
        {
            assert this.label instanceof LALRNonTerminal;
            // Worklist expansion: each round takes the items added in the round before and adds
            // the items of every non-terminal label among them; end items and terminal or any
            // labels add nothing, and the loop stops when a round adds no new item.
            Set<Item> newItems = new LinkedHashSet<Item> (this.closure);
            do
            {
                Iterator<Item> iter = newItems.iterator ();
                newItems = new LinkedHashSet<Item> ();
                while (iter.hasNext ())
                {
                    Item item = iter.next ();
                    if (item.getReduceTo () != null)
                    {
                        continue;
                    }
                    if (item.getLabel ().isTerminal () || item.isAnyItem ())
                    {
                        continue;
                    }
                    Collection<Item> reachableItems = ((LALRNonTerminal) item.getLabel ()).getItems ();
                    Iterator<Item> innerIter = reachableItems.iterator ();
                    while (innerIter.hasNext ())
                    {
                        Item innerItem = innerIter.next ();
                        if (this.closure.add (innerItem))
                        {
                            newItems.add (innerItem);
                        }
                    }
                }
            }
            while (newItems.size () > 0);
            // Cached, so later calls return the same live set.
            this.closureComputed = true;
        }
        return this.closure;
    }

    @Override
    public String toString ()
    {
        // Prints the whole chain with a dot before this item's label, such as [A: a.b] for the
        // item before b in a b, and [A: a b.] for the end item.
        StringBuffer buf = new StringBuffer (120);
        buf.append ('[').append (this.owner).append (": ");
        Item item = this;
        boolean atStart = true;
        while (item.previous != null)
        {
            item = item.previous;
        }
        while (item != null)
        {
            if (item == this)
            {
                buf.append ('.');
            }
            else if (atStart == false && item.getLabel () != null)
            {
                buf.append (' ');
            }
            if (item.getLabel () != null)
            {
                buf.append (item.getLabel ().getName ());
            }
            item = item.next;
            atStart = false;
        }
        buf.append (']');
        return buf.toString ();
    }

    String getName ()
    {
        // Every item of a chain yields the same name: its labels joined by '-', such as a-b, or
        // <eps> for an empty rule.
        StringBuffer buf = new StringBuffer (80);
        Item item = this;
        boolean atStart = true;
        while (item.previous != null)
        {
            item = item.previous;
        }
        while (item != null)
        {
            if (atStart == false && item.getLabel () != null)
            {
                buf.append ('-');
            }
            if (item.getLabel () != null)
            {
                buf.append (item.getLabel ().getName ());
            }
            item = item.next;
            atStart = false;
        }
        if (buf.length () == 0)
        {
            buf.append ("<eps>");
        }
        return buf.toString ();
    }

    void markReachableNonterminals (Set<NonTerminal> newReachables)
    {
        // Walks to the end of the chain, marking each label non-terminal not yet reachable and
        // adding it to newReachables; the call expects a terminated chain.
        if (this.label != null)
        {
            if (!this.label.isTerminal () && !this.label.isAny ())
            {
                NonTerminal nt = (NonTerminal) this.label;
                if (nt.isReachable () == false)
                {
                    newReachables.add (nt);
                    nt.markReachable ();
                }
            }
            this.next.markReachableNonterminals (newReachables);
        }
    }
}
