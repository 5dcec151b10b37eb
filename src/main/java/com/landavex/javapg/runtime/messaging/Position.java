package com.landavex.javapg.runtime.messaging;

/**
 * The line and column of a token in its source, both counted from 1.
 */
public class Position {
    private final int line;
    private final int column;

    public Position(int line, int column) {
        this.line = line;
        this.column = column;
    }

    public int getLine() {
        return line;
    }

    public int getColumn() {
        return column;
    }

    @Override
    public String toString() {
        return "line " + line + ", column " + column;
    }
}
