/*
 * T_VARIABLE.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the VARIABLE terminal, serial 10. accept casts the visitor to PGenVisitor, which
 * must succeed, then calls visitVARIABLE.
 */
public class T_VARIABLE extends Leaf
{
    public T_VARIABLE()
    {
        super("VARIABLE", 10);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitVARIABLE(this);
    }
}
