/*
 * NT_Seq.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Seq"; accept casts the visitor to PGenVisitor and calls visitSeq, overridable to
 * handle this node.
 */
public class NT_Seq extends InnerNode
{
    public NT_Seq()
    {
        super("Seq", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitSeq(this);
    }
}
