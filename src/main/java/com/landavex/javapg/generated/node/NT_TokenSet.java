/*
 * NT_TokenSet.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "TokenSet"; accept calls visitTokenSet on the visitor, which must be a PGenVisitor
 * for the cast to hold.
 */
public class NT_TokenSet extends InnerNode
{
    public NT_TokenSet()
    {
        super("TokenSet", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTokenSet(this);
    }
}
