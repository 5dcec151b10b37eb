/*
 * NT_PrecList.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "PrecList"; accept casts to PGenVisitor and calls visitPrecList, whose default
 * walks the children.
 */
public class NT_PrecList extends InnerNode
{
    public NT_PrecList()
    {
        super("PrecList", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPrecList(this);
    }
}
