package com.landavex.javapg.util.intset;

/**
 * A set of characters; its complement is taken among the characters 0 to 0xFFFF.
 */
public class CharacterSet extends IntegerSet {
    public CharacterSet() {
        super(0, 0xFFFF);
    }
}
