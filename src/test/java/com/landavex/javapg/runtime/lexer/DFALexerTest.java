package com.landavex.javapg.runtime.lexer;

import com.landavex.javapg.Generated;
import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DFALexerTest {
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
        assertEquals(0, gen.status, gen.output);
        Class<?> lexerClass = gen.compile().loadClass("lex.LexLexer");
        ILexer lexer = (ILexer) lexerClass.getConstructor().newInstance();
        ByteArrayOutputStream messages = new ByteArrayOutputStream();
        lexer.setReporter(new MessageBuilder("com.landavex.javapg.Messages", new MessagePrinter(messages)));
        lexer.setReader(new StringReader("Begin foo\n#dir end \u20ac42 \"ok\" \"bad #"));

        List<String> tokens = new ArrayList<String>();
        int token;
        do {
            token = lexer.nextToken();
            tokens.add(token + " " + lexer.getLexeme() + " " + lexer.getPosition().getLine() + ":"
                    + lexer.getPosition().getColumn());
        } while (token != ILexer.EOF_TOKEN);

        int name = lexerClass.getField("NAME").getInt(null);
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
        assertEquals("'\\'", lexer.getLiteral(lexerClass.getField("BACKSLASH").getInt(null)));
        // '#' starts a HASH only at the beginning of a line.
        assertEquals("Error at line 2, column 24: Illegal character '#'.\n", messages.toString());
    }
}
