/*
 * Generates parsers from small grammars with Generated, parses inputs and compares the dumped
 * trees, checking how node classes are shared or dropped, how conflicts are reported and resolved,
 * how lookaheads propagate, and how any and weak keywords behave. One test builds Item objects
 * directly and checks their closures. Every parse reports through one MessageBuilder writing into
 * a buffer, so an empty buffer means no parse reported anything.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.Generated;
import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LALRGrammarTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts with an empty buffer.
     */
    private final ByteArrayOutputStream messages = new ByteArrayOutputStream();
    private final MessageBuilder reporter = new MessageBuilder("com.landavex.javapg.Messages",
            new MessagePrinter(messages));

    @Test
    void anyDeletableSharedNodeClassAndEbnfBuildTheExpectedTree() throws Exception {
        Generated gen = Generated.run(String.join("\n",
                "package demo;",
                "lexer DemoLexer",
                "{",
                "    charset Letter = 'a'..'z';",
                "    group NAME = Letter+ { LET = \"let\"; weak IN = \"in\"; }",
                "    variable NUM = ('0'..'9')+;",
                "    PLUS = \"+\";",
                "    ignorable EQ = \"=\"; ignorable SEMI = \";\"; ignorable COMMA = \",\";",
                "    ignorable LP = \"(\"; ignorable RP = \")\";",
                "    skip ' '+;",
                "}",
                "parser DemoParser",
                "{",
                "    visitor DemoVisitor;",
                "    start Prog = Stmt+;",
                "    Stmt = LET NAME EQ Expr (IN NAME)? SEMI | LET Stmt* IN SEMI | Call SEMI | Other* SEMI;",
                "    deletable Expr = Term (PLUS Term)*;",
                "    Term (Operand) = NAME | NUM;",
                "    Call (Operand) = NAME LP (Expr (COMMA Expr)*)? RP;",
                "    Other = any;",
                "}"), "-i");
        assertEquals(0, gen.status, gen.output);
        // Term and Call both name Operand and share NT_Operand; the ignorable EQ, SEMI, COMMA, LP
        // and RP get no T_ class.
        assertEquals("[demo/DemoLexer.java, demo/DemoParser.java, demo/DemoVisitor.java, demo/IDemoVisitor.java, "
                + "demo/node/NT_Expr.java, demo/node/NT_Operand.java, demo/node/NT_Other.java, demo/node/NT_Prog.java, "
                + "demo/node/NT_Stmt.java, demo/node/T_IN.java, demo/node/T_LET.java, demo/node/T_NAME.java, "
                + "demo/node/T_NUM.java, demo/node/T_PLUS.java]", gen.files().toString());

        // Expr shows up only for 1 + y; where it holds one Term, as in f(2, in), the Operand
        // stands in its place. Inside the call, in is a NAME because IN is weak, and the lone ";"
        // gives Stmt().
        String tree = Generated.dump(gen.parse("demo.DemoParser", "let x = 1 + y in z; f(2, in); ; 1 + ; let f(1); in;", reporter));
        assertEquals("Prog("
                + "Stmt(LET:let@1:1 NAME:x@1:5 Expr(Operand(NUM:1@1:9) PLUS:+@1:11 Operand(NAME:y@1:13)) "
                + "IN:in@1:15 NAME:z@1:18) "
                + "Stmt(Operand(NAME:f@1:21 Operand(NUM:2@1:23) Operand(NAME:in@1:26))) "
                + "Stmt() "
                + "Stmt(Other(NUM:1@1:33) Other(PLUS:+@1:35)) "
                // After a statement "in" is taken as the keyword: the parser shifts it after a
                // default reduction.
                + "Stmt(LET:let@1:39 Stmt(Operand(NAME:f@1:43 Operand(NUM:1@1:45))) IN:in@1:49))", tree);
        assertEquals("", messages.toString());
    }

    @Test
    void conflictsAreReportedThenShiftAndTheFirstRuleWin() throws Exception {
        Generated gen = Generated.run(String.join("\n",
                "package conflict;",
                "lexer CLexer",
                "{",
                "    group ID = ('a'..'z')+ { IF = \"if\"; ELSE = \"else\"; }",
                "    skip ' '+;",
                "}",
                "parser CParser",
                "{",
                "    visitor CVisitor;",
                "    Prog = Stmt | Pair;",
                "    Stmt = IF ID Stmt | IF ID Stmt ELSE Stmt | ID;",
                "    Pair = First | Second;",
                "    First = ID ID;",
                "    Second = ID ID;",
                "}"), "-d");
        assertEquals(0, gen.status, gen.output);
        // Both conflicts are warnings only, so the status stays 0.
        assertTrue(gen.output.contains("Warning at line 11, column 18: Shift/reduce conflict on ['else'] between "
                + "[Stmt: IF ID Stmt.] and [[Stmt: IF ID Stmt.ELSE Stmt]]; the parser shifts."), gen.output);
        assertTrue(gen.output.contains("Warning at line 14, column 17: Reduce/reduce conflict on ['<eof>'] between "
                + "[Second: ID ID.] and [First: ID ID.]; [First: ID ID.] is preferred."), gen.output);
        // With -d the output also holds the item sets, beginning at state 0.
        assertTrue(gen.output.contains("State 0\n  Items:\n    [<start>: .Prog]"), gen.output);

        // The shift on else binds it to the inner if.
        assertEquals("Prog(Stmt(IF:if@1:1 ID:a@1:4 Stmt(IF:if@1:6 ID:b@1:9 Stmt(ID:c@1:11) ELSE:else@1:13 "
                + "Stmt(ID:d@1:18))))",
                Generated.dump(gen.parse("conflict.CParser", "if a if b c else d", reporter)));
        assertEquals("Prog(Pair(First(ID:x@1:1 ID:y@1:3)))",
                Generated.dump(gen.parse("conflict.CParser", "x y", reporter)));
        // x else has no parse: null is returned and the error is reported at else, column 3.
        assertNull(gen.parse("conflict.CParser", "x else", reporter));
        assertEquals("Error at line 1, column 3: Syntax error at 'else'.\n", messages.toString());
    }

    @Test
    void lookaheadsThatALaterItemAddsReachTheItemsBeforeIt() throws Exception {
        Generated gen = Generated.run(Generated.grammar("la", "X = \"x\"; TA = \"a\"; TB = \"b\"; TC = \"c\"; TD = \"d\";"
                + " skip $Whitespace+;", "start S = N TA | C | E TC | E TD; N = B; C = N TB; B = X; E = X;"));
        // Both inputs parse and no warning is printed, so the lookaheads left no conflict.
        assertEquals("S(C(N(B(X:x@1:1)) TB:b@1:3))", gen.tree("la", "x b", reporter));
        assertEquals("S(N(B(X:x@1:1)) TA:a@1:3)", gen.tree("la", "x a", reporter));
        assertEquals("Info: 0 error(s), 0 warning(s).\n", gen.output);
    }

    @Test
    void aReductionBeforeAnyIsTakenOnEveryTokenNotShifted() throws Exception {
        Generated gen = Generated.run(Generated.grammar("anyla", "X = \"x\"; Y = \"y\"; skip $Whitespace+;",
                "start S = A any; A = X?;"));
        // Without X, A reduces to empty and y is then taken as any.
        assertEquals("S(A(X:x@1:1) Y:y@1:3)", gen.tree("anyla", "x y", reporter));
        assertEquals("S(A() Y:y@1:1)", gen.tree("anyla", "y", reporter));
    }

    @Test
    void onOneLineTheReductionWrittenFirstIsPreferred() throws Exception {
        Generated gen = Generated.run(Generated.grammar("rrline", "X = \"x\";", "start S = B | A;\nA = X; B = X;"));
        assertTrue(gen.output.contains("[A: X.] is preferred."), gen.output);
        assertEquals("S(A(X:x@1:1))", gen.tree("rrline", "x", reporter));
    }

    @Test
    void ofTwoProductionsOfOneNonTerminalTheFirstIsReduced() throws Exception {
        // The first is kept, with the lookaheads they share.
        Generated same = Generated.run(Generated.grammar("rrsame", "X = \"x\"; Y = \"y\"; skip $Whitespace+;",
                "start S = A Y; A = X | X;"));
        // Both alternatives of A are X; the parse succeeds and yields one A node.
        assertEquals("S(A(X:x@1:1) Y:y@1:3)", same.tree("rrsame", "x y", reporter));

        // The first takes over the conflict that the other lost to B on z.
        Generated three = Generated.run(Generated.grammar("rrthree", "X = \"x\"; Y = \"y\"; Z = \"z\"; W = \"w\";"
                + " skip $Whitespace+;", "S = Y A Z | A W | Y B Z;\nB = X;\nA = Y X | X;"));
        // y x z goes to B and y x w to A's first alternative; the empty buffer confirms neither
        // parse reported an error.
        assertEquals("S(Y:y@1:1 B(X:x@1:3) Z:z@1:5)", three.tree("rrthree", "y x z", reporter));
        assertEquals("S(A(Y:y@1:1 X:x@1:3) W:w@1:5)", three.tree("rrthree", "y x w", reporter));
        assertEquals("", messages.toString());
    }

    @Test
    void aCopyOfAnItemWhoseClosureIsComputedExpandsItsOwnClosure() {
        LALRNonTerminal a = new LALRNonTerminal("A", null);
        Item empty = new Item(a);
        a.addProduction(empty);
        Item item = new Item(a, null, new LALRNonTerminal("S", null));
        // The closure holds the item itself, then the empty production of A.
        assertEquals(List.of(item, empty), List.copyOf(item.getClosure()));
        Item copy = new Item(item);
        // The copy's closure starts with the copy, not with the item it was made from.
        assertEquals(List.of(copy, empty), List.copyOf(copy.getClosure()));
    }
}
