/*
 * T_KWSKIP.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the KWSKIP terminal, serial 6. accept casts the visitor to PGenVisitor, which must
 * succeed, then calls visitKWSKIP.
 */
public class T_KWSKIP extends Leaf
{
    public T_KWSKIP()
    {
        super("KWSKIP", 6);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitKWSKIP(this);
    }
}
