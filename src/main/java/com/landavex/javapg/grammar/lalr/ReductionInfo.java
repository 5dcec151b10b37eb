package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.grammar.NonTerminal;

/**
 * What the parser needs to reduce by a production: the node slot of its non-terminal (-1 for an
 * auxiliary non-terminal, whose nodes pass up to its parent), its goto row and its length.
 */
class ReductionInfo
{
    private final int nodeSlot;
    private final int gotoRow;
    private final int length;

    /**
     * @param reduction the end item of the production
     */
    ReductionInfo (Item reduction)
    {
        NonTerminal nt = reduction.getReduceTo ();
        this.nodeSlot = nt.getName ().indexOf ('(') == -1 ? nt.getId () : -1;
        this.gotoRow = nt.getSerial ();
        this.length = reduction.getIndex ();
    }

    int getNodeSlot ()
    {
        return this.nodeSlot;
    }

    int getGotoRow ()
    {
        return this.gotoRow;
    }

    int getLength ()
    {
        return this.length;
    }

    @Override
    public boolean equals (Object obj)
    {
        if (!(obj instanceof ReductionInfo))
        {
            return false;
        }
        ReductionInfo other = (ReductionInfo) obj;
        return this.nodeSlot == other.nodeSlot && this.gotoRow == other.gotoRow && this.length == other.length;
    }

    @Override
    public int hashCode ()
    {
        return (this.nodeSlot * 31 + this.gotoRow) * 31 + this.length;
    }
}
