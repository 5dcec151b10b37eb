/*
 * An immutable closed range of integers, from and to both included, that IntegerSet stores its
 * members in; equality and hash depend only on the two ends, so lists of ranges compare by value.
 */
package com.landavex.javapg.util.intset;

/**
 * A range of integers from {@link #getFrom()} up to and including {@link #getTo()}.
 */
public class IntegerRange {
    private final int from;
    private final int to;

    public IntegerRange(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntegerRange) {
            IntegerRange r = (IntegerRange) other;
            return r.from == from && r.to == to;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, the range 1 to 2 hashes to 31 * 1 + 2 = 33.
        return 31 * from + to;
    }
}
