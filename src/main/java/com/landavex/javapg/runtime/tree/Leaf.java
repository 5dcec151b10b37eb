package com.landavex.javapg.runtime.tree;

import com.landavex.javapg.runtime.messaging.Position;

/**
 * A node for a token: its terminal's serial, its text and its position.
 */
public abstract class Leaf extends Node {
    private final int type;
    private String lexeme = null;
    private Position position = null;

    protected Leaf(String name, int type) {
        super(name);
        this.type = type;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getLexeme() {
        return lexeme;
    }

    @Override
    public Position getPosition() {
        return position;
    }

    /**
     * Set the token this leaf stands for.
     */
    public void setToken(String lexeme, Position position) {
        this.lexeme = lexeme;
        this.position = position;
    }
}
