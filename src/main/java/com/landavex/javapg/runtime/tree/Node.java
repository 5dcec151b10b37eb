package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

import java.util.HashMap;
import java.util.Map;

/**
 * A node of the syntax tree. The parser builds the tree from copies of one prototype per node
 * class.
 */
public abstract class Node implements Cloneable {
    /** The name of the node in the grammar, e.g. "IDENT" or "Rule". */
    private final String name;

    /** Attributes set by visitors, created on first use. */
    private Map<String, Object> attributes = null;

    protected Node(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the serial of a leaf's terminal, or 0 for an inner node
     */
    public int getType() {
        return 0;
    }

    /**
     * @return the text of a leaf's token, or null for an inner node
     */
    public String getLexeme() {
        return null;
    }

    public abstract Position getPosition();

    public Object getAttribute(String key) {
        return attributes == null ? null : attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new HashMap<String, Object>();
        }
        attributes.put(key, value);
    }

    public String getString(String key) {
        return (String) getAttribute(key);
    }

    /**
     * Call the visit method of this node's class.
     */
    public abstract void accept(Visitor visitor);

    /**
     * A copy of this node without attributes.
     */
    public Node copy() {
        try {
            Node result = (Node) clone();
            result.attributes = null;
            return result;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
