/*
 * NT_Modifier.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Modifier"; accept calls visitModifier on the PGenVisitor, and that method by default
 * visits the children.
 */
public class NT_Modifier extends InnerNode
{
    public NT_Modifier()
    {
        super("Modifier", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitModifier(this);
    }
}
