package com.landavex.javapg.runtime.lexer;

/**
 * The terminal a lexer returns for a match.
 */
public class Token {
    private final int terminal;

    public Token(int terminal) {
        this.terminal = terminal;
    }

    /**
     * @param lexeme the text that was matched
     * @return the value the lexer returns for it
     */
    public int getTerminal(String lexeme) {
        return terminal;
    }
}
