package com.landavex.javapg.runtime.lexer;

/**
 * A state whose transitions are a byte array indexed by character class; -1 means none.
 */
public class ByteState extends State {
    private final byte[] map;

    /**
     * @param map the target state for each character class, or null if there is no transition
     * @param token what the lexer returns when a match ends here, or null
     */
    public ByteState(byte[] map, Token token) {
        super(token);
        this.map = map;
    }

    @Override
    public int getNext(int charClass) {
        return map == null ? -1 : map[charClass];
    }
}
