package com.landavex.javapg.runtime.lexer;

import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

/**
 * A lexer driven by the tables of a deterministic automaton. Each token is the longest match from
 * the current position; the match of a pattern that begins with ^ starts only at the beginning of
 * a line.
 */
public abstract class DFALexer implements ILexer {
    private final State[] states;
    private final int initial;
    private final int atBol;
    private final byte[] basicMap;
    private final char[] rangeList;
    private final String[] literals;

    private MessageReporter reporter;
    private char[] input = new char[0];
    private int offset = 0;
    private int line = 1;
    private int column = 1;
    private String lexeme = "";
    private Position position = new Position(1, 1);

    /**
     * @param states the states of the automaton
     * @param initial the id of the initial state
     * @param atBol the id of the initial state at the beginning of a line
     * @param basicMap the character class of each character below 128, -1 for none
     * @param rangeList for the characters from 128: triples of first, last character and class,
     * ordered by the first character
     * @param literals the literal of each terminal, indexed by serial
     */
    protected DFALexer(State[] states, int initial, int atBol, byte[] basicMap, char[] rangeList,
            String[] literals) {
        this.states = states;
        this.initial = initial;
        this.atBol = atBol;
        this.basicMap = basicMap;
        this.rangeList = rangeList;
        this.literals = literals;
    }

    @Override
    public void setReader(Reader reader) {
        StringBuilder b = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = reader.read(buffer)) != -1) {
                b.append(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        input = b.toString().toCharArray();
        offset = 0;
        line = 1;
        column = 1;
    }

    @Override
    public void setReporter(MessageReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public int nextToken() {
        while (true) {
            position = new Position(line, column);
            if (offset >= input.length) {
                lexeme = "";
                return EOF_TOKEN;
            }
            int state = atLineStart() ? atBol : initial;
            int end = -1;
            Token token = null;
            for (int i = offset; i < input.length; i++) {
                int cls = charClass(input[i]);
                state = (cls < 0) ? -1 : states[state].getNext(cls);
                if (state < 0) {
                    break;
                }
                if (states[state].getToken() != null) {
                    end = i + 1;
                    token = states[state].getToken();
                }
            }
            if (token == null) {
                reporter.writeSafe(2, position, "IllegalCharacter", "'" + input[offset] + "'");
                advance(offset + 1);
                continue;
            }
            lexeme = new String(input, offset, end - offset);
            advance(end);
            int result = token.getTerminal(lexeme);
            if (result != SKIP_TOKEN) {
                return result;
            }
        }
    }

    @Override
    public String getLexeme() {
        return lexeme;
    }

    @Override
    public Position getPosition() {
        return position;
    }

    @Override
    public String getLiteral(int token) {
        return literals[token];
    }

    private boolean atLineStart() {
        if (offset == 0) {
            return true;
        }
        char c = input[offset - 1];
        return c == '\n' || (c == '\r' && input[offset] != '\n');
    }

    /**
     * Move to the given offset, counting lines and columns; \n, \r\n and a lone \r end a line.
     */
    private void advance(int end) {
        for (; offset < end; offset++) {
            char c = input[offset];
            if (c == '\n' || (c == '\r' && (offset + 1 == input.length || input[offset + 1] != '\n'))) {
                line++;
                column = 1;
            } else {
                column++;
            }
        }
    }

    private int charClass(char c) {
        if (c < 128) {
            return basicMap[c];
        }
        int lo = 0;
        int hi = rangeList.length / 3 - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            if (c < rangeList[3 * mid]) {
                hi = mid - 1;
            } else if (c > rangeList[3 * mid + 1]) {
                lo = mid + 1;
            } else {
                return rangeList[3 * mid + 2];
            }
        }
        return -1;
    }
}
