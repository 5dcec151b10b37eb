package com.landavex.javapg.grammar;

import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;

import java.io.PrintWriter;
import java.util.Iterator;

public class VisitorCodeGenerator implements ICodeGenerator
{
	/**
	 * When asInterface is true, only method signatures are written, with no token constants.
	 * standAlone matters only when asInterface is false, and it decides whether the class declares
	 * that it implements the interface.
	 */
	private boolean doGenerateVisitorClass(FileManager fileMgr, IGrammar grammar, String visitorName,
			boolean asInterface, boolean standAlone)
	{
	    PrintWriter out = null;
	    if (asInterface){ out = fileMgr.createJavaModule("I" + visitorName); } 
	    else { out =  fileMgr.createJavaModule(visitorName); }
	    if (out == null) { return false; }
	
    	out.println("import com.landavex.javapg.runtime.tree.*;\n");
    	if (asInterface) { out.println("public interface I" + visitorName); }
    	else if (standAlone) { out.println("public class " + visitorName + " extends Visitor"); }
    	else { out.println("public class " + visitorName + " extends Visitor implements I" + visitorName); }
        out.println("{");

        if (!asInterface)
        {
            // Writes a constant for each leading terminal and stops at the first non-terminal, so
            // any terminal after it gets no constant.
            for (GrammarSymbol node : grammar.getNodes())
            {
                String name = node.getName();
                boolean isTerminal = node instanceof Terminal;
                if (!isTerminal) { break; }
                Terminal term = (Terminal)node;
                out.println("    public static final int " + name + " = " + term.getSerial() + ";");
            }
            out.println("");
        }
    	
	    for (Iterator<GrammarSymbol> iterator = grammar.getNodes().iterator(); iterator.hasNext(); )
	    {
	        GrammarSymbol node = iterator.next();
	        String name = node.getName();
	        if (name.indexOf('(') != -1) { continue; } // skip names containing '('
	        
	        boolean isTerminal = (node instanceof Terminal);
	        String param = (isTerminal ? "Leaf" : "InnerNode");
	        
	        if (asInterface)
	        {
	            out.println("    public void visit" + name + "(" + param + " arg);");
	        }
	        else
	        {
	            out.println("    public void visit" + name + "(" + param + " arg)");
	            out.println("    {");
	            // Inner-node methods walk the children by default, and leaf methods do nothing, so
	            // a subclass overrides only the nodes it cares about.
	            if (!isTerminal)
	            {
	                out.println("        arg.visitChildren(this);");
	            }
	            else
	            {
	                out.println("        // Empty");
	            }
	            out.println("    }");
	    
	            // Puts a blank line between method bodies but not after the last node in the list.
	            if (iterator.hasNext())
	            {
	                out.println("");
	            }
	        }
	    }
	    out.println("}");
	    out.close();
	    return true;
	}

   
	
    public boolean generateCode(FileManager mgr, IGrammar grammar)
    {
        boolean generateInterface = grammar.hasVisitorInterface();
        String visitorName = grammar.getVisitorName();
        if (generateInterface)
        {
            // A failure to write the interface stops generation before the class that would
            // implement it is written.
            if (!doGenerateVisitorClass(mgr, grammar, visitorName, true, false))
            {
            	return false;
            }
        }
        return doGenerateVisitorClass(mgr, grammar, visitorName, false, !generateInterface);
    }
}
