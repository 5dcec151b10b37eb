/*
 * NT_Rhs.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Rhs"; accept dispatches to visitRhs, so any visitor other than a PGenVisitor throws
 * ClassCastException.
 */
public class NT_Rhs extends InnerNode
{
    public NT_Rhs()
    {
        super("Rhs", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitRhs(this);
    }
}
