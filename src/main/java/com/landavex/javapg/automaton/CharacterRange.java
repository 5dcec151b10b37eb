package com.landavex.javapg.automaton;

/**
 * Maintain a range of characters and the character class for that range.
 * <p>
 * This class is used to map characters to some class. The idea is
 * to provide a range of characters that starts at {@link #from}
 * up to and including {@link #to} and assign a character class {@link #cls}.
 * 
 */
public class CharacterRange {
    /**
     * Both bounds are inclusive. CharacterMapper only builds ranges at or above 128.
     */
    char from;
    char to;
    /**
     * Character class index, narrowed to short by CharacterMapper.
     */
    short cls;
    
    /**
     * Construct a new character range.
     * @param from the first character in the range
     * @param to the last character in the range
     * @param cls the datum associated to the range 
     */
    CharacterRange(char from, char to, short cls) {
        this.from = from;
        this.to = to;
        this.cls = cls;
    }
    
    /**
     * Get the datum associated to this range
     * (the index of a character class).
     * @return the datum associated to this range
     */
    public short getCls() {
        return cls;
    }
    
    /**
     * Get the first character in the range.
     * @return the first character in the range
     */
    public int getFrom() {
        // Widened to int, so callers compare it with int character values directly.
        return from;
    }
    
    /**
     * Get the last character in this range.
     * @return the last character in this range
     */
    public int getTo() {
        return to;
    }
}
