/*
 * T_WEAK.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the WEAK terminal, serial 12. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitWEAK.
 */
public class T_WEAK extends Leaf
{
    public T_WEAK()
    {
        super("WEAK", 12);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitWEAK(this);
    }
}
