/*
 * Checks lexers generated from small grammars: each test runs the generator on grammar text,
 * compiles the output and then scans or parses a string, comparing token serials, lexemes,
 * positions, trees and messages with fixed expectations. The first test drives the loaded lexer
 * class directly through ILexer and reads token serials from its static fields by reflection. The
 * other tests use Generated helpers that build a tree or parse result and report through the
 * shared reporter, so the text written to errors can be checked afterwards.
 */
package com.landavex.javapg.runtime.lexer;

import com.landavex.javapg.Generated;
import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DFALexerTest {
    /**
     * Collects every message written through reporter; each test gets a fresh instance, so it is
     * empty when a test starts.
     */
    private final ByteArrayOutputStream errors = new ByteArrayOutputStream();
    private final MessageBuilder reporter = new MessageBuilder("com.landavex.javapg.Messages",
            new MessagePrinter(errors));

    /**
     * BEGIN matches "Begin" because the group is insensitive, HASH needs line start (^), and the
     * error pattern turns an unterminated string into an error token instead of an illegal
     * character.
     */
    private static final String GRAMMAR = String.join("\n",
            "package lex;",
            "lexer LexLexer",
            "{",
            "    charset Letter = 'a'..'z' | 'A'..'Z';",
            "    insensitive group NAME = Letter+",
            "    {",
            "        BEGIN = \"begin\";",
            "        weak END = \"end\";",
            "    }",
            "    HASH = ^ '#' Letter*;",
            "    EURO = '\\u20ac' ('0'..'9')+;",
            "    STR = '\"' Letter* '\"';",
            "    error '\"' Letter*;",
            "    BACKSLASH = '\\\\';",
            "    skip (' ' | '\\n')+;",
            "}",
            "parser LexParser",
            "{",
            "    visitor LexVisitor;",
            "    Text = (NAME | BEGIN | END | HASH | EURO | STR | BACKSLASH)*;",
            "}");

    @Test
    void generatedLexerGivesSerialsLexemesAndPositions() throws Exception {
        Generated gen = Generated.run(GRAMMAR);
        // A non-zero status fails the test and shows the generator's output as the reason.
        assertEquals(0, gen.status, gen.output);
        Class<?> lexerClass = gen.compile().loadClass("lex.LexLexer");
        ILexer lexer = (ILexer) lexerClass.getConstructor().newInstance();
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        lexer.setReporter(new MessageBuilder("com.landavex.javapg.Messages", new MessagePrinter(messages)));
        lexer.setReader(new StringReader("Begin foo\n#dir end \u20ac42 \"ok\" \"bad #"));

        List<String> tokens = new ArrayList<String>();
        int token;
        // The do-while records the EOF token too, so the expected list ends with it and its empty
        // lexeme (hence two spaces).
        do {
            token = lexer.nextToken();
            tokens.add(token + " " + lexer.getLexeme() + " " + lexer.getPosition().getLine() + ":"
                    + lexer.getPosition().getColumn());
        } while (token != ILexer.EOF_TOKEN);

        int name = lexerClass.getField("NAME").getInt(null);
        // The expected serial for the weak END keeps END's own serial in the low 12 bits and has
        // NAME's serial shifted above them.
        int weakEnd = lexerClass.getField("END").getInt(null) | (name << 12);
        assertEquals(List.of(
                lexerClass.getField("BEGIN").get(null) + " Begin 1:1",
                name + " foo 1:7",
                lexerClass.getField("HASH").get(null) + " #dir 2:1",
                weakEnd + " end 2:6",
                lexerClass.getField("EURO").get(null) + " \u20ac42 2:10",
                lexerClass.getField("STR").get(null) + " \"ok\" 2:14",
                ILexer.ERROR_TOKEN + " \"bad 2:19",
                ILexer.EOF_TOKEN + "  2:25"), tokens);
        // getLiteral gives the keyword's text in single quotes.
        assertEquals("'\\'", lexer.getLiteral(lexerClass.getField("BACKSLASH").getInt(null)));
        // '#' starts a HASH only at the beginning of a line.
        assertEquals("Error at line 2, column 24: Illegal character '#'.\n", messages.toString());
    }

    @Test
    void anOptionalGroupIsSkippedOnlyWhole() throws Exception {
        Generated gen = Generated.run(Generated.grammar("opt", "charset Digit = '0'..'9'; charset Letter = 'a'..'z';"
                + " variable NUMBER = Digit+; variable WORD = (Digit+ ':')? Letter+; variable TAG = ('#' Digit+)? '!';"
                + " skip $Whitespace+;", "start S = (NUMBER | WORD | TAG)*;"));
        // The optional group is taken whole or not at all: "12ab" has no ':' so it splits into
        // NUMBER 12 and WORD ab, and "3!" lacks '#' so it gives NUMBER 3 then TAG "!".
        assertEquals("S(WORD:12:ab@1:1 WORD:cd@1:7 NUMBER:12@1:10 WORD:ab@1:12 TAG:#12!@1:15 TAG:!@1:20 NUMBER:3@1:22 "
                + "TAG:!@1:23)", gen.tree("opt", "12:ab cd 12ab #12! ! 3!", reporter));
    }

    @Test
    void anyCharacterTakesPartInTheLongestMatch() throws Exception {
        Generated gen = Generated.run(Generated.grammar("at", "variable T = 'c'+ @; SEMI = \";\";"
                + " skip ($Whitespace | \"//\" @*)+;", "start S = (T | SEMI)*;"));
        assertEquals("S(T:cc@1:1 T:cccx@2:1 SEMI:;@2:5 SEMI:;@3:1)",
                gen.tree("at", "cc\ncccx;// comment ; here\n;", reporter));
        assertEquals("", errors.toString());
    }

    @Test
    void aPatternThatCanMatchSeveralTextsIsVariableAndASequenceKeepsItsWholeText() throws Exception {
        Generated gen = Generated.run(Generated.grammar("var", "charset Letter = 'a'..'z'; CH = '\\'' Letter '\\'';"
                + " D = '0'..'9'; ARROW = \"-\" \">\"; PLUS = \"+\"; skip $Whitespace+;",
                "precious PLUS;\nstart S = (CH | D | ARROW | PLUS)*;"));
        // Only CH, D and the precious PLUS appear in the tree; ARROW is matched without showing
        // up.
        assertEquals("S(CH:'a'@1:1 D:7@1:5 PLUS:+@1:10)", gen.tree("var", "'a' 7 -> +", reporter));
        String lexer = Files.readString(gen.dir.resolve("var/L.java"));
        // CH and D can match several texts and are marked VARIABLE, while ARROW's two-string
        // sequence keeps its whole text '->' as its literal.
        assertTrue(lexer.contains("CH = 2; // VARIABLE\n") && lexer.contains("D = 3; // VARIABLE\n")
                && lexer.contains("\"'->'\""), lexer);
    }

    @Test
    void aNameGivenSeveralPatternsKeepsItsNameInMessages() throws Exception {
        Generated gen = Generated.run(Generated.grammar("names", "MUL = \"*\"; MUL = \"x\"; A = \"a\"; A = \"b\";"
                + " group ID = ('a'..'z')+ { } skip ' '+;", "start S = (ID | A) (MUL (ID | A))*;"));
        // The group ID overlaps the two-pattern token A, and the generator warns that A wins.
        assertTrue(gen.output.contains(": ID matches the same input as A; A is taken.\n"), gen.output);
        assertNull(gen.parse("names.P", "*", reporter));
        // The syntax error names MUL even though MUL was defined by two patterns.
        assertEquals("Error at line 1, column 1: Syntax error at MUL \"*\".\n", errors.toString());
    }

    @Test
    void keywordTextsAreEscapedInTheLexer() throws Exception {
        Generated gen = Generated.run(Generated.grammar("esc", "group OPER = ('\\\\' | '\"' | '+')+"
                + " { BSL = \"\\\\\"; QQ = \"\\\"\\\"\"; } skip ' '+;", "start S = (OPER | BSL | QQ)*;"));
        // A lone backslash and "\"\"" are the keywords; two backslashes or "++" do not equal a
        // keyword and stay OPER, which needs the keyword texts to be escaped correctly in the
        // generated source.
        assertEquals("S(BSL:\\@1:1 QQ:\"\"@1:3 OPER:++@1:6 OPER:\\\\@1:9)",
                gen.tree("esc", "\\ \"\" ++ \\\\", reporter));
    }
}
