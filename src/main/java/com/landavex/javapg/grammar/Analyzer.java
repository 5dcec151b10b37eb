/*
 * Walks the parsed grammar description as a visitor, turning lexical rules into character sets,
 * automata and terminals in the grammar's automaton factory. It also records the lexer, parser,
 * visitor and package names in the grammar. Values move bottom-up through node attributes: leaves
 * store decoded CHAR and STRING values under VALUE, and inner nodes combine their children's VALUE
 * into sets or automata. Several visitors write to the parent node instead of their own, so
 * visitPattern, visitBasicPattern and visitTokenDecl fill VALUE on the node above them. Terminal
 * data moves through TERMINAL and MODIFIER, and visitTokenDecl reads the MODIFIER that
 * visitModifier stored on their shared parent. For an external lexer, the terminals are taken from
 * that lexer's Java source under the source directory.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.automaton.Automaton;
import com.landavex.javapg.automaton.Factory;
import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.Constants;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.generated.PGenLexer;
import com.landavex.javapg.generated.PGenVisitor;
import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.runtime.tree.InnerNode;
import com.landavex.javapg.runtime.tree.Leaf;
import com.landavex.javapg.runtime.tree.Node;
import com.landavex.javapg.util.intset.CharacterSet;
import com.landavex.javapg.util.intset.IntegerSet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Analyzes the grammar
 */
public class Analyzer extends PGenVisitor implements Constants
{
  /** The grammar we write the code for */
  protected IGrammar grammar;

  /** The automaton factory */
  private Factory factory;

  /** The directory where the source files are located (needed to parse external lexers) */
  private String srcDir;

  /**
   * The factory is fetched once, so every terminal and automaton built during the walk lands in
   * the same factory the grammar later validates.
   */
  public Analyzer(String srcDir, IGrammar grammar)
  {
    this.srcDir = srcDir;
    this.grammar = grammar;
    this.factory = grammar.getAutomatonFactory();
  }

  /**
   * Scans the external lexer's Java source for int constant declarations and defines one terminal
   * per declaration, using the constant's value as the terminal's serial.
   */
  private void importTerminals()
  {
    // A dotted lexer name maps to a path, for example "a.b.Lexer" becomes "a/b/Lexer.java" below
    // srcDir.
    String fileName = grammar.getLexerName().replace('.','/') + ".java";
    File filePath = new File(srcDir, fileName);

    // import the terminals; the reader is closed on every path
    try (LineNumberReader reader = new LineNumberReader(new FileReader(filePath)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        // Only lines with exactly four spaces of indentation before this prefix are taken; any
        // other layout is skipped.
        if (line.startsWith("    public static final int "))
        {
          int equalsPos = line.lastIndexOf('=');
          int semicPos = line.lastIndexOf(';');
          assert (equalsPos != -1);
          assert (semicPos != -1);

          // The prefix is 28 characters long and the name ends one character before '=', so "
          // public static final int IDENT = 5;" gives the name "IDENT" and the value "5".
          String terminalName = line.substring(28, equalsPos - 1);
          String index = line.substring(equalsPos + 2, semicPos);

          // The position is null because the terminal comes from the lexer file, not from the
          // grammar text.
          Terminal terminal = factory.getOrCreate(terminalName, null);

          // Trailing marker comments carry the flags; a line with both markers is only marked
          // precious because PRECIOUS is checked first.
          if (line.lastIndexOf("// PRECIOUS") != -1)
            terminal.markPrecious();
          else if (line.lastIndexOf("// VARIABLE") != -1)
            terminal.markVariable();

          terminal.setSerial(Integer.parseInt(index));
          factory.defineTerminal(terminal);
        }
      }
    }
    catch (FileNotFoundException e)
    {
      // Failures are reported through Messenger rather than thrown, so the walk goes on without
      // the imported terminals.
      Messenger.error(null, "FileNotFound", filePath.toString());
    }
    catch (IOException e)
    {
      Messenger.error(null, "ReadError", filePath.toString() + ": " + e.getMessage());
    }
  }

  /**
   * Drops the first and last character (the delimiters) and resolves backslash escapes. For
   * example, a quoted a\tb gives 'a', a tab and 'b'. An unknown escape such as \q is reported, and
   * the plain 'q' is kept. The input must hold at least the two delimiters, since the buffer is
   * sized len - 2.
   */
  private String decode(String inp, Position pos)
  {
    int len = inp.length();
    StringBuffer result = new StringBuffer(len - 2);
    for (int i = 1; i < len - 1; i++)
    {
      char c = inp.charAt(i);
      if (c == '\\')
      {
        i++;
        c = inp.charAt(i);
        switch (c)
        {
          case 'b':
            result.append('\b');
            break;
          case 'f':
            result.append('\f');
            break;
          case 'n':
            result.append('\n');
            break;
          case 'r':
            result.append('\r');
            break;
          case 't':
            result.append('\t');
            break;
          case '\\':
            result.append('\\');
            break;
          case '\'':
            result.append('\'');
            break;
          case '"':
            result.append('"');
            break;
          case 'u':
            if (i + 4 < len - 1)
            {
              String codeStr = inp.substring(i + 1, i + 5);
              try
              {
                int codeValue = Integer.parseInt(codeStr, 16);
                result.append((char) codeValue);
                // This moves i to the last hex digit, and the loop's i++ then steps past it.
                i += 4;
                break;
              }
              catch (NumberFormatException e)
              {
                // fall through
              }
            }
            // fall through !
          default:
            Messenger.error(pos, "IllegalEscape", "\\" + c);
            result.append(c);
            break;
        }
      }
      else
        result.append(c);
    }
    return result.toString();
  }

  @Override
  public void visitATBOL(Leaf arg)
  {
    // The flag goes on the parent, where visitPattern checks BOL on its own node.
    getParentNode().setAttribute(BOL, Boolean.TRUE);
  }

  @Override
  public void visitCHAR(Leaf arg)
  {
    String lex = decode(arg.getLexeme(), arg.getPosition());
    // '?' is a placeholder when the literal does not decode to exactly one character, so later
    // casts to Character still find a value.
    char val = '?';
    if (lex.length() != 1)
    {
      Messenger.error(arg.getPosition(), "BadCharLiteral", arg.getLexeme());
    }
    else
      val = lex.charAt(0);
    arg.setAttribute(VALUE, val);
  }

  @Override
  public void visitSTRING(Leaf arg)
  {
    String val = decode(arg.getLexeme(), arg.getPosition());

    arg.setAttribute(VALUE, val);
  }

  /**
   * Builds the automaton for one basic element by child type. CHAR and STRING read the values
   * stored by visitCHAR and visitSTRING. A type of 0 or less means a nested visit has already
   * stored the value.
   */
  @Override
  public void visitBasic(InnerNode arg)
  {
    // Children are visited first so that CHAR and STRING leaves already carry their VALUE.
    arg.visitChildren(this);

    Node child = arg.getChildAt(0);
    Object value = null;
    if (child.getType() > 0)
    {
      if (child.getType() == PGenLexer.IDENT)
      {
        value = factory.createAutomaton(child.getLexeme(), child.getPosition());
      }
      else if (child.getType() == PGenLexer.PREDEF)
      {
        // The predefined sets must exist before a PREDEF name is looked up.
        factory.initPredefinedCharSets();
        value = factory.createAutomaton(child.getLexeme(), child.getPosition());
      }
      else if (child.getType() == PGenLexer.CHAR)
      {
        Character c1 = (Character) child.getAttribute(VALUE);
        // Two CHAR children form a range passed in written order, for example 'a' and 'z'.
        if (arg.size() == 2)
        {
          Character c2 = (Character) arg.getChildAt(1).getAttribute(VALUE);
          value = factory.createAutomaton(c1.charValue(), c2.charValue());
        }
        else
          value = factory.createAutomaton(c1.charValue());
      }
      else if (child.getType() == PGenLexer.STRING)
      {
        value = factory.createAutomaton((String) child.getAttribute(VALUE));
      }
      else if (child.getType() == PGenLexer.AT)
      {
        // AT builds an automaton from the no-argument factory call.
        value = factory.createAutomaton();
      }
      // A positive child type not matched above leaves value null, and null is stored.
      arg.setAttribute(VALUE, value);
    }
    else
      assert (arg.getAttribute(VALUE) != null);
  }

  @Override
  public void visitBasicPattern(InnerNode arg)
  {
    arg.visitChildren(this);

    Object value;
    // One child passes its automaton through unchanged; several children are combined by the
    // factory's list overload.
    if (arg.size() == 1)
    {
      value = arg.getChildAt(0).getAttribute(VALUE);
      assert (value != null);
    }
    else
    {
      List<Automaton> alternatives = new ArrayList<Automaton>();
      Iterator<Node> iter = arg.iterator();
      while (iter.hasNext())
      {
        Node node = iter.next();
        Automaton automaton = (Automaton) node.getAttribute(VALUE);
        assert (automaton != null);
        alternatives.add(automaton);
      }
      value = factory.createAutomaton(alternatives);
    }

    // The result goes to the parent, not to this node.
    getParentNode().setAttribute(VALUE, value);
  }

  /**
   * Takes the first child's set minus each later one, for example [a-z] then [aeiou] leaves the
   * consonants. The first set object is changed in place, which is why visitCharSetItem stores
   * copies of named sets.
   */
  @Override
  public void visitCharSet(InnerNode arg)
  {
    arg.visitChildren(this);

    CharacterSet val = null;
    for (Node node : arg)
    {
      CharacterSet set = (CharacterSet) node.getAttribute(VALUE);
      if (val == null)
        val = set;
      else
        val.remove(set);

      // Each child's VALUE is cleared once used, leaving the combined set only on this node.
      node.setAttribute(VALUE, null);
    }

    arg.setAttribute(VALUE, val);
  }

  /**
   * Unites all children's sets into the first child's set object, clearing each child's VALUE.
   */
  @Override
  public void visitCharSetElem(InnerNode arg)
  {
    arg.visitChildren(this);

    CharacterSet val = null;
    for (Node node : arg)
    {
      CharacterSet set = (CharacterSet) node.getAttribute(VALUE);
      if (val == null)
        val = set;
      else
        val.add(set);

      node.setAttribute(VALUE, null);
    }

    arg.setAttribute(VALUE, val);
  }

  /**
   * The set was built by the second child during visitChildren and is registered under the first
   * child's name.
   */
  @Override
  public void visitCharSetDef(InnerNode arg)
  {
    arg.visitChildren(this);

    Leaf id = (Leaf) arg.getChildAt(0);
    InnerNode setNode = (InnerNode) arg.getChildAt(1);

    CharacterSet set = (CharacterSet) setNode.getAttribute(VALUE);
    factory.defineNamedCharSet(id.getLexeme(), id.getPosition(), set);
  }

  /**
   * Builds one set from a single CHAR, a CHAR range, every character of a STRING, or a named or
   * predefined set.
   */
  @Override
  public void visitCharSetItem(InnerNode arg)
  {
    arg.visitChildren(this);
    IntegerSet set;

    Leaf child = (Leaf) arg.getChildAt(0);
    if (child.getType() == PGenLexer.CHAR)
    {
      Character val = (Character) child.getAttribute(VALUE);

      set = new CharacterSet();

      if (arg.size() == 2)
      {
        Character to = (Character) arg.getChildAt(1).getAttribute(VALUE);

        // A reversed range is swapped, so 'z'..'a' adds the same characters as 'a'..'z'.
        if (to.charValue() >= val.charValue())
          set.add(val.charValue(), to.charValue());
        else
          set.add(to.charValue(), val.charValue());
      }
      else
        set.add(val.charValue());
    }
    else if (child.getType() == PGenLexer.STRING)
    {
      String val = (String) child.getAttribute(VALUE);

      set = new CharacterSet();
      for (int i = val.length() - 1; i >= 0; i--)
        set.add(val.charAt(i));
    }
    else
    {
      if (child.getType() == PGenLexer.PREDEF)
      {
        // Predefined sets must exist before their names can be looked up.
        factory.initPredefinedCharSets();
      }

      set = factory.getNamedCharSet(child.getLexeme(), child.getPosition());
      // Copying keeps later add and remove calls in visitCharSetElem and visitCharSet from
      // changing the named definition.
      set = set.copy();
    }

    arg.setAttribute(VALUE, set);
  }

  /**
   * The terminal is stored before the children are visited because visitKeyword reads it from this
   * node. INSENSITIVE as the first child marks the group case-insensitive and moves the name to
   * index 1.
   */
  @Override
  public void visitGroup(InnerNode arg)
  {
    boolean insensitive = (arg.getChildAt(0).getType() == PGenLexer.INSENSITIVE);

    Node id = arg.getChildAt(insensitive ? 1 : 0);
    Terminal term = factory.getOrCreate(id.getLexeme(), id.getPosition());
    if (insensitive)
      term.markInsensitive();
    arg.setAttribute(TERMINAL, term);

    arg.visitChildren(this);

    Automaton automaton = (Automaton) arg.getAttribute(VALUE);
    // VALUE on this node was written by a child such as visitPattern, which stores into its
    // parent.
    factory.addAutomaton(automaton, term);
  }

  @Override
  public void visitKeyword(InnerNode arg)
  {
    // The group's terminal is read before the children run; visitGroup stored it before visiting
    // them.
    Terminal parent = (Terminal) getParentNode().getAttribute(TERMINAL);

    arg.visitChildren(this);

    Node id = arg.getChild("IDENT");
    Node kw = arg.getChild("STRING");

    // A keyword is precious unless an IGNORABLE child is present, and weak only with a WEAK child.
    boolean precious = (arg.getChild("IGNORABLE") == null);
    boolean weak = (arg.getChild("WEAK") != null);

    factory.defineKeyword(parent, id.getPosition(), id.getLexeme(), kw.getPosition(), kw.getString(VALUE), precious,
            weak);
  }

  @Override
  public void visitLexerSpec(InnerNode arg)
  {
    Node id = arg.getChildAt(0);
    // The name is set before the children run, so visitExternalLexer can extend it.
    grammar.setLexerName(id.getLexeme(), id.getPosition());

    arg.visitChildren(this);
  }

  @Override
  public void visitExternalLexer(InnerNode arg)
  {
    StringBuffer sb = new StringBuffer(80);
    sb.append(grammar.getLexerName());
    // Appends each child after a dot, for example "com" with children "x" and "Lexer" becomes
    // "com.x.Lexer". The dot later makes Grammar.generateCode skip generating a lexer.
    for (Node node : arg)
    {
      sb.append('.');
      sb.append(node.getLexeme());
    }

    // Setting the name again also reserves the full dotted name through ensureUnusedName.
    grammar.setLexerName(sb.toString(), null);

    importTerminals();
  }

  @Override
  public void visitPackageSpec(InnerNode arg)
  {
    ArrayList<String> packageComponents = new ArrayList<>();

    for (Node node : arg)
      packageComponents.add(node.getLexeme());

    // Children are not visited; only their lexemes are collected.
    grammar.setPackageComponents(packageComponents);
  }

  @Override
  public void visitPattern(InnerNode arg)
  {
    arg.visitChildren(this);

    Automaton automaton = (Automaton) arg.getAttribute(VALUE);
    if (arg.getAttribute(BOL) != null)
      automaton.setAtBol();

    // The automaton is the one the child stored on this node, passed up to the parent.
    getParentNode().setAttribute(VALUE, automaton);
  }

  /**
   * Repetition operators change the child's automaton in place: OPT is optional, ASTERISK is zero
   * or more, PLUS is one or more.
   */
  @Override
  public void visitTerm(InnerNode arg)
  {
    arg.visitChildren(this);

    Automaton automaton = (Automaton) arg.getChildAt(0).getAttribute(VALUE);

    // A second child is the repetition operator leaf; the same automaton object stays shared by
    // the child and this node.
    if (arg.size() == 2)
    {
      Leaf op = (Leaf) arg.getChildAt(1);
      if (op.getType() == PGenLexer.OPT)
        automaton.zeroOrOne();
      else if (op.getType() == PGenLexer.ASTERISK)
        automaton.zeroToMany();
      else
      {
        assert op.getType() == PGenLexer.PLUS;
        automaton.oneToMany();
      }
    }
    arg.setAttribute(VALUE, automaton);
  }

  /**
   * KWERROR binds to the error terminal and KWSKIP to the skip terminal. Otherwise the terminal
   * comes from the last child, set by visitTokenDecl. A spec without a pattern has no value and
   * adds no automaton.
   */
  @Override
  public void visitTokenSpec(InnerNode arg)
  {
    arg.visitChildren(this);

    Node firstChild = arg.getChildAt(0);
    Terminal term;
    if (firstChild.getType() == PGenLexer.KWERROR)
    {
      term = factory.getErrorTerminal(firstChild.getPosition());
    }
    else if (firstChild.getType() == PGenLexer.KWSKIP)
    {
      term = factory.getSkipTerminal(firstChild.getPosition());
    }
    else
    {
      term = (Terminal) arg.getChildAt(arg.size() - 1).getAttribute(TERMINAL);
    }
    arg.setAttribute(TERMINAL, term);

    // A token spec without a pattern never receives VALUE, so nothing is added.
    Automaton automaton = (Automaton) arg.getAttribute(VALUE);
    if (automaton != null)
      factory.addAutomaton(automaton, term);
  }

  @Override
  public void visitModifier(InnerNode arg)
  {
    Leaf mod = (Leaf) arg.getChildAt(0);
    // The modifier's token type is stored on the parent, where visitTokenDecl looks for it.
    getParentNode().setAttribute(MODIFIER, mod.getType());
  }

  @Override
  public void visitTokenDecl(InnerNode arg)
  {
    arg.visitChildren(this);

    Integer modifier = (Integer) this.getParentNode().getAttribute(MODIFIER);
    Node firstChild = arg.getChildAt(0);
    Terminal term = null;

    // No modifier makes the terminal precious. VARIABLE marks it variable, PRECIOUS ignorable and
    // still precious, IGNORABLE ignorable only.
    int mod = (modifier == null) ? -1 : modifier.intValue();

    if (firstChild.getType() == PGenLexer.IDENT)
    {
      term = factory.getOrCreate(firstChild.getLexeme(), firstChild.getPosition());

      // A named token forwards its pattern automaton to the enclosing spec, which adds it to the
      // factory.
      getParentNode().setAttribute(VALUE, arg.getAttribute(VALUE));
    }
    else if (firstChild.getType() == PGenLexer.TOKEN)
    {
      Node id = arg.getChildAt(1);
      // A TOKEN declaration only reserves the name in child 1 and carries no automaton.
      term = factory.reserve(id.getLexeme(), id.getPosition());
    }

    assert (term != null);

    switch (mod)
    {
      case -1:
        term.markPrecious();
        break;
      case PGenLexer.VARIABLE:
        term.markVariable();
        break;
      case PGenLexer.PRECIOUS:
        term.setIgnorable();
        term.markPrecious();
        break;
      case PGenLexer.IGNORABLE:
        // IGNORABLE falls into default's break; any other modifier type changes no flags.
        term.setIgnorable();
      default:
        break;
    }

    arg.setAttribute(TERMINAL, term);
  }

  /**
   * Only IDENT children are marked variable; other children are skipped.
   */
  public void visitVarList(InnerNode arg)
  {
    for (Node node : arg)
    {
      if (node.getType() == PGenLexer.IDENT)
        grammar.markVariable(node.getLexeme(), node.getPosition());
    }
  }

  @Override
  public void visitVisitorSpec(InnerNode arg)
  {
    Node id = arg.getChildAt(0);
    grammar.setVisitorName(id.getLexeme(), id.getPosition());
  }

  @Override
  public void visitSeq(InnerNode arg)
  {
    // Concatenates the children by appending each later automaton to the first, so a b c becomes
    // a.append(b) then append(c), and the first child's automaton is changed in place.
    arg.visitChildren(this);
    Automaton value = null;
    for (Node node : arg)
    {
      Automaton automaton = (Automaton) node.getAttribute(VALUE);
      assert (automaton != null);

      if (value == null)
      {
        value = automaton;
        continue;
      }

      value.append(automaton);
    }

    arg.setAttribute(VALUE, value);
  }

  @Override
  public void visitPrecList(InnerNode arg)
  {
    Iterator<Node> iterator = arg.iterator();
    // Precious flags are cleared first, so only the terminals listed here stay precious. The first
    // child is skipped, and every later child names a terminal.
    factory.resetPreciousTerminals();
    iterator.next();
    while (iterator.hasNext())
    {
      Node node = iterator.next();
      grammar.markPrecious(node.getLexeme(), node.getPosition());
    }
  }

  @Override
  public void visitParserSpec(InnerNode arg)
  {
    Node id = arg.getChildAt(0);
    grammar.setParserName(id.getLexeme(), id.getPosition());

    arg.visitChildren(this);

    // Without an explicit start symbol, the first defined non-terminal becomes the start symbol,
    // so at least one must exist.
    if (grammar.getStartSymbol() == null)
    {
      grammar.setStartSymbol(grammar.getNonTerminals().get(0));
    }
  }
}
