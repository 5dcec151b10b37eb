/*
 * NT_Rule.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "Rule"; accept calls visitRule, which by default just visits every child of
 * this node.
 */
public class NT_Rule extends InnerNode
{
    public NT_Rule()
    {
        super("Rule", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitRule(this);
    }
}
