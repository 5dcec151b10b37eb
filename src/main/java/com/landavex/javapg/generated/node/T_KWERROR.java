/*
 * T_KWERROR.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the KWERROR terminal, serial 7. accept casts the visitor to PGenVisitor, which
 * must succeed, then calls visitKWERROR.
 */
public class T_KWERROR extends Leaf
{
    public T_KWERROR()
    {
        super("KWERROR", 7);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitKWERROR(this);
    }
}
