/*
 * NT_Keyword.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "Keyword"; accept calls visitKeyword, which by default just passes the visitor
 * on to the children.
 */
public class NT_Keyword extends InnerNode
{
    public NT_Keyword()
    {
        super("Keyword", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitKeyword(this);
    }
}
