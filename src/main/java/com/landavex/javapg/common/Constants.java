package com.landavex.javapg.common;

/**
 * Holds shared string constants, so implementing classes can use them without qualification.
 */
public interface Constants {

    public static final String BOL = "bol";

    /* marks terminal nodes, for use if TreeBuilder = AST */
    public static final String TERMINAL = "terminal";

    /* optional value used for optimized access to class members */
    public static final String VALUE = "value";

    /* marks nodes that cannot be traversed in both directions */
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
