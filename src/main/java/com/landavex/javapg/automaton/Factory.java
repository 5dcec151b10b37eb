package com.landavex.javapg.automaton;

import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.runtime.lexer.base.ILexer;
import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.util.intset.CharacterSet;
import com.landavex.javapg.util.intset.IntegerSetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manage all the different characters sets appearing in the lexer definition.
 * The automaton factory manages all lexer states, all transitions, the
 * initial state, an entry state for conditionally valid patterns (those that
 * pertain only to state at the beginning of a line) and builds the total
 * transition function. The last step involves the generation of an automaton
 * for all states associated to terminals followed by a translation into a
 * canonical form, elimination of equivalent states and, in the end, computation
 * of a mapping from characters to entries in the transition function.
 * 
 */
public class Factory {
    /** Name of pseudo-terminal with label {@code <skip>} */
    private final static String SKIP = "SKIP_TOKEN";
    
    /** Name of pseudo-terminal with label {@code <error>} */
    private final static String ERROR = "ERROR_TOKEN";
    
    /** Name of pseudo-terminal with label {@code <eof>} */
    private final static String EOF = "EOF_TOKEN";
    
    /** Maximal number of allowed states in the lexer */
    private final static int STATE_LIMIT = 128;
    
    /** Maximal number of allowed terminals */
    private final static int TERMINAL_LIMIT = 0x7fff;
    
    /** The eof terminal, created on first request. */
    private Terminal eofTerminal = null;
    
    /**
     * The partition of the character set whose members label
     * the transitions of the automaton.
     */
    private IntegerSetManager transitionMap;
    
    /**
     * A map for all named character sets appearing in the definition of
     * the lexer.
     */
    private Map<String, CharacterSet> namedCharSets;
    
    /**
     * The normal initial state of a lexer.
     */
    private State initial;
    
    /**
     * The initial state for definitions starting at the start of a line.
     * It is connected to {@link #initial}.
     */
    private State atBol;
    
    /**
     * A map from states in the new lexer (implemented through subsets
     * of {@link State}) to a new {@link State} implemented directly as
     * a {@link State}.
     */
    private Map<Set<State>, State> newStateMap;
    
    /**
     * A reverse map of {@link #newStateMap} to translate the
     * newly generated {@link State}s back into {@link Set}s
     * of old states.
     */
    private Map<State, Set<State>> reverseNewStateMap;
    
    /**
     * The character mapper, which maps characters to the character
     * classes of the transition table
     */
    private CharacterMapper mapper;
    
    /**
     * A list of all states in the lexer where states equivalent to
     * other states in the lexer were eliminated.
     */
    private List<State> states; 
    
    /**
     * A map of all terminals defined in the lexer's grammar rules.
     * <p>
     * This map must be linked since we want to maintain the order
     * in which entries are added.
     */
    private LinkedHashMap<String, Terminal> terminals;
    
    /**
     * A list of all terminals in serialized order 
     */
    private List<Terminal> terms;
    
    /**
     * The terminal that was previously registered under the name of
     * the most recently created terminal, or {@code null} if there was none
     */
    private Terminal pred = null;
    
    /**
     * Do we already have predefined character sets?
     */
    private boolean initializedPredefined = false;
    
    /**
     * The last variable terminal
     */
    private int lastVariableTerminal = 0;
    
    /**
     * The last precious terminal
     */
    private int lastPreciousTerminal = 0;    
    
    /**
     * Construct a new factory for managing lexer states and character sets.
     */
    public Factory() {
        transitionMap = new IntegerSetManager();
        namedCharSets = new LinkedHashMap<String, CharacterSet>();
        // Initialize the initial states
        initial = new State();
        // atBol reaches initial, so at the start of a line every normal pattern can match too.
        atBol = new State();
        atBol.connect(initial);
        newStateMap    = new LinkedHashMap<Set<State>, State>();
        reverseNewStateMap = new LinkedHashMap<State, Set<State>>();
        mapper = new CharacterMapper();
        states = new ArrayList<State>();
        terminals   = new LinkedHashMap<String, Terminal>(57);
        terms       = new ArrayList<Terminal>();
        // Add <eof> and <error> to the terminals
        getEofTerminal();
        terms.add(getErrorTerminal(null));
    }
    
    /**
     * Add a new terminal to the map tracked by this lexer. The terminal
     * previously registered under the same name, if any, is recorded
     * in {@link #pred}.
     * 
     * @param name the name of the new terminal
     * @param pos the position in the input stream where the new
     * terminal occurred
     * @param reserved a flag to indicate that we generate a reserved
     * terminal
     * @return the new terminal
     */
    private Terminal createTerminal(String name, Position pos, boolean reserved) {
        Terminal term = new Terminal(name, pos, reserved);
        // put replaces any terminal already registered under this name. The displaced one is kept
        // in pred for reserve to report.
        pred = terminals.put(name, term);
        return term;
    }
    
    /**
     * Generate an iterator on the set of terminals defined in the
     * current lexer.
     * @return an iterator on the list of all terminals
     */
    public Iterator<Terminal> terminalIterator() {
        return terms.iterator();
    }
    
    /**
     * Get the last variable terminal in the list of terminals.
     * @return the last variable terminal in the list of terminals
     */
    public int getLastVariableTerminal() {
        return lastVariableTerminal;
    }
    
    /**
     * Get the last precious terminal in the list of terminals.
     * @return the last precious terminal in the list of terminals
     */
    public int getLastPreciousTerminal() {
        return lastPreciousTerminal;
    }
    
    /**
     * Get the terminal with the given name.
     * @param name the name of the terminal
     * @return the terminal with the given name or {@code null}
     */
    public Terminal getTerminal(String name) {
        return terminals.get(name);
    }
    
    /**
     * Get an error terminal {@code <error>}.
     * @param pos the position of the error that triggered the
     * construction of an error token
     * @return a new error terminal for the current lexer
     */
    public Terminal getErrorTerminal(Position pos) {
        // Each call builds a fresh <error> terminal with serial 1. None is entered in the
        // terminals map, and only the constructor's one is in terms.
        Terminal result = new Terminal(ERROR, pos, false);
        result.setSerial(ILexer.ERROR_TOKEN);
        result.setLiteral("<error>");
        result.usedBy(null);
        return result;
    }
    
    /**
     * Get a {@code <skip>} terminal.
     * @param pos the position to which the skip token points
     * @return a new skip token of the lexer
     */
    public Terminal getSkipTerminal(Position pos) {
        // Serial -1 lies outside every serial validate hands out. The terminal is added to neither
        // terminals nor terms.
        Terminal result = new Terminal(SKIP, pos, false);
        result.setLiteral("<skip>");
        result.setSerial(ILexer.SKIP_TOKEN);
        result.usedBy(null);
        return result;
    }
    
    /**
     * Get the {@code <eof>} terminal of the lexer
     * @return the {@code <eof>} terminal of the lexer
     */
    public Terminal getEofTerminal() {
        Terminal result = eofTerminal;
        // Created once; later calls return the same instance.
        if (result == null) {
            result = new Terminal(EOF, null, false);
            result.setLiteral("<eof>");
            result.setSerial(ILexer.EOF_TOKEN);
            result.usedBy(null);
            eofTerminal = result;
            terms.add(result);
            terminals.put(EOF, eofTerminal);            
        }
        return result;
    }    
    
    /**
     * Get or create a new terminal for a name occurring at position
     * pos. If the terminal exists with the given name, return it, else
     * create a new terminal. If the terminal exists, check if it is
     * reserved and report a redefinition if so.
     * 
     * @param name the name of the terminal to create or get
     * @param pos the position where the name occurred - optional
     * @return the existing or newly generated terminal 
     */
    public Terminal getOrCreate(String name, Position pos) {
        Terminal term = getTerminal(name);
        if (term == null) {
            term = createTerminal(name, pos, false);
        } else if (term.isReserved()) {
            Messenger.error(pos, "Redefined", name, term.getPosition());
        }
        return term;
    }
    
    /**
     * Reserve a terminal at position pos with given name.
     * @param name the name of the terminal to reserve
     * @param pos the position where the terminal must be reserved
     * @return the reserved terminal
     */
    public Terminal reserve(String name, Position pos) {
        // Always creates a new terminal, replacing any entry of the same name in the map. The
        // replaced one was left in pred by createTerminal.
        Terminal term = createTerminal(name, pos, true);
        if (pred != null) {
            Messenger.error(pos, "Redefined", name, pred.getPosition());
        }
        return term;
    }
    
    /**
     * Reset all the information on preciousness for terminals in this
     * factory
     */
    public void resetPreciousTerminals() {
        Iterator<Terminal> iter = terminals.values().iterator();
        while (iter.hasNext()) {
            Terminal term = iter.next();
            term.markPrecious(false);
        }
    }
    
    /**
     * Define a keyword within this lexer.
     * @param parent the terminal to which the keyword is attached
     * @param pos the position of the defining occurrence
     * @param id the identifier describing an existing terminal 
     * that represents the keyword 
     * @param vpos the position of the keyword raw string in the
     * grammar source
     * @param value the literal keyword
     * @param precious whether the keyword terminal is to be marked precious
     * @param weak whether the keyword terminal is to be marked weak
     */
    public void defineKeyword(Terminal parent, Position pos, String id, Position vpos,
            String value, boolean precious, boolean weak) {
        Terminal kw = getOrCreate(id, pos);
        // Precious and weak marks apply only when parent newly accepted the keyword.
        if (!parent.defineKeyword(value, kw)) {
            Messenger.error(vpos, "KeywordAlreadyDefined", value);
        } else {
            if (precious)
                kw.markPrecious();
            if (weak)
                kw.markWeak();
        }
    }
    
    /**
     * Finish the lexer definition - sort out terminals, look for
     * used ones, validate them.
     */
    public void validate() {
        // Serials 0 and 1 belong to <eof> and <error>. Three passes number terminals still at
        // Integer.MIN_VALUE: variable ones first, then precious ones, then the rest, so each group
        // forms a contiguous block. Example: A variable, B precious, C variable, D plain give A=2,
        // C=3, B=4, D=5, with lastVariableTerminal 3 and lastPreciousTerminal 4. Unused terminals
        // are warned about but still numbered.
        int nextSerial = 2;
        Collection<Terminal> allTerminals = terminals.values();
        Iterator<Terminal> i = allTerminals.iterator();
        while (i.hasNext()) {
            Terminal t = i.next();
            if (!t.isUsed()) {
                Messenger.warning(t.getPosition(), "UnusedTerminal", t.getName());
            }
            if (t.getSerial() == Integer.MIN_VALUE && t.isVariable()) {
                // Stays 0 when no terminal is variable.
                lastVariableTerminal = nextSerial;
                t.setSerial(nextSerial++);
                terms.add(t);
            }
        }
        i = allTerminals.iterator();
        while (i.hasNext()) {
            Terminal t = i.next();
            // A terminal that is both variable and precious was already numbered in the variable
            // block.
            if (t.getSerial() == Integer.MIN_VALUE && t.isPrecious()) {
                lastPreciousTerminal = nextSerial;
                t.setSerial(nextSerial++);
                terms.add(t);
            }
        }
        i = allTerminals.iterator();
        while (i.hasNext()) {
            Terminal t = i.next();
            if (t.getSerial() == Integer.MIN_VALUE) {
                t.setSerial(nextSerial++);
                terms.add(t);
            }
        }
        // nextSerial is one past the highest serial, so the error fires once a serial reaches
        // 0x7fff.
        if (nextSerial > TERMINAL_LIMIT) {
            Messenger.error(null, "TooManyTerminals");
        }
    }
    
    /**
     * Get the last valid token.
     * @return the last valid token in the project's lexer
     */
    public int maxValidToken() {
        return terminals.size()-2;
    }
    
    /**
     * Get the id number of the lexer's initial state
     * @return the id number of the lexer's initial state 
     */
    public int getInitialStateId() {
        return initial.getId();
    }
    
    /**
     * Get the id number of the lexer's initial at bol state
     * @return the id number of the lexer's initial atBol state
     */
    public int getAtBolStateId() {
        return atBol.getId();
    }
    
    /**
     * Fix all transitions of a given state based on a transition
     * map produced for a new lexer.
     * @param state the state for which to fix all transitions
     * @param newMap the new map with labels for all transitions
     */
    private void fixState(State state, IntegerSetManager newMap) {
        state.fixTransitions(transitionMap, newMap);
    }
    
    /**
     * Generate the deterministic lexer from the rough specification
     * read in the grammar definition file
     */
    public void makeDFA() {
        // Subset construction: the closures of both start states become single states of the new
        // lexer. atBol is mapped first.
        atBol = map(atBol.getClosure());
        initial = map(initial.getClosure());
        Iterator<State> iter = new StateIterator(atBol, false);
        IntegerSetManager newMap = new IntegerSetManager();
        // initial is stored at index 0, and the states reached from atBol follow. The check below
        // treats index 1 as atBol.
        fixState(initial, newMap);
        states.add(initial);
        while (iter.hasNext()) {
            State state = iter.next();
            fixState(state, newMap);
            states.add(state);
        }
        iter = new StateIterator(initial, false);
        while (iter.hasNext()) {
            State state = iter.next();
            // States reachable only from initial are added once. contains is a linear scan.
            if (!states.contains(state)) {
                fixState(state, newMap);
                states.add(state);
            }
        }
        // Swapped only after every fixState call, since each call reads the old map and writes the
        // new one.
        transitionMap = newMap;
        // When atBol behaves like initial, the two collapse into one state that keeps atBol's
        // conflicts. Both start ids then become equal.
        if (initial.isEquivalent(states.get(1))) {
            initial.addConflictsOf(atBol);
            states.remove(1);
            atBol = initial;
        }
        int n = states.size();
        // Pairwise merge of equivalent states. Ids are set as each state becomes the outer
        // element, and only later elements are removed. Surviving ids are therefore dense and
        // equal to list positions, which the column table below indexes by.
        for (int i = 0; i < n; i++) {
            State a = states.get(i);
            a.setId(i);
            for (int j = i + 1; j < n; j++) {
                State b = states.get(j);
                if (a.isEquivalent(b)) {
                    // After the removal the next element shifts into j, hence the j--. All
                    // transitions to b are redirected to a.
                    states.remove(j);
                    a.addConflictsOf(b);
                    n--;
                    j--;
                    iter = states.iterator();
                    while (iter.hasNext()) {
                        State state = iter.next();
                        state.replace(b, a);
                    }
                }
            }
        }
        newMap = transitionMap.separate();
        iter = states.iterator();
        while (iter.hasNext()) {
            State state = iter.next();
            // Each conflicting terminal of a state is reported as a warning against the state's
            // own terminal.
            Collection<Terminal> conflicts = state.getConflicts();
            if (conflicts != null) {
                Iterator<Terminal> citer = conflicts.iterator();
                while (citer.hasNext()) {
                    Terminal term = citer.next();
                    Messenger.warning(term.getPosition(), "PatternConflict",
                            state.getTerminal(), term, state.getTerminal());
                }
            }
            state.createTransitionMap(transitionMap, newMap);
        }
        int charClassCount = newMap.size();
        // One column per character class: entry [class][stateId] holds the target id, or -1 when
        // there is no transition.
        short[][] columns = new short[charClassCount][];
        for (int i = 0; i < charClassCount; i++) {
            iter = states.iterator();
            columns[i] = new short[states.size()];
            while (iter.hasNext()) {
                State state = iter.next();
                State[] map = state.getMap();
                State target = (map != null) ? map[i] : null;
                columns[i][state.getId()] = (short) ((target == null) ? -1
                        : target.getId());
            }
        }
        for (int i = 0; i < charClassCount; i++) {
            if (columns[i] != null) {
                for (int j = i + 1; j < charClassCount; j++) {
                    if (columns[j] != null) {
                        // Identical columns make two classes indistinguishable. Class j is dropped
                        // from every state and joined into i, and the later columns shift down
                        // one; j-- rechecks the shifted one. Example: with classes 2 and 5 equal,
                        // 5 goes and 6 becomes 5.
                        if (Arrays.equals(columns[i], columns[j])) {
                            iter = states.iterator();
                            while (iter.hasNext()) {
                                State state = iter.next();
                                state.eliminateCharClass(j);
                            }
                            newMap.join(i, j);
                            for (int k = j + 1; k < charClassCount; k++) {
                                columns[k - 1] = columns[k];
                            }
                            j--;
                            charClassCount--;
                        }
                    }
                }
            }
        }
        // Mapped only after joining, so character codes point at the merged classes.
        mapper.map(newMap);
        // The error is reported after the tables are built; they are kept.
        if (states.size() > STATE_LIMIT) {
            Messenger.error(null, "TooManyStates");
        }
    }
    
    /**
     * Add a definition for a new character set identified by a name.
     * @param name the name of the new character set
     * @param pos the position of the declaration of the new character
     * set
     * @param set the new character set
     */
    public void defineNamedCharSet(String name, Position pos,
            CharacterSet set) {
        // put runs first, so a duplicate name is reported but its new set still replaces the old
        // one.
        CharacterSet prev = namedCharSets.put(name, set);
        if (prev != null) {
            Messenger.error(pos, "IllegalName", name);
        }
    }
    
    /**
     * Get the character set associated with an identifier {@code name}
     * that occurs at position {@code pos}. If it is not defined, an error
     * is reported and an empty character set is returned.
     * @param name the name of the character set included in the current
     * pattern
     * @param pos the position at which the name appeared
     * @return the character set if defined or an empty character set
     */
    public CharacterSet getNamedCharSet(String name, Position pos) {
        CharacterSet cs = namedCharSets.get(name);
        if (cs == null) {
            Messenger.error(pos, "UndefinedSymbol", name);
            // The empty fallback lets the pattern still be built after the error.
            cs = new CharacterSet();
        }
        return cs;
    }
    
    /**
     * Is a character a white space character?
     * 
     * @param c the character to check
     * @return {@code true} if the argument is a whitespace character or
     * a space character according to Java's definition, otherwise
     * {@code false}
     */
    private boolean isWhiteSpace(int c) {
        return    Character.isWhitespace((char)c)
               || Character.isSpaceChar((char)c);
    }

    /**
     * Initialize the predefined character sets
     */
    public void initPredefinedCharSets() {
        // Runs once. A second run would redefine every name and report IllegalName for each.
        if (!initializedPredefined) {
            initializedPredefined = true;
            CharacterSet whitespace               = new CharacterSet();
            CharacterSet javaIdentifierStart      = new CharacterSet();
            CharacterSet javaIdentifierPart       = new CharacterSet();
            CharacterSet unicodeIdentifierStart   = new CharacterSet();
            CharacterSet unicodeIdentifierPart    = new CharacterSet();
            CharacterSet letter                   = new CharacterSet();
            CharacterSet digit                    = new CharacterSet();
            CharacterSet upperCase                = new CharacterSet();
            CharacterSet lowerCase                = new CharacterSet();
            
            // Sets are registered empty and filled below. The map holds the same objects, so the
            // filling is visible through the names.
            defineNamedCharSet("$Whitespace",null,whitespace);
            defineNamedCharSet("$JavaIdentifierStart",null,javaIdentifierStart);
            defineNamedCharSet("$JavaIdentifierPart",null,javaIdentifierPart);
            defineNamedCharSet("$UnicodeIdentifierStart",null,unicodeIdentifierStart);
            defineNamedCharSet("$UnicodeIdentifierPart",null,unicodeIdentifierPart);
            defineNamedCharSet("$Letter",null,letter);
            defineNamedCharSet("$Digit", null,digit);
            defineNamedCharSet("$UpperCase", null,upperCase);
            defineNamedCharSet("$LowerCase", null,lowerCase);

            // lexers are based on char, so we iterate over all characters
            // and collect maximal runs of characters with a property

            // compute set of elements matching isWhitespace
            int i;
            // Scans all char values downward. At a matching char, the inner loop walks down the
            // run, stops at the first non-match and adds from..to. Example: if 0x30..0x39 match
            // and 0x2f does not, 0x30..0x39 is added and the scan goes on below 0x2f. Every
            // property below uses the same pattern.
            for (i = 0xffff; i >= 0; i--) {
                if (isWhiteSpace(i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!isWhiteSpace(i)) break;
                    }
                    int from = i + 1;
                    whitespace.add(from, to);
                }
            }
            // compute set of elements matching isJavaIdentifierStart
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isJavaIdentifierStart((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isJavaIdentifierStart((char)i)) break;
                    }
                    int from = i + 1;
                    javaIdentifierStart.add(from, to);
                }
            }
            // compute set of elements matching isJavaIdentifierPart
            for (i = 0xffff; i >= 0; i--) {
                // Identifier-ignorable chars are excluded, so they also end a run.
                if (Character.isJavaIdentifierPart((char)i) && !Character.isIdentifierIgnorable((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isJavaIdentifierPart((char)i) || Character.isIdentifierIgnorable((char)i)) break;
                    }
                    int from = i + 1;
                    javaIdentifierPart.add(from, to);
                }
            }
            // compute set of elements matching isUnicodeIdentifierStart
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isUnicodeIdentifierStart((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isUnicodeIdentifierStart((char)i)) break;
                    }
                    int from = i + 1;
                    unicodeIdentifierStart.add(from, to);
                }
            }
            // compute set of elements matching isUnicodeIdentifierPart
            for (i = 0xffff; i >= 0; i--) {
                // Identifier-ignorable chars are excluded here as well.
                if (Character.isUnicodeIdentifierPart((char)i) && !Character.isIdentifierIgnorable((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isUnicodeIdentifierPart((char)i) || Character.isIdentifierIgnorable((char)i)) break;
                    }
                    int from = i + 1;
                    unicodeIdentifierPart.add(from, to);
                }
            }
            // compute the set of letters
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isLetter((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isLetter((char)i)) break;
                    }
                    int from = i + 1;
                    letter.add(from,to);
                }
            }
            // compute the set of digits
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isDigit((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isDigit((char)i)) break;
                    }
                    int from = i + 1;
                    digit.add(from,to);
                }
            }
            // compute the set of lowercase
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isLowerCase((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isLowerCase((char)i)) break;
                    }
                    int from = i + 1;
                    lowerCase.add(from,to);
                }
            }
            // compute the set of uppercase
            for (i = 0xffff; i >= 0; i--) {
                if (Character.isUpperCase((char)i)) {
                    int to = i;
                    while (i > 0) {
                        i--;
                        if (!Character.isUpperCase((char)i)) break;
                    }
                    int from = i + 1;
                    upperCase.add(from,to);
                }
            }
        }
    }
    
    /**
     * Add an automaton to the current factory
     * 
     * @param automaton the new automaton
     * @param terminal the terminal associated to the automaton
     */
    public void addAutomaton(Automaton automaton, Terminal terminal) {
        automaton.assignTerminal(terminal);
        // Patterns tied to the start of a line hang off atBol and are reachable only there. The
        // rest hang off initial, which atBol also reaches.
        if (automaton.isAtBol())
            atBol.connect(automaton.getEntry());
        else
            initial.connect(automaton.getEntry());
    }
    
    /**
     * Create a new automaton alternating over an ordered list of automatons.
     * This method is used to implement the alternation operator for
     * regular expressions.
     * 
     * @param alternatives an ordered list of automatons
     * @return the new automaton
     */
    public Automaton createAutomaton(List<Automaton> alternatives) {
        return new Automaton(alternatives);
    }
    
    /**
     * Get an automaton for a named character class.
     * <p>
     * Character classes could traditionally be referenced in a regular expression
     * through some name, as in the example {@code [:upper:]} for upper characters and
     * {@code [:lower:]} for lowercase characters. In our case we permit arbitrary
     * named character classes.
     * 
     * @param pos position for error positioning in case {@code name} is not defined
     * @param name name of the character class
     * @return the new automaton
     */
    public Automaton createAutomaton(String name, Position pos) {
        CharacterSet cs = getNamedCharSet(name, pos);
        // The set is registered in the partition, and the returned id labels the transition.
        int setId = transitionMap.map(cs);
        return new Automaton(setId);
    }
    
    /**
     * Get an automaton for a character, i.e. one that accepts one
     * character.
     * @param c the character to include in the rule
     * @return the newly created automaton
     */
    public Automaton createAutomaton(int c) {
        CharacterSet cs = new CharacterSet();
        cs.add(c);
        int setId = transitionMap.map(cs);
        Automaton result = new Automaton(setId);
        // A single char carries a literal; ranges and named classes do not.
        result.setLiteral(Character.toString((char) c));
        return result;
    }
    
    /**
     * Get an automaton for a range of characters {@code c1} to {@code c2}.
     * <p>
     * The parameters may be given in descending order - they will be returned
     * to ascending order, but we check for the order, so this is not an error.
     * @param c1 the first character to include
     * @param c2 the last character to include
     * @return the new automaton
     */
    public Automaton createAutomaton(char c1, char c2) {
        CharacterSet cs = new CharacterSet();
        // Bounds in either order give the same set.
        if (c1 <= c2) 
            cs.add(c1, c2);
        else
            cs.add(c2, c1);
        int setId = transitionMap.map(cs);
        return new Automaton(setId);
    }
    
    /**
     * Get an automaton for a sequence of characters.
     * @param s the string to include in the rule
     * @return the newly created automaton
     */
    public Automaton createAutomaton(String s) {
        // Each char gets its own class id. The literal is set on the first char and survives the
        // appends. An empty string yields null.
        Automaton a = null;
        for (int i = 0; i < s.length(); i++) {
            CharacterSet cs = new CharacterSet();
            char c = s.charAt(i);
            cs.add(c);
            int setId = transitionMap.map(cs);
            if (a == null) {
                a = new Automaton(setId);
                a.setLiteral(s);
            } else {
                a.append(setId);
            }
        }
        return a;
    }
    
    /**
     * Get an automaton with a single transition labelled with the
     * class of all characters but the line terminators.
     *  
     * @return the new automaton
     */
    public Automaton createAutomaton() {
        // The any-character set covers all UTF-16 code units except the line terminators \n, \r,
        // U+2028 and U+2029.
        CharacterSet cs = new CharacterSet();
        cs.add(0, 65535);
        cs.remove(10);
        cs.remove(13);
        cs.remove(0x2028);
        cs.remove(0x2029);
        return new Automaton(transitionMap.map(cs));
    }
    
    /**
     * Convert a set of states in the old lexer to a unique one
     * in the new lexer. This conversion is idempotent.
     * @param stateSet the set of old states to transform
     * @return the corresponding state in the new lexer
     */
    public State map(Set<State> stateSet) {
        // Memoized per set of old states, so the same set always yields the same state. Both maps
        // are filled before init runs, so a lookup of the same set during init finds this state.
        // The set is a hash key and must not change afterwards.
        State state = newStateMap.get(stateSet);
        if (state == null) {
            state = new State();
            newStateMap.put(stateSet, state);
            reverseNewStateMap.put(state, stateSet);
            state.init(this, stateSet, transitionMap);
        }
        return state;
    }
    
    /**
     * Find the set of states that corresponds to a given
     * target state.
     * @param newState the state in the new automaton to look up
     * @return the set of states corresponding to {@code newState}
     */
    public Set<State> map(State newState) {
        Set<State> result = reverseNewStateMap.get(newState);
        // Checked only when assertions are enabled.
        assert (result != null);
        return result;
    }
    
    /**
     * 
     * @return the character mapping to entries in the lexer's
     * transition table array for the basic range {@code 0} to
     * {@code 127}
     */
    public byte[] getBasicCharMap() {
        return mapper.getBasicMap();
    }
    
    /**
     * 
     * @return an iterator on all character ranges and their 
     * associated character class ids
     */
    public Iterator<CharacterRange> getCharRangeIterator() {
        return mapper.iterator();
    }
    
    /**
     * 
     * @return an iterator for the states in the lexer
     */
    public Iterator<State> getStateIterator() {
        return states.iterator();
    }
    
    /**
     * Add the given terminal to the internal list of terminals.
     * @param terminal the terminal to add to the list of serialized
     * terminals maintained internally
     */
    public void defineTerminal(Terminal terminal) {
        // No serial is assigned, and duplicates are not checked.
        terms.add(terminal);
    }
}
