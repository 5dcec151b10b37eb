/*
 * T_TOKEN.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf node for the TOKEN terminal, serial 8. accept needs a PGenVisitor, or the cast throws
 * ClassCastException, and calls visitTOKEN.
 */
public class T_TOKEN extends Leaf
{
    public T_TOKEN()
    {
        super("TOKEN", 8);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTOKEN(this);
    }
}
