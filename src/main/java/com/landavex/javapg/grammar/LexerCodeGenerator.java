/*
 * Writes the Java source of a table-driven lexer class, extending DFALexer, from the states,
 * character ranges and terminals held by an automaton Factory. generateCode opens a module named
 * after the grammar's lexer and writes, in order: token constants, a 128-entry ASCII class map,
 * the character ranges with their classes, a byte transition row for each state that has a map,
 * keyword tables, a states array of ByteState objects, the literal strings, a constructor that
 * passes these to the superclass, and isVariable and isPrecious predicates. The states array names
 * the st<id> rows and kw_ tables, so those must be written before it.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.automaton.CharacterRange;
import com.landavex.javapg.automaton.Factory;
import com.landavex.javapg.automaton.State;
import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.FileManager;

import java.io.PrintWriter;
import java.util.Iterator;

public class LexerCodeGenerator implements ICodeGenerator
{
	private Factory factory = null;
	public LexerCodeGenerator (Factory factory) 
	{
		this.factory = factory;
	}

    /**
     * Escapes a text for a Java string literal: double quotes, backslashes and control characters,
     * so the text stays inside its string. Octal escapes, because javac would turn a Unicode
     * escape of a line end into a real one.
     */
    private static String escape(String text)
    {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            if (c == '"' || c == '\\') { result.append('\\').append(c); }
            else if (c < 32) { result.append(String.format("\\%03o", (int) c)); }
            else { result.append(c); }
        }
        return result.toString();
    }

    public boolean generateCode(FileManager fileMgr, IGrammar grammar)
    {
        // Returns false without writing anything when the file manager cannot create the module.
        PrintWriter out = fileMgr.createJavaModule(grammar.getLexerName());
        if (out == null) { return false; }
        
    	out.println ("import com.landavex.javapg.runtime.lexer.*;\n");
        out.println ("public class " + grammar.getLexerName() + " extends " + "DFALexer");
        out.println ("{");
        Iterator<Terminal> iter = factory.terminalIterator();
        while (iter.hasNext())
        {
            Terminal term = iter.next();
            // Serials 0 and 1 get no constant, which matches the generated isVariable and
            // isPrecious, since both start at 2. Each constant gets a trailing tag: precious
            // first, otherwise variable.
            if (term.getSerial() > 1)
            {
                out.print ("    public static final int " + term.getName() + " = " + term.getSerial() + ";");
                if (term.isPrecious())
                {
                	out.println(" // PRECIOUS");
                }
                else if (term.isVariable())
                {
                    out.println(" // VARIABLE");
                }
                else
                {
                	out.println("");
                }
            }
        }
        out.println("");
        byte[] basicMap = factory.getBasicCharMap();
        out.println ("    private static final byte[] basicMap=");
        out.println ("    {");
        out.print   ("        ");
        StringBuffer comment = new StringBuffer(16);
        // Covers the 128 ASCII codes, 16 per output row. The trailing comment shows the row's
        // characters from code 32 to 126, so control characters never land in the generated source.
        for (int c = 0; c < 128; c++)
        {
            // The factory's basic map must have at least 128 entries, and entry c is the class
            // value written for code c.
            int cls = basicMap[c];
            if (c >= 32 && c < 127) { comment.append((char) c); }
            // Values 0 to 9 get a leading space so that the columns line up; negative values and
            // values of 10 or more are printed as they are.
            if (cls >= 0 && cls <= 9) { out.print (" "); out.print(cls);}
            else { out.print(cls); }
            if ((c%16) == 15)
            {
            	// Each row ends at c%16 == 15. Rows ending at 15, 31 and so on up to 111 get a
            	// comma, and the final row, ending at 127, gets a space, so the array has no
            	// trailing comma.
            	if (c == 127) { out.print (" "); } else { out.print(","); }
                out.println("   // " + comment);
                // Indents the next row, except after the final one.
                if (c < 127) { out.print   ("        "); }
                comment.setLength(0);
            }
            else { out.print(", "); }
        }
        out.println ("    };\n");

        
        // Each range is written as a triple of from, to and class, with a comma after every triple
        // except the last.
        out.println("    private static final char [] rangeList =");
        out.println("    {");
        Iterator<CharacterRange> charRangeIter = factory.getCharRangeIterator();
        while (charRangeIter.hasNext())
        {
            CharacterRange cr = charRangeIter.next();
            out.print("        ");
            out.print(cr.getFrom());
            out.print(", ");
            out.print(cr.getTo());
            out.print(", ");
            out.print(cr.getCls());
                
            if (charRangeIter.hasNext())
            {
                out.print(",");    
            }
            out.println("");
        }    
        out.println("    };\n");
     
        
        // This is a fixed column ruler for indexes 0 to 25; it is not derived from the lengths of
        // the maps below.
        out.println ("    //                                    0   1   2   3   4   5   6   7   8   9  10  11  12  13  14  15  16  17  18  19  20  21  22  23  24  25");
        Iterator<State> stateIter = factory.getStateIterator();
        while (stateIter.hasNext())
        {
            State state = stateIter.next();
            State[] map = state.getMap();
            // A state without a transition map gets no row and appears as null in the states
            // array.
            if (map != null)
            {
            	int id = state.getId();
                out.print   ("    private final static byte[] st");
                out.print   (id);
                // Ids 0 to 9 get an extra space so that the equals signs line up with two-digit
                // ids.
                if (id <= 9)
                {
                	out.print(" ");
                }
                out.print (" = { ");
    
                for (int i = 0; i < map.length; i++)
                {
                    State target = map[i];
                    // A null target is written as -1; non-negative single-digit ids are padded to
                    // line up with wider entries.
                    id = (target == null ? -1 : target.getId());
                    if (id >= 0 && id <= 9) { out.print(" "); }
                    out.print(id);
                    if (i < map.length-1)
                    {
                    	out.print(", ");
                    }
                }
                out.println (" };");
            }
        }
        
        out.println("");
        Iterator<Terminal> terminalIter = factory.terminalIterator();
        while (terminalIter.hasNext())
        {
            Terminal term = terminalIter.next();
            // Only terminals with keywords get a kw_ table, and only those terminals are built as
            // KeywordToken in the states array.
            if (term.hasKeywords())
            {
                out.println("    public final static Keyword[] kw_" + term.getName() + " =");
                out.println("    {");
                Iterator<String> kwIter = term.keywordIterator();
                while (kwIter.hasNext())
                {
                    String kw = kwIter.next();
                    Terminal kwTerm = term.keywordTerminal(kw);
                    // A weak keyword's code packs the keyword terminal's constant in the low bits
                    // and the owning terminal's constant shifted left by 12. For example, keyword
                    // 5 under terminal 3 gives 5|(3<<12) = 12293.
                    if (kwTerm.isWeak())
                    {
                        out.print("        new Keyword(\"" + escape(kw) + "\", "  
                            + kwTerm.getName() + "|(" + term.getName() + "<<12))");
                    }
                    else
                    {
                        out.print("        new Keyword(\"" + escape(kw) + "\", " +  kwTerm.getName() + ")");
                    }
                    if (kwIter.hasNext())
                    {
                    	out.println(",");
                    }
                    else
                    {
                    	out.println("");
                    }
                }
                out.println("    };\n");
            }
        }    
        
        out.println ("    private final static State[] states =");
        out.println ("    {");
        stateIter = factory.getStateIterator();
        while (stateIter.hasNext())
        {
            State state = stateIter.next();
            out.print   ("        new ByteState(");
            // Refers to the st<id> row written above, or to null when the state has no map, which
            // mirrors the check that skipped the row.
            if (state.getMap() == null)
            {
                out.print("null");
            }
            else
            {
                out.print("st" + state.getId());
            }
            Terminal term = state.getTerminal();
            if (term != null)
            {
                out.print(", new ");
                // A KeywordToken takes the terminal's kw_ table and a flag from isInsensitive. A
                // terminal without keywords gets a plain Token, and a state without a terminal
                // gets null.
                if (term.hasKeywords())
                {
                    out.print("KeywordToken(" + term.getName() + ", kw_" + term.getName() + ", ");
                    if (term.isInsensitive()) { out.print("true))"); } else { out.print("false))"); }
                }
                else
                {
                    out.print("Token(" + term.getName() + "))");
                }
            }
            else
            {
                out.print(", null)");
            }
            if (stateIter.hasNext())
            {
            	out.println(",");
            }
            else
            {
            	out.println("");
            }
        }
        out.println ("    };\n");

        out.println ("    private final static String[] literals =");
        out.println ("    {");
        terminalIter = factory.terminalIterator();
        while (terminalIter.hasNext())
        {
            Terminal term = terminalIter.next();
            String lit = term.getLiteral();
                
            // Terminals with a negative serial get no literal entry.
            if (term.getSerial() < 0) { continue; }
            out.print ("        \"" + escape(lit) + "\"");
            if (terminalIter.hasNext())
            {
            	out.println(",");
            }
            else
            {
            	out.println("");
            }
         }
         out.println ("    };\n");
         
         out.println    ("    public " + grammar.getLexerName() + "()");
         out.println    ("    {");
         // The constructor hands the superclass the initial state id and the at-beginning-of-line
         // state id, both read from the factory at generation time.
         out.println    ("        super(states, " + factory.getInitialStateId() + ", " + factory.getAtBolStateId() + ", " 
                  + "basicMap, rangeList, literals);");
         out.println ("    }\n");
    
         out.println    ("    public boolean isVariable(int token)");
         out.println    ("    {");
         // Both generated predicates are inclusive ranges starting at 2. For example, if the last
         // variable terminal is 7, then tokens 2 to 7 count as variable.
         out.println    ("        return token >= 2 && token <= " + factory.getLastVariableTerminal() + ";");
         out.println    ("    }\n");
         
         out.println    ("    public boolean isPrecious(int token)");
         out.println    ("    {");
         out.println    ("        return token >= 2 && token <= " + factory.getLastPreciousTerminal() + ";");
         out.println    ("    }");
    
        out.println ("}");
        // Closing the writer flushes the generated class before true is returned.
        out.close();
        return true;
   	}
}
