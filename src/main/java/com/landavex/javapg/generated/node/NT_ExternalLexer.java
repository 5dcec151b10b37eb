/*
 * NT_ExternalLexer.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "ExternalLexer"; accept casts the visitor to PGenVisitor and calls
 * visitExternalLexer, which by default walks the children.
 */
public class NT_ExternalLexer extends InnerNode
{
    public NT_ExternalLexer()
    {
        super("ExternalLexer", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitExternalLexer(this);
    }
}
