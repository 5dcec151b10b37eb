/*
 * NT_CharSetItem.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "CharSetItem"; accept dispatches to visitCharSetItem, so handling this node means
 * overriding that method in a PGenVisitor.
 */
public class NT_CharSetItem extends InnerNode
{
    public NT_CharSetItem()
    {
        super("CharSetItem", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitCharSetItem(this);
    }
}
