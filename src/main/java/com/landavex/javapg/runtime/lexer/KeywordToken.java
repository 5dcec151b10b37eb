package com.landavex.javapg.runtime.lexer;

import java.util.HashMap;
import java.util.Map;

/**
 * A token whose matches may be keywords: a matched keyword gives the keyword's value, any other
 * text gives the terminal.
 */
public class KeywordToken extends Token {
    private final Map<String, Integer> keywords = new HashMap<String, Integer>();
    private final boolean insensitive;

    /**
     * @param insensitive whether the text is lower-cased before it is looked up; the keywords are
     * then given in lower case
     */
    public KeywordToken(int terminal, Keyword[] keywords, boolean insensitive) {
        super(terminal);
        for (Keyword kw : keywords) {
            this.keywords.put(kw.getText(), kw.getValue());
        }
        this.insensitive = insensitive;
    }

    @Override
    public int getTerminal(String lexeme) {
        Integer value = keywords.get(insensitive ? lexeme.toLowerCase() : lexeme);
        return value == null ? super.getTerminal(lexeme) : value;
    }
}
