/*
 * NT_Basic.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "Basic"; accept hands it to visitBasic, so a visitor that is not a PGenVisitor
 * throws ClassCastException.
 */
public class NT_Basic extends InnerNode
{
    public NT_Basic()
    {
        super("Basic", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitBasic(this);
    }
}
