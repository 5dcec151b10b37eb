package com.landavex.javapg.runtime.lexer;

/**
 * A state of a DFA lexer.
 */
public abstract class State {
    private final Token token;

    /**
     * @param token what the lexer returns when a match ends here, or null
     */
    protected State(Token token) {
        this.token = token;
    }

    public Token getToken() {
        return token;
    }

    /**
     * @return the id of the state reached on a character of the given class, or -1
     */
    public abstract int getNext(int charClass);
}
