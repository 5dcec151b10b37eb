/*
 * T_OPT.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the OPT terminal, serial 19. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitOPT.
 */
public class T_OPT extends Leaf
{
    public T_OPT()
    {
        super("OPT", 19);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitOPT(this);
    }
}
