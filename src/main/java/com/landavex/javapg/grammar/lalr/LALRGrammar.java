/*
 * Turns the analyzed grammar into LALR(1) parser tables and writes the parser. createNonTerminal
 * fills nonTerminalMap, which findNonTerminal reads. validate reports undefined names, computes
 * FIRST sets, builds the states with their lookaheads and fills both indexes. generateCode and
 * printDebugInfo read what validate filled, so validate has to run first.
 */
package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.grammar.Analyzer;
import com.landavex.javapg.grammar.AnySymbol;
import com.landavex.javapg.grammar.Grammar;
import com.landavex.javapg.grammar.NonTerminal;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A grammar whose parser is an LALR(1) parser.
 */
public class LALRGrammar extends Grammar
{
    /** All non-terminals by name, the ones only used and never defined included. */
    private final Map<String, LALRNonTerminal> nonTerminalMap = new LinkedHashMap<String, LALRNonTerminal> ();

    /**
     * Holds the deterministic states; empty until validate builds them from state 0.
     */
    private final StateProvider stateProvider = new StateProvider ();
    /**
     * Shared by all states, so equal reductions in different states get one number in the
     * reduction table.
     */
    private final ReductionIndex reductionIndex = new ReductionIndex ();
    /**
     * Collects the action tables; each state refers to one of them by index.
     */
    private final ActionIndex actionIndex = new ActionIndex ();

    @Override
    public NonTerminal createNonTerminal (String name, Position pos)
    {
        LALRNonTerminal nt = new LALRNonTerminal (name, pos);
        // A second call with the same name replaces the map entry, so findNonTerminal returns the
        // newest object.
        this.nonTerminalMap.put (name, nt);
        return nt;
    }

    @Override
    public NonTerminal findNonTerminal (String name)
    {
        // Null when no non-terminal of that name was ever created.
        return this.nonTerminalMap.get (name);
    }

    @Override
    public Analyzer getAnalyzer (String srcDir)
    {
        return new RuleAnalyzer (srcDir, this);
    }

    @Override
    public GrammarSymbol getAnySymbol (Position pos)
    {
        return new AnySymbol (pos);
    }

    /**
     * After the lexer and the symbols: reports the names used in rules but never defined, then
     * builds the states from {@code <start> = StartSymbol}, their lookaheads and their actions.
     */
    @Override
    public void validate ()
    {
        super.validate ();

        // The map keeps insertion order, so the errors come out in the order the names were first
        // created.
        for (LALRNonTerminal nt : this.nonTerminalMap.values ())
        {
            if (!nt.isDefined ())
            {
                Messenger.error (nt.getPosition (), "UndefinedSymbol", nt.getName ());
            }
        }

        // The augmented start symbol is not put in nonTerminalMap, so findNonTerminal never
        // returns it and the undefined check above skips it.
        LALRNonTerminal start = new LALRNonTerminal ("<start>", null);
        Item root = new Item (getStartSymbol (), null, start);
        root.terminate ();
        start.addProduction (root);

        boolean changed;
        // computeFirst reports whether a FIRST set grew; one pass is not enough when a set depends
        // on a non-terminal listed later, so passes repeat until none changes.
        do
        {
            changed = root.computeFirst ();
            for (NonTerminal nt : getNonTerminals ())
            {
                for (Item item : ((LALRNonTerminal) nt).getItems ())
                {
                    changed |= item.computeFirst ();
                }
            }
        }
        while (changed);

        // State 0 is the closure of the root item; the other states are reached from it.
        DeterministicState state0 = this.stateProvider.getState (root.getClosure ());
        Map<GrammarSymbol, Set<GrammarSymbol>> lookaheads = new LinkedHashMap<GrammarSymbol, Set<GrammarSymbol>> ();
        Set<GrammarSymbol> eof = new LinkedHashSet<GrammarSymbol> ();
        eof.add (getEofTerminal ());
        // The only lookahead of <start> is end of file, which seeds the lookahead propagation
        // through the states.
        lookaheads.put (start, eof);
        state0.computeLookAheads (lookaheads);

        for (DeterministicState state : this.stateProvider.getStates ())
        {
            // Runs only after every lookahead is known, since the reductions of a state are chosen
            // by its lookaheads.
            state.computeReductions (this.reductionIndex, this.actionIndex, getTerminals ());
        }
    }

    /**
     * Writes the lexer and the visitor, then the parser and the node classes.
     */
    @Override
    public boolean generateCode (FileManager mgr)
    {
        // A failing part sets the result to false but the later parts still run.
        boolean result = super.generateCode (mgr);

        ParserCodeGenerator parserGen = new ParserCodeGenerator (this.stateProvider.getStates (), this.actionIndex, this.reductionIndex);
        if (!parserGen.generateCode (mgr, this))
        {
            result = false;
        }

        if (!new NodeCodeGenerator ().generateCode (mgr, this))
        {
            result = false;
        }

        return result;
    }

    @Override
    public void printDebugInfo (PrintStream out)
    {
        // Prints each state in the order the provider holds them.
        for (DeterministicState state : this.stateProvider.getStates ())
        {
            out.println (state);
        }
    }
}
