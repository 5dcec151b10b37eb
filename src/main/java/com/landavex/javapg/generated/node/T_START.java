/*
 * T_START.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the START terminal, serial 16. accept casts the visitor to PGenVisitor, which must
 * succeed, then calls visitSTART.
 */
public class T_START extends Leaf
{
    public T_START()
    {
        super("START", 16);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitSTART(this);
    }
}
