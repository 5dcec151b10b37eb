/*
 * T_CHAR.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the CHAR terminal, serial 4. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitCHAR.
 */
public class T_CHAR extends Leaf
{
    public T_CHAR()
    {
        super("CHAR", 4);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitCHAR(this);
    }
}
