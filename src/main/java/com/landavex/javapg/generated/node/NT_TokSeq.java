/*
 * NT_TokSeq.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "TokSeq"; accept calls visitTokSeq after casting, so other visitor types fail with
 * ClassCastException.
 */
public class NT_TokSeq extends InnerNode
{
    public NT_TokSeq()
    {
        super("TokSeq", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTokSeq(this);
    }
}
