/*
 * NT_LexerSpec.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "LexerSpec"; accept dispatches to visitLexerSpec, so a visitor of another type
 * fails with ClassCastException.
 */
public class NT_LexerSpec extends InnerNode
{
    public NT_LexerSpec()
    {
        super("LexerSpec", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitLexerSpec(this);
    }
}
