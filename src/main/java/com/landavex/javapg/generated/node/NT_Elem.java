/*
 * NT_Elem.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Elem", distinct from NT_Element; accept calls visitElem, not visitElement, on a
 * PGenVisitor.
 */
public class NT_Elem extends InnerNode
{
    public NT_Elem()
    {
        super("Elem", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitElem(this);
    }
}
