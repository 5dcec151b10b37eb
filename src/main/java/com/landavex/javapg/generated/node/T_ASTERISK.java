/*
 * T_ASTERISK.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Leaf for code 17, ASTERISK in PGenLexer and PGenVisitor; accept calls visitASTERISK on the cast
 * visitor.
 */
public class T_ASTERISK extends Leaf
{
    public T_ASTERISK()
    {
        super("ASTERISK", 17);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitASTERISK(this);
    }
}
