/*
 * Runs the generator end to end through Generated and checks exit status, exact messages, written
 * files and, where they compile, their behaviour. One test regenerates the generator's own grammar
 * and compares each file with the sources under src/main/java; the parser is compared by its
 * tables, read by reflection. Other tests check that grammar errors leave no file written, that an
 * unused terminal only warns, that an external lexer class supplies the terminals, and that the
 * calculator example evaluates and reports.
 */
package com.landavex.javapg;

import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class JavaPGTest {
    /**
     * Root of the committed sources that the regenerated files must equal.
     */
    private static final Path COMMITTED = Paths.get("src/main/java");

    private static final String GRAMMAR = String.join("\n",
            "package small;",
            "lexer SmallLexer",
            "{",
            "    group NAME = ('a'..'z')+ { KW = \"kw\"; }",
            "    ignorable SEMI = \";\";",
            "    skip ' '+;",
            "}",
            "parser SmallParser",
            "{",
            "    visitor SmallVisitor;",
            "    List = (KW? NAME SEMI)+;",
            "}");

    /**
     * The null receiver of get only works for a static field; setAccessible lets private tables be
     * read.
     */
    private static Object table(Class<?> parser, String name) throws ReflectiveOperationException {
        Field field = parser.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    void pgenGrammarGivesBackItsOwnFrontEndAndParserTables() throws Exception {
        Generated gen = Generated.runFile("src/main/pgen/PGen.pg", Files.createTempDirectory("pgen"));
        assertEquals(0, gen.status, gen.output);
        assertEquals("Info: 0 error(s), 0 warning(s).\n", gen.output);

        String pkg = "com/landavex/javapg/generated/";
        for (String file : gen.files()) {
            assertTrue(Files.exists(COMMITTED.resolve(file)), file);
            if (!file.equals(pkg + "PGenParser.java")) {
                assertEquals(Files.readString(COMMITTED.resolve(file)), Files.readString(gen.dir.resolve(file)), file);
            }
        }
        try (var committed = Files.list(COMMITTED.resolve(pkg + "node"))) {
            // The written files number three more than the committed node classes.
            assertEquals(committed.count() + 3, gen.files().size());
        }

        // The generated parser is loaded apart from the committed one, which the tests see.
        gen.compile();
        // The parent is the platform loader, not the test loader, so PGenParser is not resolved to
        // the committed class; gen.dir is searched before target/classes, which supplies the
        // runtime classes.
        ClassLoader apart = new URLClassLoader(new URL[] { gen.dir.toUri().toURL(),
                Paths.get("target/classes").toUri().toURL() }, ClassLoader.getPlatformClassLoader());
        Class<?> generated = apart.loadClass("com.landavex.javapg.generated.PGenParser");
        Class<?> committed = com.landavex.javapg.generated.PGenParser.class;
        for (String name : new String[] { "actionTables", "stateActions", "gotoTable" }) {
            assertArrayEquals((short[][]) table(committed, name), (short[][]) table(generated, name), name);
        }
        assertArrayEquals((short[]) table(committed, "reductionTable"), (short[]) table(generated, "reductionTable"));
    }

    @Test
    void errorsInTheGrammarFileStopBeforeAnyFileIsWritten() throws Exception {
        // The inserted '=' lands on column 17: the four spaces and "List = (KW? " fill columns 1
        // to 16.
        Generated syntax = Generated.run(GRAMMAR.replace("List = (KW?", "List = (KW? ="));
        assertEquals(1, syntax.status);
        assertEquals("Error at line 11, column 17: Syntax error at '='.\nInfo: 1 error(s), 0 warning(s).\n",
                syntax.output);
        // files() gives an empty list both when the source directory is missing and when it holds
        // no Java file.
        assertEquals(0, syntax.files().size());

        // COLON starts at column 22, after "NAME " at columns 17 to 21.
        Generated undefined = Generated.run(GRAMMAR.replace("NAME SEMI", "NAME COLON"));
        assertEquals(1, undefined.status);
        assertTrue(undefined.output.contains("Error at line 11, column 22: COLON is not defined.\n"),
                undefined.output);
        assertEquals(0, undefined.files().size());

        // DOT follows ")+ " at column 29, so a name after a repetition is still located exactly.
        Generated afterRepetition = Generated.run(GRAMMAR.replace("SEMI)+;", "SEMI)+ DOT;"));
        assertEquals(1, afterRepetition.status);
        assertEquals("Error at line 11, column 29: DOT is not defined.\nInfo: 1 error(s), 0 warning(s).\n",
                afterRepetition.output);
        assertEquals(0, afterRepetition.files().size());

        Generated precious = Generated.run(GRAMMAR.replace("visitor SmallVisitor;", "visitor SmallVisitor; precious KWX;"));
        assertEquals(1, precious.status);
        assertTrue(precious.output.startsWith("Error at line 10, column 36: The terminal KWX is not defined.\n"),
                precious.output);
        assertEquals(0, precious.files().size());
    }

    @Test
    void anUnusedTerminalIsOnlyWarnedAbout() throws Exception {
        Generated gen = Generated.run(GRAMMAR.replace("KW = \"kw\";", "KW = \"kw\"; OTHER = \"other\";"));
        assertEquals(0, gen.status);
        assertEquals("Warning at line 4, column 43: The terminal OTHER is not used.\n"
                + "Info: 0 error(s), 1 warning(s).\n", gen.output);
        assertEquals(7, gen.files().size());
        gen.compile();
    }

    @Test
    void anExternalLexerGivesTheTerminalsOfTheParser() throws Exception {
        Path dir = Files.createTempDirectory("external");
        Files.createDirectories(dir.resolve("src/ext"));
        // The lexer is written into the source directory, so files() lists it and the compile step
        // builds it with the generated classes. Words give token 2, a lone "." gives 3, and only
        // WORD is reported as variable and precious.
        Files.writeString(dir.resolve("src/ext/WordLexer.java"), String.join("\n",
                "package ext;",
                "import com.landavex.javapg.runtime.lexer.base.ILexer;",
                "import com.landavex.javapg.runtime.messaging.*;",
                "public class WordLexer implements ILexer",
                "{",
                "    public static final int WORD = 2; // VARIABLE",
                "    public static final int DOT = 3;",
                "    private java.util.Scanner in;",
                "    private String lexeme;",
                "    public void setReader(java.io.Reader reader) { in = new java.util.Scanner(reader); }",
                "    public void setReporter(MessageReporter reporter) {}",
                "    public int nextToken() {",
                "        if (!in.hasNext()) return EOF_TOKEN;",
                "        lexeme = in.next();",
                "        return lexeme.equals(\".\") ? DOT : WORD;",
                "    }",
                "    public String getLexeme() { return lexeme; }",
                "    public Position getPosition() { return new Position(1, 1); }",
                "    public String getLiteral(int token) { return token == DOT ? \"'.'\" : \"WORD\"; }",
                "    public boolean isVariable(int token) { return token == WORD; }",
                "    public boolean isPrecious(int token) { return token == WORD; }",
                "}"));
        Files.writeString(dir.resolve("words.pg"), "package words;\nlexer ext.WordLexer;\n"
                + "parser WordParser { visitor WordVisitor; Text = Sentence+; Sentence = WORD+ DOT; }\n");
        Generated gen = Generated.runFile(dir.resolve("words.pg").toString(), dir.resolve("src"));
        assertEquals(0, gen.status, gen.output);
        // No T_DOT is written and the tree below has no DOT leaf, while only WORD is precious to
        // the lexer.
        assertEquals("[ext/WordLexer.java, words/WordParser.java, words/WordVisitor.java, words/node/NT_Sentence.java, "
                + "words/node/NT_Text.java, words/node/T_WORD.java]", gen.files().toString());
        // Every leaf sits at 1:1 because the lexer's getPosition always returns that position.
        assertEquals("Text(Sentence(WORD:hello@1:1 WORD:world@1:1) Sentence(WORD:bye@1:1))", Generated.dump(
                gen.parse("words.WordParser", "hello world . bye .", new MessageBuilder("com.landavex.javapg.Messages",
                        new MessagePrinter(System.out)))));
    }

    @Test
    void theExampleComputesTheExpressionItIsGiven() throws Exception {
        Generated gen = Generated.runFile("examples/Calc.pg", Files.createTempDirectory("calc"));
        assertEquals(0, gen.status, gen.output);
        // The example source is compiled with the generated classes so one loader serves both.
        Method main = gen.compile(Paths.get("examples/Calc.java")).loadClass("Calc").getMethod("main", String[].class);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Calc prints both results and errors to System.out, captured here and restored in
        // finally.
        System.setOut(new PrintStream(bytes, true));
        try {
            // The cast to Object makes the array main's single argument instead of invoke's
            // varargs.
            main.invoke(null, (Object) new String[] { "2 * (3 + 4) - 10 / 5" });
            main.invoke(null, (Object) new String[] { "2 * (3 + ) - 1" });
        } finally {
            System.setOut(out);
        }
        // 2 * 7 - 10 / 5 = 14 - 2 = 12; in the second input the ')' at column 10 follows '+' with
        // no operand.
        assertEquals("2 * (3 + 4) - 10 / 5 = 12\nError at line 1, column 10: Syntax error at ')'.\n", bytes.toString());
    }
}
