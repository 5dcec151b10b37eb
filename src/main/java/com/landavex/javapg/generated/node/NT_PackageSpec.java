/*
 * NT_PackageSpec.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated.node;

import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.tree.*;

/**
 * Inner node named "PackageSpec"; accept casts the visitor and calls visitPackageSpec, overridable
 * in a PGenVisitor subclass.
 */
public class NT_PackageSpec extends InnerNode
{
    public NT_PackageSpec()
    {
        super("PackageSpec", false);
    }

    public void accept(Visitor visitor)
    {
        ((PGenVisitor) visitor).visitPackageSpec(this);
    }
}
