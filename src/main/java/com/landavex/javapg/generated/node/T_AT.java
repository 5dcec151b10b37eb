/*
 * T_AT.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf for code 21, the highest code with a leaf method; accept casts the visitor and calls
 * visitAT.
 */
public class T_AT extends Leaf
{
    public T_AT()
    {
        super("AT", 21);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitAT(this);
    }
}
