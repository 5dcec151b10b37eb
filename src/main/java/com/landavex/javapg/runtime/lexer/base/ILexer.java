package com.landavex.javapg.runtime.lexer.base;

import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.Reader;

/**
 * What a parser needs of a lexer. Terminals are numbered by their serials; a weak keyword comes as
 * {@code keyword | (owner << 12)}, where owner is the terminal whose pattern matched it.
 */
public interface ILexer {
    public static final int EOF_TOKEN = 0;
    public static final int ERROR_TOKEN = 1;
    public static final int SKIP_TOKEN = -1;

    public void setReader(Reader reader);

    public void setReporter(MessageReporter reporter);

    /**
     * Read the next token.
     * @return the serial of its terminal, EOF_TOKEN at the end of the input
     */
    public int nextToken();

    /** @return the text of the last token */
    public String getLexeme();

    /** @return the position of the last token */
    public Position getPosition();

    /** @return the literal of the terminal with the given serial, e.g. 'if' or IDENT */
    public String getLiteral(int token);

    public boolean isVariable(int token);

    public boolean isPrecious(int token);
}
