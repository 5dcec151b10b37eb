/*
 * Writes the parser class that extends AbstractLALRParser. A static block fills four tables:
 * actionTables holds each distinct action row once, stateActions points each state id at its row,
 * gotoTable holds a row per non-terminal serial, and reductionTable is a flat array of triples.
 * Both written constructors hand these tables to the superclass, one with a given lexer class and
 * one with the grammar's lexer. The states and both indexes must be complete before generateCode
 * runs.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.Constants;
import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.grammar.ICodeGenerator;
import com.landavex.javapg.grammar.IGrammar;
import com.landavex.javapg.grammar.NonTerminal;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Writes the parser class: its constructors, its nodes array and the tables that
 * AbstractLALRParser reads.
 */
class ParserCodeGenerator implements ICodeGenerator
{
    /**
     * stateActions is sized by the state count and indexed by id, so ids have to run from 0 to
     * size-1.
     */
    private final List<DeterministicState> states;
    private final ActionIndex actionIndex;
    private final ReductionIndex reductionIndex;

    ParserCodeGenerator (List<DeterministicState> states, ActionIndex actionIndex, ReductionIndex reductionIndex)
    {
        this.states = states;
        this.actionIndex = actionIndex;
        this.reductionIndex = reductionIndex;
    }

    @Override
    public boolean generateCode (FileManager mgr, IGrammar grammar)
    {
        String name = grammar.getParserName ();
        // Null means the file could not be created; nothing is written and false is returned.
        PrintWriter out = mgr.createJavaModule (name);
        if (out == null)
        {
            return false;
        }

        out.println ("import " + String.join (".", grammar.getPackageComponents ()) + ".node.*;");
        out.println ("import " + Constants.LALR_PKG + ".AbstractLALRParser;");
        out.println ("import " + Constants.LEXER_PKG + ".base.ILexer;");
        out.println ("import " + Constants.MSG_PKG + ".MessageReporter;");
        out.println ("import " + Constants.TREE_PKG + ".Node;");
        out.println ();
        out.println ("/**");
        out.println (" * Automatically generated LALR parser");
        out.println (" */");
        out.println ("public class " + name + " extends AbstractLALRParser");
        out.println ("{");
        out.println ("    public " + name + "(final MessageReporter rep, Class<? extends ILexer> lexerClass)");
        out.println ("    {");
        out.println ("        super(lexerClass, rep, nodes, stateActions, gotoTable, reductionTable);");
        out.println ("    }");
        out.println ();
        out.println ("    public " + name + "(final MessageReporter rep)");
        out.println ("    {");
        out.println ("        super(" + grammar.getLexerName () + ".class, rep, nodes, stateActions, gotoTable, reductionTable);");
        out.println ("    }");
        out.println ();
        // The static block below calls initNodes(), so the nodes array code written here has to
        // define it.
        grammar.generateNodesArray (out);
        // A static field used only in the static block; several stateActions entries can reference
        // the same array, so states with equal actions share one row.
        out.println ("    private static short[][] actionTables;");
        out.println ("    private static short[][] stateActions;");
        out.println ("    private static short[][] gotoTable;");
        out.println ("    private static short[] reductionTable;");
        out.println ();
        out.println ("    static");
        out.println ("    {");
        out.println ("        initNodes();");
        out.println ();

        List<ActionTable> actionTables = this.actionIndex.getActionTables ();
        out.println ("        actionTables = new short[" + actionTables.size () + "][];");
        for (int i = 0; i < actionTables.size (); i++)
        {
            // %3d only pads the index for alignment; the value is unchanged.
            out.println ("        actionTables[" + String.format ("%3d", i) + "] = new short[]{" + actionRow (actionTables.get (i)) + "};");
        }
        out.println ();

        out.println ("        stateActions = new short[" + this.states.size () + "][];");
        for (DeterministicState state : this.states)
        {
            // Assigns a reference to the shared row, not a copy.
            out.println ("        stateActions[" + String.format ("%3d", state.getId ()) + "] = actionTables["
                         + String.format ("%3d", state.getActionTableIndex ()) + "];");
        }
        out.println ();

        List<NonTerminal> nonTerminals = grammar.getNonTerminals ();
        // Sized by the number of non-terminals but indexed by serial, so serials have to cover 0
        // to size-1.
        out.println ("        gotoTable = new short[" + nonTerminals.size () + "][];");
        for (NonTerminal nt : nonTerminals)
        {
            out.println ("        gotoTable[" + String.format ("%2d", nt.getSerial ()) + "] = new short[]{" + gotoRow ((LALRNonTerminal) nt) + "};");
        }
        out.println ();

        List<String> reductions = new ArrayList<String> ();
        for (ReductionInfo info : this.reductionIndex.getReductions ())
        {
            // Three values per reduction, so reduction n occupies entries 3n to 3n+2; for example
            // reduction 2 is at 6, 7 and 8.
            reductions.add (info.getNodeSlot () + "," + info.getGotoRow () + "," + info.getLength ());
        }
        out.println ("        reductionTable = new short[]{" + String.join (",", reductions) + "};");
        out.println ("    }");
        out.println ("}");
        out.close ();
        return true;
    }

    /**
     * The pairs (serial, action) in the table's order, each action of a symbol in a pair of its
     * own, then -1 and the default action.
     */
    private static String actionRow (ActionTable table)
    {
        // Stays empty when the table has no ANY entry; the row then ends with a comma, which a
        // Java array initializer accepts.
        StringBuilder row = new StringBuilder ();
        String defaultAction = "";
        for (Iterator<GrammarSymbol> iter = table.iterator (); iter.hasNext ();)
        {
            GrammarSymbol symbol = iter.next ();
            for (Integer action : table.getActionsFor (symbol))
            {
                if (symbol == ActionTable.ANY)
                {
                    // The default pair goes last whatever the position of ANY in the iteration.
                    defaultAction = "-1," + (short) action.intValue ();
                }
                else
                {
                    // A symbol with several actions gets one (id, action) pair per action; each
                    // action is cast to short, the written element type.
                    row.append (symbol.getComparableId ()).append (',').append ((short) action.intValue ()).append (',');
                }
            }
        }
        return row + defaultAction;
    }

    /**
     * The most frequent target is the default, the first of equals in from-state order; the other
     * entries are listed as pairs (from, to) in from-state order.
     */
    private static String gotoRow (LALRNonTerminal nt)
    {
        // Example: entries {2->5, 7->9, 11->5}; target 5 counts 2, becomes the default, and the
        // row is "7,9,-1,5".
        Map<Integer, Integer> entries = nt.getGotoEntries ();
        int defaultTarget = -1;
        int maxCount = 0;
        for (Integer target : entries.values ())
        {
            int count = 0;
            for (Integer other : entries.values ())
            {
                if (other.equals (target))
                {
                    count++;
                }
            }
            // Strict greater keeps the first of equal counts in from-state order; with no entries
            // the default stays -1 and the row is "-1,-1".
            if (count > maxCount)
            {
                maxCount = count;
                defaultTarget = target;
            }
        }
        StringBuilder row = new StringBuilder ();
        for (Map.Entry<Integer, Integer> entry : entries.entrySet ())
        {
            // defaultTarget is an int, so the Integer is unboxed and compared by value.
            if (entry.getValue () != defaultTarget)
            {
                row.append (entry.getKey ()).append (',').append (entry.getValue ()).append (',');
            }
        }
        return row + "-1," + defaultTarget;
    }
}
