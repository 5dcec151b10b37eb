package com.landavex.javapg.util.intset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A set of integers kept as a list of ranges, sorted in ascending order. No two ranges overlap or
 * touch, so equal sets have equal lists.
 */
public class IntegerSet implements Cloneable {
    /** The smallest and largest member of the universe in which complements are taken. */
    private final int min;
    private final int max;

    /** The ranges of this set in ascending order. */
    private List<IntegerRange> ranges = new ArrayList<IntegerRange>();

    /**
     * Construct an empty set whose complement is taken among all integers.
     */
    public IntegerSet() {
        this(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    protected IntegerSet(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public void add(int c) {
        add(c, c);
    }

    /**
     * Add all integers from {@code from} up to and including {@code to}. Ranges that overlap or
     * touch the new one are merged into it.
     */
    public void add(int from, int to) {
        int i = 0;
        while (i < ranges.size() && (long) ranges.get(i).getTo() + 1 < from) {
            i++;
        }
        while (i < ranges.size() && ranges.get(i).getFrom() - 1L <= to) {
            IntegerRange r = ranges.remove(i);
            from = Math.min(from, r.getFrom());
            to = Math.max(to, r.getTo());
        }
        ranges.add(i, new IntegerRange(from, to));
    }

    public void add(IntegerSet other) {
        for (IntegerRange r : other.ranges) {
            add(r.getFrom(), r.getTo());
        }
    }

    public void remove(int c) {
        remove(c, c);
    }

    /**
     * Remove all integers from {@code from} up to and including {@code to}, splitting a range that
     * reaches over both ends.
     */
    private void remove(int from, int to) {
        List<IntegerRange> result = new ArrayList<IntegerRange>(ranges.size() + 1);
        for (IntegerRange r : ranges) {
            if (r.getTo() < from || r.getFrom() > to) {
                result.add(r);
                continue;
            }
            if (r.getFrom() < from) {
                result.add(new IntegerRange(r.getFrom(), from - 1));
            }
            if (r.getTo() > to) {
                result.add(new IntegerRange(to + 1, r.getTo()));
            }
        }
        ranges = result;
    }

    public void remove(IntegerSet other) {
        for (IntegerRange r : other.ranges) {
            remove(r.getFrom(), r.getTo());
        }
    }

    public boolean contains(int c) {
        int lo = 0;
        int hi = ranges.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            IntegerRange r = ranges.get(mid);
            if (c < r.getFrom()) {
                hi = mid - 1;
            } else if (c > r.getTo()) {
                lo = mid + 1;
            } else {
                return true;
            }
        }
        return false;
    }

    public boolean empty() {
        return ranges.isEmpty();
    }

    /**
     * The smallest member; the set must not be empty.
     */
    public int first() {
        return ranges.get(0).getFrom();
    }

    /**
     * The largest member; the set must not be empty.
     */
    public int last() {
        return ranges.get(ranges.size() - 1).getTo();
    }

    public Iterator<IntegerRange> rangeIterator() {
        return Collections.unmodifiableList(ranges).iterator();
    }

    public IntegerSet createIntersection(IntegerSet other) {
        IntegerSet result = createEmpty();
        int i = 0;
        int j = 0;
        while (i < ranges.size() && j < other.ranges.size()) {
            IntegerRange a = ranges.get(i);
            IntegerRange b = other.ranges.get(j);
            int from = Math.max(a.getFrom(), b.getFrom());
            int to = Math.min(a.getTo(), b.getTo());
            if (from <= to) {
                result.ranges.add(new IntegerRange(from, to));
            }
            // The range that ends first cannot meet any later range of the other set.
            if (a.getTo() < b.getTo()) {
                i++;
            } else {
                j++;
            }
        }
        return result;
    }

    /**
     * The members of the universe that are not in this set.
     */
    public IntegerSet createComplement() {
        IntegerSet result = createEmpty();
        long next = min;
        for (IntegerRange r : ranges) {
            if (r.getFrom() > next) {
                result.ranges.add(new IntegerRange((int) next, r.getFrom() - 1));
            }
            next = r.getTo() + 1L;
        }
        if (next <= max) {
            result.ranges.add(new IntegerRange((int) next, max));
        }
        return result;
    }

    /**
     * A copy of the same class as this set.
     */
    public IntegerSet copy() {
        IntegerSet result = createEmpty();
        result.ranges.addAll(ranges);
        return result;
    }

    /**
     * An empty set of the same class as this set.
     */
    IntegerSet createEmpty() {
        try {
            IntegerSet result = (IntegerSet) super.clone();
            result.ranges = new ArrayList<IntegerRange>();
            return result;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntegerSet && ranges.equals(((IntegerSet) other).ranges);
    }

    @Override
    public int hashCode() {
        return ranges.hashCode();
    }
}
