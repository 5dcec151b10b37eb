/*
 * A grammar symbol that gives a shared tree node kind, with only a name and a position.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.runtime.messaging.Position;

public class NodeClass extends GrammarSymbol
{
    public NodeClass (String name, Position pos)
    {
        super(name, pos);
    }
}
