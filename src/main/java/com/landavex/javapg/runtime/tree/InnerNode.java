package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A node for a rule, holding the nodes of the rule's right-hand side as children.
 */
public abstract class InnerNode extends Node implements Iterable<Node> {
    /** Is the rule deletable, i.e. is a node with a single child replaced by that child? */
    private final boolean deletable;
    private List<Node> children = new ArrayList<Node>();

    protected InnerNode(String name, boolean deletable) {
        super(name);
        this.deletable = deletable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public Node getChildAt(int i) {
        return children.get(i);
    }

    /**
     * @return the first child with the given name, or null if there is none
     */
    public Node getChild(String name) {
        for (Node child : children) {
            if (child.getName().equals(name)) {
                return child;
            }
        }
        return null;
    }

    public int size() {
        return children.size();
    }

    @Override
    public Iterator<Node> iterator() {
        return children.iterator();
    }

    public void addChild(Node child) {
        children.add(child);
    }

    /**
     * @return the position of the first child, or null if there is none
     */
    @Override
    public Position getPosition() {
        return children.isEmpty() ? null : children.get(0).getPosition();
    }

    /**
     * Let each child accept the visitor; meanwhile this node is the visitor's parent node.
     */
    public void visitChildren(Visitor visitor) {
        InnerNode parent = visitor.parent;
        visitor.parent = this;
        for (Node child : children) {
            child.accept(visitor);
        }
        visitor.parent = parent;
    }

    @Override
    public Node copy() {
        InnerNode result = (InnerNode) super.copy();
        result.children = new ArrayList<Node>();
        return result;
    }
}
