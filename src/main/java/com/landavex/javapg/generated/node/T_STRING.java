/*
 * T_STRING.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the STRING terminal, serial 5. accept casts the visitor to PGenVisitor, which must
 * succeed, then calls visitSTRING.
 */
public class T_STRING extends Leaf
{
    public T_STRING()
    {
        super("STRING", 5);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitSTRING(this);
    }
}
