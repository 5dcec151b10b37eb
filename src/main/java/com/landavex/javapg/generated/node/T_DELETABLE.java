/*
 * T_DELETABLE.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the DELETABLE terminal, serial 13. accept casts the visitor to PGenVisitor, which
 * must succeed, then calls visitDELETABLE.
 */
public class T_DELETABLE extends Leaf
{
    public T_DELETABLE()
    {
        super("DELETABLE", 13);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitDELETABLE(this);
    }
}
