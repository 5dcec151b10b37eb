/*
 * NT_TokenDecl.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "TokenDecl"; accept casts to PGenVisitor and dispatches to visitTokenDecl,
 * which by default walks the children.
 */
public class NT_TokenDecl extends InnerNode
{
    public NT_TokenDecl()
    {
        super("TokenDecl", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitTokenDecl(this);
    }
}
