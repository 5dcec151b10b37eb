/*
 * T_ATBOL.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the ATBOL terminal, serial 18. accept casts the visitor to PGenVisitor, so any
 * other Visitor throws ClassCastException, then calls visitATBOL.
 */
public class T_ATBOL extends Leaf
{
    public T_ATBOL()
    {
        super("ATBOL", 18);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitATBOL(this);
    }
}
