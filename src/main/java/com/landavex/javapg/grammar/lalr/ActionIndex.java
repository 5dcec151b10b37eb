package com.landavex.javapg.grammar.lalr;

import java.util.ArrayList;
import java.util.List;

/**
 * Assigns an index to each distinct action table.
 */
class ActionIndex
{
    private List<ActionTable> actionTables = new ArrayList<ActionTable>();

    /**
     * Equal tables share one index, compared with equals. A new table gets the next index, which
     * is also its position in the list.
     */
    int map (ActionTable t)
    {
        // reuse the index if an equal table is already known
        int result = this.actionTables.indexOf (t);
        // new id for the table
        if (result == -1)
        {
            result = this.actionTables.size ();
            this.actionTables.add (t);
        }
        return result;
    }

    List<ActionTable> getActionTables ()
    {
        return actionTables;
    }
}
