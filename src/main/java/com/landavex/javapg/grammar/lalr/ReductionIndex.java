/*
 * map returns the position of an equal ReductionInfo, appending it first when new, so list order
 * is numbering order; indexOf uses equals with a linear search.
 */
package com.landavex.javapg.grammar.lalr;

import java.util.ArrayList;
import java.util.List;

/**
 * Numbers the distinct reductions in the order of their first use.
 */
class ReductionIndex
{
    private final List<ReductionInfo> reductions = new ArrayList<ReductionInfo> ();

    int map (ReductionInfo info)
    {
        int result = this.reductions.indexOf (info);
        if (result == -1)
        {
            result = this.reductions.size ();
            this.reductions.add (info);
        }
        return result;
    }

    List<ReductionInfo> getReductions ()
    {
        return this.reductions;
    }
}
