/*
 * NT_Pattern.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Pattern"; accept calls visitPattern on the visitor, which by default passes itself
 * to the children.
 */
public class NT_Pattern extends InnerNode
{
    public NT_Pattern()
    {
        super("Pattern", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPattern(this);
    }
}
