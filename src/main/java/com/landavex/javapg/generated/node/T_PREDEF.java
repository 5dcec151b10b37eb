/*
 * T_PREDEF.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the PREDEF terminal, serial 3. accept casts the visitor to PGenVisitor, which must
 * succeed, then calls visitPREDEF.
 */
public class T_PREDEF extends Leaf
{
    public T_PREDEF()
    {
        super("PREDEF", 3);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPREDEF(this);
    }
}
