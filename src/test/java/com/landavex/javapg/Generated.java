package com.landavex.javapg;

import com.landavex.javapg.runtime.lalr.AbstractLALRParser;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Test helper: runs JavaPG as the command line does, compiles what it wrote against
 * target/classes and loads it.
 */
public class Generated {
    /** The exit status and everything JavaPG printed. */
    public final int status;
    public final String output;
    public final Path dir;

    /** The generated classes, compiled on the first parse. */
    private ClassLoader loader = null;

    private Generated(int status, String output, Path dir) {
        this.status = status;
        this.output = output;
        this.dir = dir;
    }

    /**
     * Run JavaPG with the options and the grammar text given, writing into a new directory.
     */
    public static Generated run(String grammar, String... options) throws IOException {
        Path dir = Files.createTempDirectory("javapg");
        Path file = dir.resolve("test.pg");
        Files.writeString(file, grammar);
        return runFile(file.toString(), dir.resolve("src"), options);
    }

    /**
     * A grammar of the given package with lexer L, and parser P with visitor V.
     */
    public static String grammar(String pkg, String lexer, String parser) {
        return "package " + pkg + ";\nlexer L\n{\n" + lexer + "\n}\nparser P\n{\n    visitor V;\n" + parser + "\n}\n";
    }

    public static Generated runFile(String grammarFile, Path srcDir, String... options) {
        List<String> args = new ArrayList<String>(List.of(options));
        args.add(grammarFile);
        args.add(srcDir.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(bytes, true));
        try {
            int status = JavaPG.run(args.toArray(new String[0]));
            return new Generated(status, bytes.toString(), srcDir);
        } finally {
            System.setOut(out);
        }
    }

    /**
     * All Java files below the source directory, relative to it.
     */
    public List<String> files() throws IOException {
        if (!Files.exists(dir)) {
            return List.of();
        }
        try (Stream<Path> paths = Files.walk(dir)) {
            return paths.filter(p -> p.toString().endsWith(".java")).map(p -> dir.relativize(p).toString())
                    .sorted().collect(Collectors.toList());
        }
    }

    /**
     * Compile the Java files below the source directory, and the extra ones, and load them on top
     * of the classes of the tests.
     */
    public ClassLoader compile(Path... extra) throws IOException {
        List<String> args = new ArrayList<String>(List.of("-nowarn", "-d", dir.toString(), "-cp",
                Paths.get("target/classes").toString()));
        for (String f : files()) {
            args.add(dir.resolve(f).toString());
        }
        for (Path p : extra) {
            args.add(p.toString());
        }
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        int status = ToolProvider.getSystemJavaCompiler().run(null, null, err, args.toArray(new String[0]));
        assertEquals(0, status, err.toString());
        return new URLClassLoader(new URL[] { dir.toUri().toURL() }, Generated.class.getClassLoader());
    }

    /**
     * Compile once, then parse the text with the generated parser class of the given name.
     */
    public Node parse(String parserClass, String text, MessageReporter reporter) throws Exception {
        if (loader == null) {
            loader = compile();
        }
        AbstractLALRParser parser = (AbstractLALRParser) loader.loadClass(parserClass)
                .getConstructor(MessageReporter.class).newInstance(reporter);
        return parser.parse(new StringReader(text));
    }

    /**
     * Parse the text with the parser P of the package, which JavaPG wrote without an error, and
     * give the tree as text.
     */
    public String tree(String pkg, String text, MessageReporter reporter) throws Exception {
        assertEquals(0, status, output);
        return dump(parse(pkg + ".P", text, reporter));
    }

    /**
     * The tree as text: Name(children) for an inner node, NAME:lexeme@line:column for a leaf.
     */
    public static String dump(Node node) {
        if (!(node instanceof InnerNode)) {
            return node.getName() + ":" + node.getLexeme() + "@" + node.getPosition().getLine() + ":"
                    + node.getPosition().getColumn();
        }
        List<String> children = new ArrayList<String>();
        for (Node child : (InnerNode) node) {
            children.add(dump(child));
        }
        return node.getName() + "(" + String.join(" ", children) + ")";
    }
}
