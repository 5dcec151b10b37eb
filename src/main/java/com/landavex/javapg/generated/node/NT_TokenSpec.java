/*
 * NT_TokenSpec.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "TokenSpec"; accept routes it to visitTokenSpec, whose default visits each
 * child in turn.
 */
public class NT_TokenSpec extends InnerNode
{
    public NT_TokenSpec()
    {
        super("TokenSpec", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTokenSpec(this);
    }
}
