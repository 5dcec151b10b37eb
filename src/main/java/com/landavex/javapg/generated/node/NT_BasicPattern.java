/*
 * NT_BasicPattern.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node for "BasicPattern"; accept casts the visitor to PGenVisitor and calls visitBasicPattern,
 * whose default walks every child.
 */
public class NT_BasicPattern extends InnerNode
{
    public NT_BasicPattern()
    {
        super("BasicPattern", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitBasicPattern(this);
    }
}
