/*
 * NT_Group.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "Group"; accept routes it to visitGroup on the visitor, which must be a PGenVisitor
 * for the cast to succeed.
 */
public class NT_Group extends InnerNode
{
    public NT_Group()
    {
        super("Group", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitGroup(this);
    }
}
