/*
 * T_IDENT.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the IDENT terminal, serial 2. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitIDENT.
 */
public class T_IDENT extends Leaf
{
    public T_IDENT()
    {
        super("IDENT", 2);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitIDENT(this);
    }
}
