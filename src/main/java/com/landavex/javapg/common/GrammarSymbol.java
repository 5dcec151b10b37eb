package com.landavex.javapg.common;

import com.landavex.javapg.grammar.lalr.Item;
import com.landavex.javapg.runtime.messaging.Position;

/**
 * Stores common data for nodes and symbols.
 */
public abstract class GrammarSymbol implements Comparable<GrammarSymbol> {

    /* class name */
    private final String name;

    /* class node or symbol location */
    private Position position;

    /* is this class used ? */
    private boolean used;

    /* symbol id */
    private int id = -1;

    /**
     * The id stays -1 until setId assigns it.
     */
    protected GrammarSymbol(String name, Position pos) {
        this.name = name;
        this.position = pos;
        this.used = false;
    }

    /**
     * Return symbol for node classes (this)
     * 
     * @return this symbol
     */
    public GrammarSymbol getNodeClass() {
        return this;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * -1 means no id has been assigned, and comparison needs a real one.
     */
    public int getComparableId() {
        assert (this.id != -1);
        return this.id;
    }

    public Position getPosition() {
        return this.position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }

    public String getName() {
        return this.name;
    }

    public boolean isUsed() {
        return this.used;
    }

    /**
     * Default answers, which subclasses may override.
     */
    public boolean canBeEmpty() {
        return false;
    }

    /**
     * The item is ignored; any use at all marks the symbol as used.
     */
    public void usedBy(Item n) {
        this.used = true;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public boolean isWeak() {
        return false;
    }

    public boolean isAny() {
        return false;
    }

    public boolean isTerminal() {
        return false;
    }

    /**
     * Allows comparison of symbols by their number. Implements the need of {@link Comparable}.
     */
    @Override
    public int compareTo(GrammarSymbol other) {
        // Orders symbols by ascending id. Ids 3 and 7 give -4, so 3 sorts first. Both ids must be
        // set.
        return getComparableId() - other.getComparableId();
    }
}
