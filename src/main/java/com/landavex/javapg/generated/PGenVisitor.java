/*
 * PGenVisitor.java
 *
 * Created by JavaPG
 *
 * DO NOT MODIFY !
 */

package com.landavex.javapg.generated;

import com.landavex.javapg.runtime.tree.*;

/**
 * Gives one visit method per leaf kind and per inner node kind of the grammar-file tree; each node
 * class casts the visitor to this type in accept and calls its own method. Leaf methods do nothing
 * and inner ones pass the visitor to all children, so a subclass overrides only the kinds it needs
 * and the walk still reaches the rest of the tree.
 */
public class PGenVisitor extends Visitor
{
    /**
     * These repeat PGenLexer's codes 2 to 21 with the same values, so a subclass can test a leaf's
     * type without the lexer; codes 22 to 39 have no constant and no leaf method here.
     */
    public static final int IDENT = 2;
    public static final int PREDEF = 3;
    public static final int CHAR = 4;
    public static final int STRING = 5;
    public static final int KWSKIP = 6;
    public static final int KWERROR = 7;
    public static final int TOKEN = 8;
    public static final int ANY = 9;
    public static final int VARIABLE = 10;
    public static final int PRECIOUS = 11;
    public static final int WEAK = 12;
    public static final int DELETABLE = 13;
    public static final int IGNORABLE = 14;
    public static final int INSENSITIVE = 15;
    public static final int START = 16;
    public static final int ASTERISK = 17;
    public static final int ATBOL = 18;
    public static final int OPT = 19;
    public static final int PLUS = 20;
    public static final int AT = 21;

    /**
     * Leaf methods are empty, so a leaf's text is read only where a subclass overrides its method
     * and calls getLexeme, as the calculator example does for its numbers.
     */
    public void visitIDENT(Leaf arg)
    {
        // Empty
    }

    public void visitPREDEF(Leaf arg)
    {
        // Empty
    }

    public void visitCHAR(Leaf arg)
    {
        // Empty
    }

    public void visitSTRING(Leaf arg)
    {
        // Empty
    }

    public void visitKWSKIP(Leaf arg)
    {
        // Empty
    }

    public void visitKWERROR(Leaf arg)
    {
        // Empty
    }

    public void visitTOKEN(Leaf arg)
    {
        // Empty
    }

    public void visitANY(Leaf arg)
    {
        // Empty
    }

    public void visitVARIABLE(Leaf arg)
    {
        // Empty
    }

    public void visitPRECIOUS(Leaf arg)
    {
        // Empty
    }

    public void visitWEAK(Leaf arg)
    {
        // Empty
    }

    public void visitDELETABLE(Leaf arg)
    {
        // Empty
    }

    public void visitIGNORABLE(Leaf arg)
    {
        // Empty
    }

    public void visitINSENSITIVE(Leaf arg)
    {
        // Empty
    }

    public void visitSTART(Leaf arg)
    {
        // Empty
    }

    public void visitASTERISK(Leaf arg)
    {
        // Empty
    }

    public void visitATBOL(Leaf arg)
    {
        // Empty
    }

    public void visitOPT(Leaf arg)
    {
        // Empty
    }

    public void visitPLUS(Leaf arg)
    {
        // Empty
    }

    /**
     * AT = 21 is the last code with a leaf method, matching the upper end of isPrecious in
     * PGenLexer.
     */
    public void visitAT(Leaf arg)
    {
        // Empty
    }

    /**
     * Inner methods delegate to visitChildren with this visitor, so the whole subtree is walked.
     * An override that neither calls visitChildren nor accepts the children itself, as fold in the
     * calculator example does, stops the walk at that node.
     */
    public void visitParserGen(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitPackageSpec(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitLexerSpec(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitExternalLexer(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitLexerBody(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitParserSpec(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitVisitorSpec(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitTokenSet(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitCharSetDef(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitCharSet(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitCharSetElem(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitCharSetItem(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitTokenSpec(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitModifier(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitTokenDecl(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitGroup(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitKeyword(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitPattern(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitBasicPattern(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitSeq(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitTerm(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitBasic(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitPrecList(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitRule(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitClassDecl(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitRhs(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitTokSeq(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    public void visitElement(InnerNode arg)
    {
        arg.visitChildren(this);
    }

    /**
     * visitElem and visitElement are separate methods, reached from NT_Elem and NT_Element
     * respectively, so overriding one leaves the other at its default.
     */
    public void visitElem(InnerNode arg)
    {
        arg.visitChildren(this);
    }
}
