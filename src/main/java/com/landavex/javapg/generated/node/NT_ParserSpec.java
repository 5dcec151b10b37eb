/*
 * NT_ParserSpec.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "ParserSpec"; accept routes it to visitParserSpec after a cast that fails for
 * non-PGenVisitor visitors.
 */
public class NT_ParserSpec extends InnerNode
{
    public NT_ParserSpec()
    {
        super("ParserSpec", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitParserSpec(this);
    }
}
