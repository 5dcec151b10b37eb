/*
 * NT_CharSet.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "CharSet"; accept routes it to visitCharSet, which by default only passes the
 * visitor to its children.
 */
public class NT_CharSet extends InnerNode
{
    public NT_CharSet()
    {
        super("CharSet", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitCharSet(this);
    }
}
