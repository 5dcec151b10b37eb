/*
 * NT_Element.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Element", distinct from NT_Elem; accept calls visitElement, whose default visits all
 * children.
 */
public class NT_Element extends InnerNode
{
    public NT_Element()
    {
        super("Element", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitElement(this);
    }
}
