/*
 * NT_LexerBody.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "LexerBody"; accept casts to PGenVisitor and calls visitLexerBody, whose default
 * walks every child in turn.
 */
public class NT_LexerBody extends InnerNode
{
    public NT_LexerBody()
    {
        super("LexerBody", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitLexerBody(this);
    }
}
