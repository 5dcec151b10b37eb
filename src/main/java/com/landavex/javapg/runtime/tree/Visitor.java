package com.landavex.javapg.runtime.tree;

/**
 * Base class of every generated visitor.
 */
public abstract class Visitor {
    /** The node whose children are being visited. */
    InnerNode parent = null;

    /**
     * @return the inner node whose visitChildren is visiting the current node
     */
    public InnerNode getParentNode() {
        return parent;
    }
}
