/*
 * T_PRECIOUS.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the PRECIOUS terminal, serial 11. accept casts the visitor to PGenVisitor, which
 * must succeed, then calls visitPRECIOUS.
 */
public class T_PRECIOUS extends Leaf
{
    public T_PRECIOUS()
    {
        super("PRECIOUS", 11);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPRECIOUS(this);
    }
}
