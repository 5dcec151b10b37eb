/*
 * NT_ClassDecl.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "ClassDecl"; accept calls visitClassDecl after casting the visitor, so any
 * other visitor type throws ClassCastException.
 */
public class NT_ClassDecl extends InnerNode
{
    public NT_ClassDecl()
    {
        super("ClassDecl", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitClassDecl(this);
    }
}
