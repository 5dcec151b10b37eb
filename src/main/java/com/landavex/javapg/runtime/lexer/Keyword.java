package com.landavex.javapg.runtime.lexer;

/**
 * A keyword and the value a lexer returns for it.
 */
public class Keyword {
    private final String text;
    private final int value;

    public Keyword(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
