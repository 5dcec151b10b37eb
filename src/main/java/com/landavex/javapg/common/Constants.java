package com.landavex.javapg.common;

/**
 * Holds shared string constants, so implementing classes can use them without qualification.
 */
public interface Constants {

    public static final String BOL = "bol";

    /* node attribute: the terminal that a token declaration or keyword group defines */
    public static final String TERMINAL = "terminal";

    /* node attribute: the character, string, character set or automaton a node stands for */
    public static final String VALUE = "value";

    /* node attribute: the token type of a token declaration's modifier */
    public static final String MODIFIER ="mod";
    
    /* name of packages used in generated code */
    public static final String TREE_PKG = "com.landavex.javapg.runtime.tree";
    /**
     * These names are written into generated code, so they must match where the runtime classes
     * actually live.
     */
    public static final String PARSER_PKG = "com.landavex.javapg.runtime.parser";
    public static final String LALR_PKG = "com.landavex.javapg.runtime.lalr";
    public static final String LEXER_PKG = "com.landavex.javapg.runtime.lexer";
    public static final String MSG_PKG = "com.landavex.javapg.runtime.messaging";
    
    /* project name */
    public static final String PG_NAME = "JavaPG";
}
