/*
 * PGenLexer.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated;

import com.landavex.javapg.runtime.lexer.*;

/**
 * Every table the grammar-file lexer needs is static data passed to DFALexer in the constructor,
 * so the superclass does the matching; this class adds only two tests on token codes.
 */
public class PGenLexer extends DFALexer
{
    /**
     * Codes start at 2 because codes 0 and 1 are the end-of-input and error names at the head of
     * literals, and each code is the index of its name there, e.g. IDENT = 2 gives "IDENT". The
     * trailing tags mark 2–5 VARIABLE and 6–21 PRECIOUS, the ranges that isVariable and isPrecious
     * test.
     */
    public static final int IDENT = 2; // VARIABLE
    public static final int PREDEF = 3; // VARIABLE
    public static final int CHAR = 4; // VARIABLE
    public static final int STRING = 5; // VARIABLE
    /**
     * Codes 6 to 16 belong to keywords: no state yields them, and they are reached only through
     * kw_IDENT, as "skip" gives KWSKIP = 6.
     */
    public static final int KWSKIP = 6; // PRECIOUS
    public static final int KWERROR = 7; // PRECIOUS
    public static final int TOKEN = 8; // PRECIOUS
    public static final int ANY = 9; // PRECIOUS
    public static final int VARIABLE = 10; // PRECIOUS
    public static final int PRECIOUS = 11; // PRECIOUS
    public static final int WEAK = 12; // PRECIOUS
    public static final int DELETABLE = 13; // PRECIOUS
    public static final int IGNORABLE = 14; // PRECIOUS
    public static final int INSENSITIVE = 15; // PRECIOUS
    public static final int START = 16; // PRECIOUS
    /**
     * Codes 17 to 21 are yielded by states 11 to 15, one each in order, and 21 is the last code
     * isPrecious accepts.
     */
    public static final int ASTERISK = 17; // PRECIOUS
    public static final int ATBOL = 18; // PRECIOUS
    public static final int OPT = 19; // PRECIOUS
    public static final int PLUS = 20; // PRECIOUS
    public static final int AT = 21; // PRECIOUS
    /**
     * From here on the codes carry no tag, so both tests return false; 22 to 28 are keywords
     * again, and 29 to 39 come from states 16 to 26, though not in code order.
     */
    public static final int CHARSET = 22;
    public static final int LEXER = 23;
    public static final int GROUP = 24;
    public static final int PARSER = 25;
    public static final int TOKENS = 26;
    public static final int PACKAGE = 27;
    public static final int VISITOR = 28;
    public static final int DOTDOT = 29;
    public static final int MINUS = 30;
    public static final int DOT = 31;
    public static final int SEMI = 32;
    public static final int COMMA = 33;
    public static final int LPAREN = 34;
    public static final int RPAREN = 35;
    public static final int LBRACE = 36;
    public static final int RBRACE = 37;
    public static final int BAR = 38;
    public static final int EQ = 39;

    /**
     * Indexed by a character code below 128, giving one of the 26 columns, 0 to 25, of the state
     * rows; the trailing comments show the printable characters each group of 16 covers.
     */
    private static final byte[] basicMap=
    {
         0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  2,  1,  1,  2,  0,  0,   // 
         0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  0,  1,  1,  1,  1,   // 
         1,  0,  3,  0,  4,  0,  0,  5,  6,  7,  8,  9, 10, 11, 12, 13,   //  !"#$%&'()*+,-./
        14, 14, 14, 14, 14, 14, 14, 14, 14, 14,  0, 15,  0, 16,  0, 17,   // 0123456789:;<=>?
        18, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19,   // @ABCDEFGHIJKLMNO
        19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19,  0, 20,  0, 21, 19,   // PQRSTUVWXYZ[\]^_
         0, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19,   // `abcdefghijklmno
        19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 19, 22, 23, 24,  0,  0    // pqrstuvwxyz{|}~
    };

    /**
     * Continues where basicMap's 128 entries stop: values come in triples whose first two numbers
     * form contiguous inclusive ranges from 128 to 65535, so every char value has a column, and
     * whose third is a column within 0 to 25.
     */
    private static final char [] rangeList =
    {
        128, 159, 0,
        160, 160, 1,
        161, 5759, 0,
        5760, 5760, 1,
        5761, 8191, 0,
        8192, 8202, 1,
        8203, 8231, 0,
        8232, 8233, 25,
        8234, 8238, 0,
        8239, 8239, 1,
        8240, 8286, 0,
        8287, 8287, 1,
        8288, 12287, 0,
        12288, 12288, 1,
        12289, 65535, 0
    };

    //                                    0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19  20  21  22  23  24  25
    private final static byte[] st0  = { -1, 27, 27,  8,  2,  4, 21, 22, 11, 14, 20, 18, 16, 28, -1, 19, 26, 13, 15,  1, -1, 12, 23, 25, 24, 27 };
    /**
     * Row stN belongs to states[N] and has one entry per column; an entry is the index of the next
     * state in states, or -1 where none exists. States without a row pass null instead.
     */
    private final static byte[] st1  = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  1, -1, -1, -1, -1,  1, -1, -1, -1, -1, -1, -1 };
    private final static byte[] st2  = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  3, -1, -1, -1, -1, -1, -1 };
    private final static byte[] st3  = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,  3, -1, -1, -1, -1,  3, -1, -1, -1, -1, -1, -1 };
    private final static byte[] st4  = {  5,  5, -1,  5,  5, -1,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  7,  5,  5,  5,  5,  5 };
    private final static byte[] st5  = {  5,  5, -1,  5,  5,  6,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  7,  5,  5,  5,  5,  5 };
    private final static byte[] st7  = {  5,  5, -1,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5,  5, -1 };
    private final static byte[] st8  = {  8,  8, -1, 10,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  9,  8,  8,  8,  8,  8 };
    private final static byte[] st9  = {  8,  8, -1,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8,  8, -1 };
    private final static byte[] st16 = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 17, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static byte[] st27 = { -1, 27, 27, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 27 };
    private final static byte[] st28 = { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 29, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 };
    private final static byte[] st29 = { 29, 29, -1, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, 29, -1 };

    /**
     * The 18 words handed to the KeywordToken of state 1, the only state that yields IDENT, each
     * paired with the code it takes instead; they are listed alphabetically.
     */
    public final static Keyword[] kw_IDENT =
    {
        new Keyword("any", ANY),
        new Keyword("charset", CHARSET),
        new Keyword("deletable", DELETABLE),
        new Keyword("error", KWERROR),
        new Keyword("group", GROUP),
        new Keyword("ignorable", IGNORABLE),
        new Keyword("insensitive", INSENSITIVE),
        new Keyword("lexer", LEXER),
        new Keyword("package", PACKAGE),
        new Keyword("parser", PARSER),
        new Keyword("precious", PRECIOUS),
        new Keyword("skip", KWSKIP),
        new Keyword("start", START),
        new Keyword("token", TOKEN),
        new Keyword("tokens", TOKENS),
        new Keyword("variable", VARIABLE),
        new Keyword("visitor", VISITOR),
        new Keyword("weak", WEAK)
    };

    /**
     * Indexed by state number, the numbers the rows refer to, so moving an entry breaks every row
     * entry pointing at it. Each ByteState pairs its row, or null, with the token it yields, or
     * null; states 27 and 29 yield SKIP_TOKEN, which this class does not declare.
     */
    private final static State[] states =
    {
        new ByteState(st0, null),
        new ByteState(st1, new KeywordToken(IDENT, kw_IDENT, false)),
        new ByteState(st2, null),
        new ByteState(st3, new Token(PREDEF)),
        new ByteState(st4, null),
        new ByteState(st5, null),
        new ByteState(null, new Token(CHAR)),
        new ByteState(st7, null),
        new ByteState(st8, null),
        new ByteState(st9, null),
        new ByteState(null, new Token(STRING)),
        new ByteState(null, new Token(ASTERISK)),
        new ByteState(null, new Token(ATBOL)),
        new ByteState(null, new Token(OPT)),
        new ByteState(null, new Token(PLUS)),
        new ByteState(null, new Token(AT)),
        new ByteState(st16, new Token(DOT)),
        new ByteState(null, new Token(DOTDOT)),
        new ByteState(null, new Token(MINUS)),
        new ByteState(null, new Token(SEMI)),
        new ByteState(null, new Token(COMMA)),
        new ByteState(null, new Token(LPAREN)),
        new ByteState(null, new Token(RPAREN)),
        new ByteState(null, new Token(LBRACE)),
        new ByteState(null, new Token(RBRACE)),
        new ByteState(null, new Token(BAR)),
        new ByteState(null, new Token(EQ)),
        new ByteState(st27, new Token(SKIP_TOKEN)),
        new ByteState(st28, null),
        new ByteState(st29, new Token(SKIP_TOKEN))
    };

    /**
     * One display name per code 0 to 39 at the index equal to the code: variable tokens by
     * constant name, fixed ones quoted, e.g. DOTDOT = 29 gives "'..'".
     */
    private final static String[] literals =
    {
        "'<eof>'",
        "'<error>'",
        "IDENT",
        "PREDEF",
        "CHAR",
        "STRING",
        "'skip'",
        "'error'",
        "'token'",
        "'any'",
        "'variable'",
        "'precious'",
        "'weak'",
        "'deletable'",
        "'ignorable'",
        "'insensitive'",
        "'start'",
        "'*'",
        "'^'",
        "'?'",
        "'+'",
        "'@'",
        "'charset'",
        "'lexer'",
        "'group'",
        "'parser'",
        "'tokens'",
        "'package'",
        "'visitor'",
        "'..'",
        "'-'",
        "'.'",
        "';'",
        "','",
        "'('",
        "')'",
        "'{'",
        "'}'",
        "'|'",
        "'='"
    };

    /**
     * All instances share the static tables, which the constructor passes on unchanged with two
     * zero arguments.
     */
    public PGenLexer()
    {
        super(states, 0, 0, basicMap, rangeList, literals);
    }

    /**
     * True only for codes 2 to 5, IDENT, PREDEF, CHAR and STRING: isVariable(4) is true,
     * isVariable(6) false.
     */
    public boolean isVariable(int token)
    {
        return token >= 2 && token <= 5;
    }

    /**
     * True for 2 to 21, which takes in the four variable codes too; false for 0, 1 and 22 to 39,
     * e.g. CHARSET = 22.
     */
    public boolean isPrecious(int token)
    {
        return token >= 2 && token <= 21;
    }
}
