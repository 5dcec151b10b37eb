package com.landavex.javapg.grammar.lalr;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.grammar.Analyzer;
import com.landavex.javapg.grammar.IGrammar;
import com.landavex.javapg.grammar.NodeClass;
import com.landavex.javapg.grammar.NonTerminal;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Analyzes the parser section as well: turns each rule into the productions of its non-terminal.
 * <p>
 * A right-hand side is built as a list of variants, each the chain of items of one production
 * (null for the empty one). {@code X?} splits every variant into one with X and one without,
 * {@code X*} and {@code X+} and a group of several alternatives become auxiliary non-terminals,
 * named by their text so that equal texts share one. The auxiliaries of a rule follow it in the
 * list of non-terminals.
 */
public class RuleAnalyzer extends Analyzer
{
    /** The non-terminal of the rule being analyzed, which owns its items until they are placed. */
    private NonTerminal rule;

    public RuleAnalyzer (String srcDir, IGrammar grammar)
    {
        super (srcDir, grammar);
    }

    @Override
    public void visitRule (InnerNode arg)
    {
        Node id = arg.getChild ("IDENT");
        this.rule = grammar.defineNonTerminal (id.getLexeme (), id.getPosition ());
        if (arg.getChild ("START") != null)
        {
            grammar.setStartSymbol (this.rule);
        }

        arg.visitChildren (this);

        this.rule.define ((NodeClass) arg.getAttribute ("class"), id.getPosition (), arg.getChild ("DELETABLE") != null);
        addProductions (this.rule, getVariants (arg.getChild ("Rhs")));
    }

    @Override
    public void visitClassDecl (InnerNode arg)
    {
        Node id = arg.getChildAt (0);
        getParentNode ().setAttribute ("class", grammar.getOrCreateNodeClass (id.getLexeme (), id.getPosition ()));
    }

    /**
     * The variants of all alternatives, in the order written.
     */
    @Override
    public void visitRhs (InnerNode arg)
    {
        arg.visitChildren (this);

        List<Item> variants = new ArrayList<Item> ();
        List<String> texts = new ArrayList<String> ();
        for (Node seq : arg)
        {
            variants.addAll (getVariants (seq));
            texts.add (seq.getString ("text"));
        }
        arg.setAttribute ("value", variants);
        arg.setAttribute ("text", String.join ("|", texts));
    }

    /**
     * Every variant of each element after every variant of the elements before it.
     */
    @Override
    public void visitTokSeq (InnerNode arg)
    {
        arg.visitChildren (this);

        List<Item> variants = new ArrayList<Item> ();
        variants.add (null);
        List<String> texts = new ArrayList<String> ();
        for (Node element : arg)
        {
            List<Item> result = new ArrayList<Item> ();
            for (Item head : variants)
            {
                for (Item tail : getVariants (element))
                {
                    result.add (concat (head, tail));
                }
            }
            variants = result;
            texts.add (element.getString ("text"));
        }
        arg.setAttribute ("value", variants);
        arg.setAttribute ("text", String.join (" ", texts));
    }

    @Override
    public void visitElement (InnerNode arg)
    {
        arg.visitChildren (this);

        Node elem = arg.getChildAt (0);
        List<Item> variants = getVariants (elem);
        String text = elem.getString ("text");
        if (arg.size () == 2)
        {
            int op = arg.getChildAt (1).getType ();
            String opText = (op == OPT) ? "?" : (op == ASTERISK) ? "*" : "+";
            if (op == OPT)
            {
                // The variant without the element comes after those with it.
                variants = new ArrayList<Item> (variants);
                variants.add (null);
            }
            else
            {
                String name = (text.startsWith ("(") ? text : "(" + text + ")") + opText;
                NonTerminal aux = grammar.findNonTerminal (name);
                if (aux == null)
                {
                    aux = grammar.defineNonTerminal (name, arg.getPosition ());
                    Item self = new Item (aux, arg.getPosition (), aux);
                    List<Item> productions = new ArrayList<Item> ();
                    if (op == ASTERISK)
                    {
                        // A = X A | <empty>
                        for (Item body : variants)
                        {
                            productions.add (concat (body, self));
                        }
                        productions.add (null);
                    }
                    else
                    {
                        // A = X | X A
                        productions.addAll (variants);
                        for (Item body : variants)
                        {
                            productions.add (concat (body, self));
                        }
                    }
                    addProductions (aux, productions);
                }
                variants = symbolVariants (aux, arg);
            }
            text += opText;
        }
        arg.setAttribute ("value", variants);
        arg.setAttribute ("text", text);
    }

    /**
     * A name, any, or a group: a group of one alternative is inlined, one of several becomes an
     * auxiliary non-terminal with a production per alternative.
     */
    @Override
    public void visitElem (InnerNode arg)
    {
        arg.visitChildren (this);

        Node child = arg.getChildAt (0);
        if (child.getType () == ANY)
        {
            arg.setAttribute ("value", symbolVariants (grammar.getAnySymbol (child.getPosition ()), child));
            arg.setAttribute ("text", "any");
        }
        else if (child.getType () == IDENT)
        {
            arg.setAttribute ("value", symbolVariants (grammar.getNamedObject (child.getLexeme (), child.getPosition ()), child));
            arg.setAttribute ("text", child.getLexeme ());
        }
        else
        {
            String text = "(" + child.getString ("text") + ")";
            List<Item> variants = getVariants (child);
            if (((InnerNode) child).size () > 1)
            {
                NonTerminal aux = grammar.findNonTerminal (text);
                if (aux == null)
                {
                    aux = grammar.defineNonTerminal (text, arg.getPosition ());
                    addProductions (aux, variants);
                }
                variants = symbolVariants (aux, arg);
            }
            arg.setAttribute ("value", variants);
            arg.setAttribute ("text", text);
        }
    }

    @SuppressWarnings ("unchecked")
    private static List<Item> getVariants (Node node)
    {
        return (List<Item>) node.getAttribute ("value");
    }

    /**
     * The single variant made of one symbol, placed where the node is.
     */
    private List<Item> symbolVariants (GrammarSymbol symbol, Node node)
    {
        List<Item> result = new ArrayList<Item> ();
        result.add (new Item (symbol, node.getPosition (), this.rule));
        return result;
    }

    /**
     * A new chain of the items of head followed by those of tail; null stands for no items.
     */
    private static Item concat (Item head, Item tail)
    {
        if (head == null)
        {
            return (tail == null) ? null : tail.copy ();
        }
        Item result = head.copy ();
        if (tail != null)
        {
            result.append (tail.copy ());
        }
        return result;
    }

    private static void addProductions (NonTerminal nt, List<Item> variants)
    {
        for (Item variant : variants)
        {
            Item first;
            if (variant == null)
            {
                first = new Item (nt);
            }
            else
            {
                first = variant.copy ();
                first.setOwner (nt);
                first.terminate ();
            }
            ((LALRNonTerminal) nt).addProduction (first);
        }
    }
}
