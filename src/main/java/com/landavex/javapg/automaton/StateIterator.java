package com.landavex.javapg.automaton;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

/**
 * <code>StateIterator</code> implements an iterator for
 * iterating over the closure of a state automatically.
 */
public class StateIterator implements Iterator<State>
{
  /**
   * Current state.
   */
  State current;

  /**
   * States visited so far.
   */
  Set<State> visited;

  /**
   * Stack keeping those states which still need to be visited.
   */
  Stack<State> unvisited;

  /**
   * If true, iteration uses epsilon transitions only.
   */
  boolean onlyEpsTransitions;

  /**
   * Create a new iterator for iterating over the closure of initial.
   * @param initial the start state
   */
  public StateIterator(State initial, boolean onlyEpsTransitions)
  {
    assert initial != null;
    current = initial;
    visited = new LinkedHashSet<State>();
    unvisited = new Stack<State>();
    this.onlyEpsTransitions = onlyEpsTransitions;
    visited.add(current);
  }

  /**
   * @return true while there are more states to be visited.
   */
  @Override
  public boolean hasNext()
  {
    return current != null;
  }

  private void handle(State s)
  {
    assert s != null;
    // States are marked visited when pushed, so each state is returned at most once, starting with
    // the initial state.
    if (!visited.contains(s)) {
      unvisited.push(s);
      visited.add(s);
    }
  }

  /**
   * @return the next state in the closure. The return value cannot be null.
   */
  @Override
  public State next()
  {
    State result = current;

    if (current.reachable != null) {
      Iterator<State> iter = current.reachable.iterator();
      while (iter.hasNext()) {
        State state = iter.next();
        handle(state);
      }
    }

    // With onlyEpsTransitions set, only the reachable set is followed. Otherwise all transition
    // targets are visited too.
    if (!onlyEpsTransitions) {
      if (current.transitions != null) {
        Iterator<Transition> iter = current.transitions.iterator();
        while (iter.hasNext()) {
          Transition trans = iter.next();
          handle(trans.getTarget());
        }
      }
    }

    // hasNext turns false once the stack is empty after the last state has been returned.
    if (unvisited.empty()) {
      current = null;
    } else {
      current = unvisited.pop();
    }

    return result;
  }

  @Override
  public void remove()
  {
    throw new UnsupportedOperationException();
  }
}
