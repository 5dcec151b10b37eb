/*
 * NT_Term.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "Term"; accept routes to visitTerm, whose default passes the visitor on to each
 * child.
 */
public class NT_Term extends InnerNode
{
    public NT_Term()
    {
        super("Term", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTerm(this);
    }
}
