/*
 * Declares the grammar model that the code generators read: the names of the generated lexer,
 * parser and visitor, the list of tree nodes, the non-terminals, the start symbol and the
 * automaton factory. The lexer generator takes its class name from getLexerName. The visitor
 * generator reads hasVisitorInterface, getVisitorName and getNodes. The setters, the lookups and
 * the define and mark methods take a Position along with the name.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.automaton.Factory;
import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.List;

public interface IGrammar
{
    public abstract int getPreciousTerminalCount();
    public abstract int getTokenCount();
    
    public abstract boolean hasVisitorInterface();
    public abstract Terminal getEofTerminal();
    public abstract String getLexerName();
    public abstract String getVisitorName();
    public abstract String getVisitorInterfaceName();
    public abstract String getParserName();
    /**
     * The visitor generator writes a constant for each leading Terminal in this list and stops at
     * the first non-terminal, so terminals must come first to get constants.
     */
    public abstract List<GrammarSymbol> getNodes();
    public abstract List<NonTerminal> getNonTerminals();
    
    public abstract void setPackageComponents(List<String> packageComponents);
    public abstract void generateVisitorInterface();
    public abstract void ensureUnusedName(String name, Position pos);
    public abstract void setLexerName(String name, Position pos);
    public abstract void setParserName(String name, Position pos);
    public abstract void setVisitorName(String name, Position pos);
    public abstract void validate();
    public abstract List<String> getPackageComponents();
    public abstract boolean generateCode(FileManager fileMgr);
    public abstract void markPrecious(String name, Position pos);
    public abstract void markVariable(String name, Position pos);

    public abstract Factory getAutomatonFactory();
    
    public abstract GrammarSymbol getNamedObject(String name, Position pos);
    public abstract GrammarSymbol getAnySymbol(Position pos);
    public abstract NonTerminal defineNonTerminal(String name, Position pos);
    public abstract NodeClass getOrCreateNodeClass(String name, Position pos);

    public abstract Analyzer getAnalyzer(String name);
    

    public abstract NonTerminal getStartSymbol();
    public abstract void setStartSymbol(NonTerminal startSymbol);
    public abstract NonTerminal createNonTerminal(String name, Position pos);
    public abstract NonTerminal findNonTerminal(String name);

    public abstract void generateNodesArray(PrintWriter out);
    public abstract void printDebugInfo(PrintStream out);
}
