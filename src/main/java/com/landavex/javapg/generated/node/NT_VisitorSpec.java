/*
 * NT_VisitorSpec.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "VisitorSpec"; accept casts the visitor and calls visitVisitorSpec, which by default
 * walks all children.
 */
public class NT_VisitorSpec extends InnerNode
{
    public NT_VisitorSpec()
    {
        super("VisitorSpec", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitVisitorSpec(this);
    }
}
