/*
 * T_INSENSITIVE.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the INSENSITIVE terminal, serial 15. accept casts the visitor to PGenVisitor, so
 * other visitors throw ClassCastException, and calls visitINSENSITIVE.
 */
public class T_INSENSITIVE extends Leaf
{
    public T_INSENSITIVE()
    {
        super("INSENSITIVE", 15);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitINSENSITIVE(this);
    }
}
