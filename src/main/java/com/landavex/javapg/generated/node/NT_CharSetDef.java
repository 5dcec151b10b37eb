/*
 * NT_CharSetDef.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "CharSetDef"; accept calls visitCharSetDef on the visitor, which must be a
 * PGenVisitor or the cast fails.
 */
public class NT_CharSetDef extends InnerNode
{
    public NT_CharSetDef()
    {
        super("CharSetDef", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitCharSetDef(this);
    }
}
