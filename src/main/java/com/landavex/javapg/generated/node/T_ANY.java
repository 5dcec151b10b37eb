/*
 * T_ANY.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf for code 9, ANY in both PGenLexer and PGenVisitor; accept casts the visitor and calls
 * visitANY.
 */
public class T_ANY extends Leaf
{
    public T_ANY()
    {
        super("ANY", 9);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitANY(this);
    }
}
