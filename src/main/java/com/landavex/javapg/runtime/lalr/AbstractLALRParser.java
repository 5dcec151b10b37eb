package com.landavex.javapg.runtime.lalr;

import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Node;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the tables of a generated LALR(1) parser and builds the syntax tree.
 * <p>
 * An action row is a run of pairs (terminal serial, action) followed by -1 and the default
 * action. An action, read as an unsigned 16-bit value, is {@code 0x4000|s} to shift to state s,
 * {@code 0x8000|r} to reduce by reduction r, {@code 0xC000} to accept and 0 for an error. A goto
 * row has the same layout with pairs (from state, to state). The reduction table holds a triple
 * per reduction: the node slot or -1, the goto row and the length of the right-hand side.
 */
public abstract class AbstractLALRParser {
    private static final int SHIFT = 0x4000;
    private static final int REDUCE = 0x8000;
    private static final int ACCEPT = 0xC000;

    private final Class<? extends ILexer> lexerClass;
    private final MessageReporter reporter;
    private final Node[] nodes;
    private final short[][] stateActions;
    private final short[][] gotoTable;
    private final short[] reductionTable;

    /**
     * @param nodes one prototype per node slot: the slots of the precious and variable terminals
     * (serial - 2) come first, then those of the node classes
     */
    protected AbstractLALRParser(Class<? extends ILexer> lexerClass, MessageReporter rep, Node[] nodes,
            short[][] stateActions, short[][] gotoTable, short[] reductionTable) {
        this.lexerClass = lexerClass;
        this.reporter = rep;
        this.nodes = nodes;
        this.stateActions = stateActions;
        this.gotoTable = gotoTable;
        this.reductionTable = reductionTable;
    }

    /**
     * Parse the input.
     * @return the root of the syntax tree, or null after a syntax error, which is reported
     */
    public Node parse(Reader reader) {
        ILexer lexer;
        try {
            lexer = lexerClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the lexer " + lexerClass.getName(), e);
        }
        lexer.setReader(reader);
        lexer.setReporter(reporter);

        // The nodes of each stack entry: a leaf, an inner node, or the spliced nodes of an
        // auxiliary non-terminal.
        List<Integer> states = new ArrayList<Integer>();
        List<List<Node>> values = new ArrayList<List<Node>>();
        states.add(0);
        values.add(new ArrayList<Node>());
        int terminal = resolve(states, lexer.nextToken());
        while (true) {
            int state = states.get(states.size() - 1);
            int action = lookup(stateActions[state], terminal) & 0xFFFF;
            if (action == ACCEPT) {
                return values.get(values.size() - 1).get(0);
            } else if ((action & SHIFT) != 0) {
                List<Node> value = new ArrayList<Node>(1);
                if (lexer.isVariable(terminal) || lexer.isPrecious(terminal)) {
                    Leaf leaf = (Leaf) nodes[terminal - 2].copy();
                    leaf.setToken(lexer.getLexeme(), lexer.getPosition());
                    value.add(leaf);
                }
                states.add(action & ~SHIFT);
                values.add(value);
                terminal = resolve(states, lexer.nextToken());
            } else if ((action & REDUCE) != 0) {
                int r = 3 * (action & ~REDUCE);
                int slot = reductionTable[r];
                int length = reductionTable[r + 2];
                List<Node> popped = new ArrayList<Node>();
                for (int i = values.size() - length; i < values.size(); i++) {
                    popped.addAll(values.get(i));
                }
                values.subList(values.size() - length, values.size()).clear();
                List<Node> value = popped;
                if (slot != -1) {
                    InnerNode node = (InnerNode) nodes[slot].copy();
                    for (Node child : popped) {
                        node.addChild(child);
                    }
                    value = new ArrayList<Node>(1);
                    value.add(node.isDeletable() && node.size() == 1 ? node.getChildAt(0) : node);
                }
                reduce(states, r);
                values.add(value);
            } else {
                String found = lexer.getLiteral(terminal);
                if (lexer.isVariable(terminal)) {
                    found += " \"" + lexer.getLexeme() + "\"";
                }
                reporter.writeSafe(2, lexer.getPosition(), "SyntaxError", found);
                return null;
            }
        }
    }

    /**
     * Pop the right-hand side of reduction r (its offset in the reduction table) off the states
     * and push the goto target.
     */
    private void reduce(List<Integer> states, int r) {
        states.subList(states.size() - reductionTable[r + 2], states.size()).clear();
        int from = states.get(states.size() - 1);
        states.add((int) lookup(gotoTable[reductionTable[r + 1]], from));
    }

    /**
     * A weak keyword, {@code keyword | (owner << 12)}, is the keyword where the parser can shift
     * it after the reductions it makes first, and its owner elsewhere. The reductions are tried on
     * a copy of the states.
     */
    private int resolve(List<Integer> states, int token) {
        if (token < (1 << 12)) {
            return token;
        }
        int keyword = token & 0xFFF;
        List<Integer> stack = new ArrayList<Integer>(states);
        while (true) {
            int action = lookup(stateActions[stack.get(stack.size() - 1)], keyword) & 0xFFFF;
            if (action == 0) {
                return token >> 12;
            } else if (action == ACCEPT || (action & REDUCE) == 0) {
                return keyword;
            }
            reduce(stack, 3 * (action & ~REDUCE));
        }
    }

    /**
     * @return the value of the first pair for key, or the default at the end of the row
     */
    private static short lookup(short[] row, int key) {
        int i = 0;
        while (row[i] != -1 && row[i] != key) {
            i += 2;
        }
        return row[i + 1];
    }
}
