package com.landavex.javapg.automaton;

import java.util.List;

/**
 * An automaton is a finite state automaton which is non-deterministic.
 * We use them to assign regular expressions. These are converted into
 * a deterministic finite automaton using the subset construction.
 * 
 */
public class Automaton {
    /** The first, i.e. initial, state of this automaton */
    private State entry;
    /** The final state of this automaton */
    private State exit;
    /** Does this automaton start at the beginning of a line? */
    private boolean atBol = false;
    /**
     * The literal associated to this automaton or {@code null} if there is none. Without one the
     * automaton is variable: it is to be stored in a variable terminal.
     */
    private String literal = null;
    
    /**
     * Construct a new automaton recognizing a character class.
     * @param transitionId the id of the character class which is recognized
     * @see #Automaton(List)
     */
    Automaton(int transitionId) {
        // The smallest automaton: one transition labelled with the class id, from a fresh entry to
        // a fresh exit.
        entry = new State();
        exit = new State();
        Transition t = new Transition(transitionId, exit);
        entry.connect(t);
    }
    
    /**
     * Construct a new automaton representing an alternative of given automatons
     * @param alternatives the automatons to alternate between
     * @see #Automaton(int)
     */
    Automaton(List<Automaton> alternatives) {
        // Each alternative is wired between fresh entry and exit states. Its own states are linked
        // in place, not copied. An empty list leaves entry and exit unconnected.
        entry = new State();
        exit = new State();
        // An alternation never stands for one literal, so the result is always variable.
        markVariable();
        for (Automaton automaton : alternatives) {
            entry.connect(automaton.entry);
            automaton.exit.connect(exit);
        }
    }
    
    /**
     * Mark this automaton as variable, i.e. not matching a single
     * literal. Any literal assigned so far is dropped.
     */
    private void markVariable() {
        literal = null;
    }
    
    /**
     * Return a literal representation of the rule associated to the terminal.
     * @return a literal representation of the rule associated to the terminal
     */
    public String getLiteral() {
        return literal;
    }
    
    /**
     * Fix the literal representation of the rule associated to the terminal.
     * @param literal the literal representation for the rule
     */
    public void setLiteral(String literal) {
        this.literal = literal;
    }
    
    /**
     * Check whether the rule is applicable only at the start of a line
     * @return {@code true} if the rule is applicable only at the start
     * of a line, else {@code false}
     */
    public boolean isAtBol() {
        return atBol;
    }
    
    /**
     * Declare the rule as being applicable at the start of a line.
     */
    public void setAtBol() {
        atBol = true;
    }
    
    /**
     * Append the automaton given as argument to this automaton.
     * @param a the automaton to append
     */
    public void append(Automaton a) {
        // When the current exit is final, every transition into it is redirected to the appended
        // entry, so the old exit drops out. Otherwise the two are just linked.
        if (exit.isFinal()) {
            StateIterator iter = new StateIterator(entry, false);
            while (iter.hasNext()) {
                State state = iter.next();
                state.replace(exit, a.entry);
            }
        } else {
            exit.connect(a.entry);
        }
        exit = a.exit;
        // The sequence has a fixed text only when both parts have one.
        if (literal == null || a.literal == null) markVariable();
        else literal += a.literal;
    }
    
    /**
     * Append the automaton that recognizes the character class
     * with the id given as argument to this automaton.
     * @param setId the id of the character class that is to be appended
     */
    public void append(int setId) {
        // Extends the chain by one class without touching the literal or variability. This lets a
        // string keep the literal set on its first character.
        State s = new State();         
        Transition t = new Transition(setId, s);         
        exit.connect(t);
        exit = s;
    }
    
    /**
     * Create a one-to-many transition.
     */
    public void oneToMany() {
        markVariable();
        // A back edge from exit to entry lets the body repeat.
        exit.connect(entry);
    }
    
    /**
     * Create a zero-to-many transition.
     */
    public void zeroToMany() {
        // Fresh outer states keep the skip edge from newEntry to newExit off the body's own
        // states. The edge from exit back to entry repeats the body.
        State newEntry = new State();
        State newExit = new State();
        exit.connect(entry);
        newEntry.connect(newExit);
        newEntry.connect(entry);
        exit.connect(newExit);
        entry = newEntry;
        exit = newExit;
        markVariable();
    }
    
    /**
     * Create a zero-to-one transition.
     */
    public void zeroOrOne() {
        // Fresh outer states keep the skip edge from newEntry to newExit off the body's own
        // states, which a back edge of + inside the body may reach.
        State newEntry = new State();
        State newExit = new State();
        newEntry.connect(newExit);
        newEntry.connect(entry);
        exit.connect(newExit);
        entry = newEntry;
        exit = newExit;
        markVariable();
    }
    
    /**
     * Attach a terminal to this automaton.
     * @param terminal the terminal to attach
     */
    public void assignTerminal(Terminal terminal) {
        assert terminal != null;
        exit.setTerminal(terminal);
        // A variable automaton marks the terminal variable and never passes a literal on.
        if (literal == null) {
            terminal.markVariable();
        } else {
            terminal.setLiteral(literal);
        }
        // Last, so that from a second definition on the name stays the literal.
        terminal.defined();
    }
    
    /**
     * Get the entry state of this automaton.
     * @return the entry state of this automaton
     */
    public State getEntry() {
        return entry;
    }
    
    /**
     * Return a literal representation of this automaton 
     */
    @Override
    public String toString() {
        return getLiteral();
    }
}
