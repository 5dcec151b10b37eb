/*
 * T_IGNORABLE.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the IGNORABLE terminal, serial 14. accept casts the visitor to PGenVisitor, which
 * must succeed, then calls visitIGNORABLE.
 */
public class T_IGNORABLE extends Leaf
{
    public T_IGNORABLE()
    {
        super("IGNORABLE", 14);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitIGNORABLE(this);
    }
}
