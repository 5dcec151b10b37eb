/*
 * T_PLUS.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the PLUS terminal, serial 20. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitPLUS.
 */
public class T_PLUS extends Leaf
{
    public T_PLUS()
    {
        super("PLUS", 20);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPLUS(this);
    }
}
