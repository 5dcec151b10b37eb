/*
 * NT_ParserGen.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Node named "ParserGen"; accept calls visitParserGen, whose default visits each child, so the
 * walk continues below this node.
 */
public class NT_ParserGen extends InnerNode
{
    public NT_ParserGen()
    {
        super("ParserGen", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitParserGen(this);
    }
}
