package com.landavex.javapg.util.intset;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Numbers integer sets: each distinct set gets the next id, starting at 0.
 */
public class IntegerSetManager {
    private final List<IntegerSet> sets = new ArrayList<IntegerSet>();

    /**
     * Get the id of a set equal to the given one, registering the given set under the next id if
     * there is none.
     */
    public int map(IntegerSet set) {
        int id = sets.indexOf(set);
        if (id == -1) {
            id = sets.size();
            sets.add(set);
        }
        return id;
    }

    public IntegerSet map(int id) {
        return sets.get(id);
    }

    public int size() {
        return sets.size();
    }

    /**
     * Split the union of all sets into the fewest disjoint classes such that every set held here
     * is a union of classes. Two members fall into one class exactly when they belong to the same
     * sets. The classes are numbered in the order of their smallest members.
     */
    public IntegerSetManager separate() {
        // Every range starts an interval at its first member and one after its last member.
        TreeSet<Long> bounds = new TreeSet<Long>();
        for (IntegerSet set : sets) {
            Iterator<IntegerRange> iter = set.rangeIterator();
            while (iter.hasNext()) {
                IntegerRange r = iter.next();
                bounds.add((long) r.getFrom());
                bounds.add(r.getTo() + 1L);
            }
        }
        long[] starts = new long[bounds.size()];
        int n = 0;
        for (long b : bounds) {
            starts[n++] = b;
        }
        // Between two consecutive bounds no set changes, so each interval has one membership.
        BitSet[] members = new BitSet[Math.max(0, n - 1)];
        for (int k = 0; k < members.length; k++) {
            members[k] = new BitSet();
        }
        for (int s = 0; s < sets.size(); s++) {
            Iterator<IntegerRange> iter = sets.get(s).rangeIterator();
            int k = 0;
            while (iter.hasNext()) {
                IntegerRange r = iter.next();
                while (starts[k] < r.getFrom()) {
                    k++;
                }
                while (k < members.length && starts[k] <= r.getTo()) {
                    members[k++].set(s);
                }
            }
        }
        Map<BitSet, IntegerSet> classes = new LinkedHashMap<BitSet, IntegerSet>();
        for (int k = 0; k < members.length; k++) {
            if (members[k].isEmpty()) {
                continue;
            }
            IntegerSet cls = classes.get(members[k]);
            if (cls == null) {
                cls = sets.get(members[k].nextSetBit(0)).createEmpty();
                classes.put(members[k], cls);
            }
            cls.add((int) starts[k], (int) (starts[k + 1] - 1));
        }
        IntegerSetManager result = new IntegerSetManager();
        result.sets.addAll(classes.values());
        return result;
    }

    /**
     * Merge set j into set i and drop j, so the ids above j move down by one.
     */
    public void join(int i, int j) {
        IntegerSet merged = sets.get(i).copy();
        merged.add(sets.get(j));
        sets.set(i, merged);
        sets.remove(j);
    }
}
