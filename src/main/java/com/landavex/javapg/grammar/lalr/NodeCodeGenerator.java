/*
 * Writes one Java class per grammar node into the package node under the grammar's package. The
 * node directory is derived from the target directory, then each symbol from getNodes gets a class
 * extending Leaf for a terminal or InnerNode otherwise, with an accept method that dispatches to
 * the grammar's visitor interface. Names containing '(' are skipped. It returns false on the first
 * directory or file that cannot be created.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.Constants;
import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.grammar.Grammar;
import com.landavex.javapg.grammar.ICodeGenerator;
import com.landavex.javapg.grammar.IGrammar;
import com.landavex.javapg.grammar.NonTerminal;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a class per node into the subpackage node of the grammar's package: T_NAME extends Leaf
 * for a terminal, NT_NAME extends InnerNode for a node class.
 */
class NodeCodeGenerator implements ICodeGenerator
{
    @Override
    public boolean generateCode (FileManager mgr, IGrammar grammar)
    {
        // The source directory lies one level above the package directory per package component.
        File srcDir = mgr.getTargetDir ();
        // A copy, so adding "node" below leaves the grammar's own list unchanged.
        List<String> components = new ArrayList<String> (grammar.getPackageComponents ());
        // Example: target dir src/a/b with components [a, b] climbs twice and gives src.
        for (int i = 0; i < components.size (); i++)
        {
            srcDir = srcDir.getParentFile ();
        }
        components.add ("node");
        FileManager nodeMgr = new FileManager ();
        if (!nodeMgr.generatePackage (srcDir.getPath (), components))
        {
            // The error names target/node even though creation was tried under the derived source
            // directory.
            Messenger.error (null, "FileCreationError", new File (mgr.getTargetDir (), "node"));
            return false;
        }

        String visitor = grammar.getVisitorInterfaceName ();
        for (GrammarSymbol sym : grammar.getNodes ())
        {
            String name = sym.getName ();
            // RuleAnalyzer names auxiliary non-terminals by their text, such as "(x)*", so they
            // get no class.
            if (name.indexOf ('(') != -1)
            {
                continue;
            }
            String className = (sym.isTerminal () ? Grammar.TERMINAL_PREFIX : Grammar.NON_TERMINAL_PREFIX) + name;
            PrintWriter out = nodeMgr.createJavaModule (className);
            if (out == null)
            {
                // Stops at the first failure; classes already written stay on disk.
                return false;
            }
            out.println ("import " + String.join (".", grammar.getPackageComponents ()) + "." + visitor + ";");
            out.println ("import " + Constants.TREE_PKG + ".*;");
            out.println ();
            out.println ("public class " + className + " extends " + (sym.isTerminal () ? "Leaf" : "InnerNode"));
            out.println ("{");
            out.println ("    public " + className + "()");
            out.println ("    {");
            if (sym.isTerminal ())
            {
                // A terminal passes its serial, as in T_ATBOL with 18.
                out.println ("        super(\"" + name + "\", " + ((Terminal) sym).getSerial () + ");");
            }
            else
            {
                // A node class passes true or false for deletable instead of a serial.
                out.println ("        super(\"" + name + "\", " + isDeletable (grammar, sym) + ");");
            }
            out.println ("    }");
            out.println ();
            out.println ("    public void accept(Visitor visitor)");
            out.println ("    {");
            out.println ("        ((" + visitor + ") visitor).visit" + name + "(this);");
            out.println ("    }");
            out.println ("}");
            out.close ();
        }
        return true;
    }

    /**
     * A node class is deletable when a deletable rule builds it.
     */
    private static boolean isDeletable (IGrammar grammar, GrammarSymbol nodeClass)
    {
        // Compares node classes by identity; one deletable non-terminal among several sharing the
        // class is enough.
        for (NonTerminal nt : grammar.getNonTerminals ())
        {
            if (nt.getNodeClass () == nodeClass && nt.isDeletable ())
            {
                return true;
            }
        }
        return false;
    }
}
