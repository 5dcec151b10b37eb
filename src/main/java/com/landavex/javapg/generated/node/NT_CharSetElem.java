/*
 * NT_CharSetElem.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "CharSetElem"; accept casts to PGenVisitor and calls visitCharSetElem, which by
 * default visits the children.
 */
public class NT_CharSetElem extends InnerNode
{
    public NT_CharSetElem()
    {
        super("CharSetElem", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitCharSetElem(this);
    }
}
