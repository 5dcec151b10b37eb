/*
 * Abstract base that keeps the generated-code names, terminals, non-terminals and node classes,
 * and the automaton factory that owns all terminals. During analysis, callers set names, each
 * reserved through ensureUnusedName so that class names cannot collide, define non-terminals and
 * mark terminals. validate() then builds the factory's DFA, collects terminals and assigns node
 * ids, so it must run before generateNodesArray. Ids follow the order of insertion into nodes:
 * terminal nodes first, with id serial - 2, then node classes numbered from the list size.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.automaton.Factory;
import com.landavex.javapg.automaton.Terminal;
import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents the grammar of PGen.
 */
public abstract class Grammar implements IGrammar
{
  /** A prefix used to build a symbolic name for a terminal */
  public static final String TERMINAL_PREFIX = "T_";

  /** A prefix used to build a symbolic name for a non-terminal */
  public static final String NON_TERMINAL_PREFIX = "NT_";

  /** Package of the generated classes */
  private List<String> packageComponents = null;

  /** Name of the lexer class */
  private String lexerName = null;

  /** Name of the parser class */
  private String parserName = null;

  /** Name for the visitor class. */
  private String visitorName = null;

  /** Names which may not be used as names of classes. */
  private Set<String> reservedNames = null;

  /**
   * Created here and handed out through getAutomatonFactory, so the analyzer and the generators
   * share one factory.
   */
  private Factory factory = null;

  /** Create an interface for the visitor? */
  private boolean generateVisitorInterface = false;

  /** Node symbols: precious and variable terminals plus node classes. */
  private List<GrammarSymbol> nodes = null;

  /** Counter for the number of precious terminals */
  private int terminalCount = 0;

  /** All non-terminals */
  private List<NonTerminal> nonTerminals = null;

  /** All terminals */
  private List<Terminal> terminals = new ArrayList<Terminal>();

  /** Mapping used internally to define the classes used for non-terminals */
  private Map<String, NodeClass> ntClassNames = new LinkedHashMap<String, NodeClass>();

  /** The start symbol */
  private NonTerminal startSymbol;

  public Grammar()
  {
    this.reservedNames = new LinkedHashSet<String>();
    this.factory = new Factory();
    this.nodes = new ArrayList<GrammarSymbol>();
    this.nonTerminals = new ArrayList<NonTerminal>();
  }

  /**
   * Terminals with a positive serial go into terminals. Those that are precious or variable also
   * become nodes with id serial - 2, so serial 5 gives id 3, and terminalCount counts them.
   * generateNodesArray asserts each id equals its list position, so these serials must run 2, 3, 4
   * and so on in iterator order.
   */
  private void defineTerminals(Iterator<Terminal> iterator)
  {
    while (iterator.hasNext())
    {
      Terminal term = iterator.next();

      if (term.getSerial() > 0)
        terminals.add(term);

      if (!term.isVariable() && !term.isPrecious()) continue;

      term.setId(term.getSerial() - 2);
      nodes.add(term);

      terminalCount++;
    }
  }

  protected List<Terminal> getTerminals()
  {
    // Returns the live list, not a copy.
    return terminals;
  }

  /**
   * Marks non-terminals reachable from the start symbol, warns about unused or unreachable ones,
   * gives each distinct node class an id after the terminal nodes, and numbers non-terminals from
   * 0 in definition order.
   */
  private void checkNonTerminals()
  {
    Set<NonTerminal> newReachables = new LinkedHashSet<NonTerminal>();
    // The start symbol must already be set, so this runs only after parsing has set or defaulted
    // it.
    newReachables.add(getStartSymbol());

    do
    {
      // Each round hands the symbols found in the previous round to markReachableNonterminals,
      // which fills a fresh set; the loop stops once a round finds none.
      Iterator<NonTerminal> iter = newReachables.iterator();
      newReachables = new LinkedHashSet<NonTerminal>();

      while (iter.hasNext())
      {
        NonTerminal nt = iter.next();
        nt.markReachableNonterminals(newReachables);
      }
    } while (newReachables.size() > 0);

    int ntSerial = 0;

    for (NonTerminal nt : nonTerminals)
    {
      GrammarSymbol nodeClass = nt.getNodeClass();

      // check for warnings
      if (!nt.isStartSymbol() && !nt.isUsed())
        Messenger.warning(nt.getPosition(), "UnusedNonterminal", nt.getName());
      else if (!nt.isReachable())
        Messenger.warning(nt.getPosition(), "UnreachableNonterminal", nt.getName());

      // Several non-terminals can share one node class, since getOrCreateNodeClass reuses classes
      // by name, so each class gets its id only once, equal to its position.
      if (!nodes.contains(nodeClass))
      {
        nodeClass.setId(nodes.size());
        nodes.add(nodeClass);
      }

      nt.setSerial(ntSerial++);
    }
  }

  /**
   * Generate the code for the class node array.
   */
  @Override
  public void generateNodesArray(PrintWriter out)
  {
    out.println("    private static Node[] nodes;");
    out.println();
    out.println("    private static void initNodes()");
    out.println("    {");
    out.println("        nodes = new Node[] {");

    int id = 0;

    for (Iterator<GrammarSymbol> iterator = getNodes().iterator(); iterator.hasNext();)
    {
      GrammarSymbol node = iterator.next();

      String name = node.getName();
      // Each entry is named by prefix plus symbol name, for example "new T_IDENT()" for a terminal
      // and "new NT_Expr()" for a node class.
      String prefix = NON_TERMINAL_PREFIX;

      if (node.isTerminal())
      {
        prefix = TERMINAL_PREFIX;
      }

      assert (node.getId() == id);

      // Names containing '(' get a null entry, which keeps array positions aligned with ids.
      if (name.indexOf('(') == -1)
        out.print("            new " + prefix + name + "()");
      else
        out.print("            null");

      // Commas go between entries only, never after the last.
      if (iterator.hasNext())
        out.println(",");
      else
        out.println("");

      id++;
    }

    out.println("        };");
    out.println("    }\n");
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getStartSymbol()
   */
  @Override
  public NonTerminal getStartSymbol()
  {
    return startSymbol;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#setStartSymbol(
   *      com.landavex.javapg.grammar.NonTerminal)
   */
  @Override
  public void setStartSymbol(NonTerminal nt)
  {
    // The first call wins; a later call reports an error naming the existing start symbol and
    // keeps it.
    if (startSymbol == null)
    {
      startSymbol = nt;
      startSymbol.markAsStartSymbol();
    }
    else
    {
      Messenger.error(nt.getPosition(), "StartAlreadyDefined", startSymbol);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getNamedObject(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public GrammarSymbol getNamedObject(String name, Position pos)
  {
    // Lookup order is terminal, then non-terminal, then a newly created non-terminal. nt stays
    // null for terminals, so the start-symbol check applies to non-terminals only.
    NonTerminal nt = null;
    GrammarSymbol result = findTerminal(name);

    if (result == null)
      result = nt = findNonTerminal(name);

    if (result == null)
      result = nt = createNonTerminal(name, pos);

    // A reference to the start symbol is reported as an error but still returned.
    if (nt != null && nt.isStartSymbol()) Messenger.error(pos, "StartSymbolUsed", name);

    return result;
  }

  @Override
  public GrammarSymbol getAnySymbol(Position pos)
  {
    return null;
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.landavex.javapg.grammar.IGrammar#defineNonTerminal(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public NonTerminal defineNonTerminal(String name, Position pos)
  {
    // A name already used by a terminal is reported, but the non-terminal is still defined.
    Terminal term = findTerminal(name);
    if (term != null)
    {
      Messenger.error(pos, "Redefined", name, term.getPosition());
    }

    NonTerminal result = findNonTerminal(name);

    // A second definition of the same name, or a name already taken by the lexer, parser, visitor
    // or a node class, is reported here.
    ensureUnusedName(name, pos);

    if (result == null)
      result = createNonTerminal(name, pos);

    // The non-terminal is appended on every call, including for a name that already existed.
    nonTerminals.add(result);

    return result;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getNonTerminals()
   */
  @Override
  public List<NonTerminal> getNonTerminals()
  {
    return nonTerminals;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getPreciousTerminalCount()
   */
  @Override
  public int getPreciousTerminalCount()
  {
    return terminalCount;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getTokenCount()
   */
  @Override
  public int getTokenCount()
  {
    // Token numbers run from 0 to maxValidToken, so a maximum of 9 gives 10 tokens.
    return factory.maxValidToken() + 1;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getEofTerminal()
   */
  @Override
  public Terminal getEofTerminal()
  {
    return factory.getEofTerminal();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getNodes()
   */
  @Override
  public List<GrammarSymbol> getNodes()
  {
    return nodes;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#hasVisitorInterface()
   */
  @Override
  public boolean hasVisitorInterface()
  {
    return generateVisitorInterface;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getVisitorName()
   */
  @Override
  public String getVisitorName()
  {
    return visitorName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getVisitorInterfaceName()
   */
  @Override
  public String getVisitorInterfaceName()
  {
    // With interface generation on, "Visitor" becomes "IVisitor"; otherwise the class name is
    // returned.
    return generateVisitorInterface ? ("I" + visitorName) : visitorName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getParserName()
   */
  @Override
  public String getParserName()
  {
    return parserName;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getLexerName()
   */
  @Override
  public String getLexerName()
  {
    return lexerName;
  }

  @Override
  public void setPackageComponents(List<String> components)
  {
    packageComponents = components;
  }

  @Override
  public List<String> getPackageComponents()
  {
    return packageComponents;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#generateVisitorInterface()
   */
  @Override
  public void generateVisitorInterface()
  {
    generateVisitorInterface = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#ensureUnusedName(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void ensureUnusedName(String id, Position pos)
  {
    // A duplicate is reported but not rejected; the set keeps one copy, and callers go on using
    // the name.
    if (reservedNames.contains(id)) Messenger.error(pos, "IllegalName", id);

    reservedNames.add(id);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#setLexerName(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void setLexerName(String id, Position pos)
  {
    ensureUnusedName(id, pos);
    lexerName = id;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#setParserName(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void setParserName(String id, Position pos)
  {
    ensureUnusedName(id, pos);
    parserName = id;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#setVisitorName(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void setVisitorName(String id, Position pos)
  {
    ensureUnusedName(id, pos);
    visitorName = id;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#getAutomatonFactory()
   */
  @Override
  public Factory getAutomatonFactory()
  {
    return factory;
  }

  protected Terminal findTerminal(String name)
  {
    return factory.getTerminal(name);
  }

  /**
   * An unknown name is reported, and a terminal is created anyway so callers always get an object
   * to mark.
   */
  private Terminal getTerminal(String name, Position pos)
  {
    Terminal term = factory.getTerminal(name);

    if (term == null)
    {
      Messenger.error(pos, "UndefinedTerminal", name);
      term = factory.getOrCreate(name, pos);
    }

    return term;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#markPrecious(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void markPrecious(String name, Position pos)
  {
    Terminal term = getTerminal(name, pos);
    if (term != null) term.markPrecious();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#markVariable(java.lang.String,
   * com.landavex.javapg.runtime.messaging.Position)
   */
  @Override
  public void markVariable(String name, Position pos)
  {
    Terminal term = getTerminal(name, pos);
    if (term != null) term.markVariable();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.landavex.javapg.grammar.IGrammar#validate()
   */
  @Override
  public void validate()
  {
    // Terminals are collected only after the factory has validated and built its DFA;
    // checkNonTerminals runs last so node-class ids follow the terminal ids.
    factory.validate();
    factory.makeDFA();

    defineTerminals(factory.terminalIterator());
    checkNonTerminals();
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.landavex.javapg.grammar.IGrammar#generateCode(com.landavex.javapg
   * .common.FileManager)
   */
  @Override
  public boolean generateCode(FileManager mgr)
  {
    boolean result = true;

    // A dotted lexer name means an external lexer, set by Analyzer.visitExternalLexer, so no lexer
    // is generated. The visitor generator runs in either case, and a failure in either one makes
    // the result false.
    if (getLexerName().indexOf('.') == -1)
    {
      LexerCodeGenerator lexerGen = new LexerCodeGenerator(factory);
      if (!lexerGen.generateCode(mgr, this)) result = false;
    }

    VisitorCodeGenerator codeGen = new VisitorCodeGenerator();
    if (!codeGen.generateCode(mgr, this)) result = false;

    return result;
  }

  @Override
  public NodeClass getOrCreateNodeClass(String name, Position pos)
  {
    // Classes are shared by name, and only the first request reserves the name, so later requests
    // for the same class raise no IllegalName error.
    NodeClass ntCls = ntClassNames.get(name);

    if (ntCls == null)
    {
      this.ensureUnusedName(name, pos);

      ntCls = new NodeClass(name, pos);
      ntClassNames.put(name, ntCls);
    }

    return ntCls;
  }
}
