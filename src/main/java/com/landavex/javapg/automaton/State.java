package com.landavex.javapg.automaton;

import com.landavex.javapg.runtime.messaging.Position;
import com.landavex.javapg.util.intset.IntegerSet;
import com.landavex.javapg.util.intset.IntegerSetManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * <code>State</code> implements the state of a lexer automaton.
 * A state that accepts a token points to its terminal.
 */
public class State
{
  private static final boolean DEBUG = false;

  /**
   * Unique id of this state.
   */
  int id = -2;

  /**
   * Targets of the epsilon transitions leaving this state, or null if there are none.
   */
  Set<State> reachable = null;

  /**
   * Maps the char classes accepted by this state onto the states transited to.
   * Note: Epsilon transitions are not booked here but are handled by reachable.
   */
  Set<Transition> transitions = null;

  /**
   * Cached epsilon closure of this state, including this state itself.
   */
  Set<State> closure = null;

  /**
   * Does this state represent a token if the automaton finishes in this state?
   * If terminal == null, this state does not represent a token. Otherwise it points to it.
   */
  Terminal terminal = null;

  /**
   * Terminals that match the same input as terminal but were not preferred.
   */
  Set<Terminal> conflicts = null;

  /**
   * If at least one transition is possible from here, this is the transition map
   * for this state. Otherwise, it is null.
   */
  State[] transitionMap = null;

  /**
   * No public instantiation.
   */
  State()
  {
    // Intentionally empty.
  }

  /**
   * Returns true when no two transitions share a character; a null set counts as disjoint. Each
   * transition is removed from rest before its inner loop, so every pair is compared exactly once.
   */
  private static boolean disjunctTransitions(Set<Transition> transitions, IntegerSetManager transMap)
  {
    if (transitions == null) {
      return true; // Trivially.
    }
    Set<Transition> rest = new LinkedHashSet<Transition>();
    rest.addAll(transitions);
    Iterator<Transition> iter = transitions.iterator();

    while (iter.hasNext()) {
      Transition trans1 = iter.next();
      IntegerSet transCharacters = transMap.map(trans1.getSetId());
      rest.remove(trans1);

      Iterator<Transition> inner = rest.iterator();
      while (inner.hasNext()) {
        Transition otherTrans = inner.next();
        IntegerSet otherCharacters = transMap.map(otherTrans.getSetId());
        IntegerSet intersection = transCharacters.createIntersection(otherCharacters);
        if (!intersection.empty()) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Merges the transitions and terminals of all states in stateSet into this state. Each target is
   * replaced by the state fact maps its epsilon closure to, so every character set ends up leading
   * to exactly one state.
   */
  void init(Factory fact, Set<State> stateSet, IntegerSetManager transMap)
  {
    Iterator<State> stateIterator = stateSet.iterator();
    boolean rehash = false;
    while (stateIterator.hasNext()) {
      State state = stateIterator.next();

      if (state.transitions != null) {
        Iterator<Transition> transIter = state.transitions.iterator();
        while (transIter.hasNext()) {
          Transition trans = transIter.next();
          State target = trans.getTarget();
          Set<State> targetClosure = target.getClosure();
          target = fact.map(targetClosure);
          if (transitions == null) {
            Transition myTrans = new Transition(trans.getSetId(), target);
            transitions = new LinkedHashSet<Transition>();
            transitions.add(myTrans);
          } else {
            Iterator<Transition> myTransIter = transitions.iterator();
            IntegerSet newSet = transMap.map(trans.getSetId());
            Transition matching = null;
            Set<Transition> toBeAdded = new LinkedHashSet<Transition>();
            while (myTransIter.hasNext()) {
              Transition myTrans = myTransIter.next();
              // An existing transition to the same target is taken out and later re-added with
              // its set widened by whatever part of newSet overlaps no other transition.
              if (target == myTrans.getTarget()) {
                // Same target: this one may be merged with the new transition.
                assert matching == null; // There should be at most one match.
                matching = myTrans;

                // Remove here, add later.
                myTransIter.remove();
                continue;
              }

              IntegerSet mySet = transMap.map(myTrans.getSetId());

              // Split...
              IntegerSet intersection = newSet.createIntersection(mySet);
              if (intersection.empty()) {
                continue;
              }

              // Splitting overlapping sets, e.g. existing 'a'-'z' and new 'm'-'p': 'a'-'l' and
              // 'q'-'z' keep the old target, 'm'-'p' goes to the union of both targets, and the
              // part of newSet left over is checked against the remaining transitions.
              IntegerSet notNewSet = newSet.createComplement();
              IntegerSet notMySet = mySet.createComplement();
              IntegerSet restOfNewSet = newSet.createIntersection(notMySet);
              IntegerSet restOfMySet = mySet.createIntersection(notNewSet);

              // Don't add these new transitions right here.
              // Otherwise there will be an error if a later transition
              // tries to split off from mySet.
              myTransIter.remove();

              if (!restOfMySet.empty()) {
                // Register the remaining characters of the existing transition.
                int newMySetId = transMap.map(restOfMySet);

                myTrans.setSetId(newMySetId);
                // ...and add it later.
                toBeAdded.add(myTrans);
              }

              // Now update the transition for the intersection.
              Set<State> union = new LinkedHashSet<State>(fact.map(myTrans.getTarget()));
              union.addAll(targetClosure);
              State intersectionTarget = fact.map(union);
              int intersectionId = transMap.map(intersection);

              assert matching == null || intersectionTarget != matching.getTarget();
              Transition newTrans = new Transition(intersectionId, intersectionTarget);
              // Since we have removed myTrans from the loop,
              // it is safe to add a transition for the intersection.
              toBeAdded.add(newTrans);
              // Only the characters of the new set not yet covered are carried on to the
              // following transitions.
              newSet = restOfNewSet;
              if (newSet.empty()) {
                break; // No more to add in this state.
              }
            }
            if (!toBeAdded.isEmpty()) {
              transitions.addAll(toBeAdded);
            }
            // Characters overlapping no existing transition either widen the matching transition
            // or become a transition of their own. If nothing is left, the matching transition
            // is still re-added because it was removed in the loop.
            if (!newSet.empty()) {
              if (matching != null) {
                IntegerSet merged = transMap.map(matching.getSetId());
                merged = merged.copy();
                merged.add(newSet);
                // Note: This matching has been consumed from the loop.
                matching.setSetId(transMap.map(merged));
                transitions.add(matching);
              } else {
                int setId = transMap.map(newSet);
                Transition myTrans = new Transition(setId, target);
                transitions.add(myTrans);
              }
            } else if (matching != null) {
              transitions.add(matching);
            }
          }
        }
      }

      // When several merged states accept different terminals, the one on the earlier line wins
      // and the other is recorded in conflicts. On equal lines the terminal of the incoming state
      // wins.
      if (state.terminal != null) {
        if (terminal != null && terminal != state.terminal) {
          // Here, two different tokens match the same input.
          // Select the one defined first...
          Position p1 = terminal.getPosition();
          Position p2 = state.terminal.getPosition();
          Terminal prefered;
          Terminal conflicting;
          if (p1.getLine() < p2.getLine()) {
            prefered = terminal;
            conflicting = state.terminal;
          } else {
            prefered = state.terminal;
            conflicting = terminal;
          }

          if (conflicts == null) {
            conflicts = new LinkedHashSet<Terminal>();
          }
          conflicts.add(conflicting);
          terminal = prefered;
        } else {
          terminal = state.terminal;
        }
      }
    }

    if (rehash) {
      Set<Transition> trans = new LinkedHashSet<Transition>();
      trans.addAll(transitions);
      transitions = trans;
    }
  }

  /**
   * Two states are equivalent if they point to the same terminal
   * and their transitions are equal.
   */
  public boolean isEquivalent(State other)
  {
    // Compares terminals by identity and transitions by setId and target identity. Two null
    // transition sets count as equal, one null set does not. Conflicts are not compared.
    if (this.terminal == other.terminal) {
      if (this.transitions != null && other.transitions != null) {
        return this.transitions.equals(other.transitions);
      }
      return this.transitions == other.transitions;
    } else {
      return false;
    }
  }

  public int getId()
  {
    return id;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  // --------------------------------------------------
  //
  // Some methods to add transitions.
  //
  // --------------------------------------------------

  /**
   * Adds a new epsilon transition to this state.
   */
  void connect(State s)
  {
    if (reachable == null) {
      reachable = new LinkedHashSet<State>();
    }
    reachable.add(s);
  }

  /**
   * Adds a new transition to this state.
   */
  void connect(Transition t)
  {
    if (transitions == null) {
      transitions = new LinkedHashSet<Transition>();
    }
    transitions.add(t);
  }

  // --------------------------------------------------
  //
  // The getter methods.
  //
  // --------------------------------------------------

  /**
   * @return the final state's symbol (token) or null.
   */
  public Terminal getTerminal()
  {
    return terminal;
  }

  public void setTerminal(Terminal terminal)
  {
    this.terminal = terminal;
  }

  public State[] getMap()
  {
    return transitionMap;
  }

  boolean isFinal()
  {
    // True when the state has neither epsilon transitions nor character-set transitions.
    return reachable == null && transitions == null;
  }

  void replace(State oldState, State newState)
  {
    if (reachable != null) {
      if (reachable.remove(oldState)) {
        reachable.add(newState);
      }
    }

    if (transitions != null) {
      Iterator<Transition> iter = transitions.iterator();
      while (iter.hasNext()) {
        Transition t = iter.next();
        // Retargeting in place leaves the set intact because a Transition's hash depends only on
        // its set id.
        if (t.getTarget() == oldState) {
          t.setTarget(newState);
        }
      }
    }
  }

  /**
   * Computes the epsilon closure of this state,
   * including this state itself.
   */
  Set<State> getClosure()
  {
    // The closure is computed once and cached, so epsilon transitions added after the first call
    // are not reflected.
    if (closure != null) {
      return closure;
    }

    // Travel down the epsilon transitions.
    closure = new LinkedHashSet<State>();
    StateIterator iter = new StateIterator(this, true);

    while (iter.hasNext()) {
      State state = iter.next();
      closure.add(state);
    }

    return closure;
  }

  /**
   * Remaps all set ids into newMap.
   */
  void fixTransitions(IntegerSetManager transMap, IntegerSetManager newMap)
  {
    if (transitions != null) {
      Iterator<Transition> iter = transitions.iterator();
      Set<Transition> newTransitions = new LinkedHashSet<Transition>(transitions.size());
      while (iter.hasNext()) {
        Transition trans = iter.next();
        int setId = trans.getSetId();
        IntegerSet set = transMap.map(setId);
        // The set is re-registered in newMap, and because the ids change, the transitions are
        // collected in a fresh set rather than rehashed in place.
        trans.setSetId(newMap.map(set));
        newTransitions.add(trans);
      }
      transitions = newTransitions;
    }
  }

  /**
   * Builds the transition map of this state, indexed by character class.
   */
  void createTransitionMap(IntegerSetManager map, IntegerSetManager charClasses)
  {
    if (transitions != null) {
      int size = charClasses.size();
      transitionMap = new State[size];

      Iterator<Transition> iter = transitions.iterator();
      while (iter.hasNext()) {
        Transition trans = iter.next();

        IntegerSet set = map.map(trans.getSetId());
        for (int i = 0; i < size; i++) {
          IntegerSet cls = charClasses.map(i);
          assert !cls.empty();
          // Only the first character of each class is tested, so each class must lie either wholly
          // inside or wholly outside every transition set. The assertion below requires the
          // transition sets to be disjoint.
          if (set.contains(cls.first())) {
            assert transitionMap[i] == null;
            transitionMap[i] = trans.getTarget();
          }
        }
      }
    }
  }

  public void addConflictsOf(State other)
  {
    if (conflicts == null) {
      // When this state has no conflicts yet, it shares other's set object, so later additions
      // show up in both.
      conflicts = other.conflicts;
    } else if (other.conflicts != null) {
      conflicts.addAll(other.conflicts);
    }
  }

  public Collection<Terminal> getConflicts()
  {
    return conflicts;
  }

  /**
   * Removes the j-th character class from the transition map.
   */
  public void eliminateCharClass(int j)
  {
    if (transitionMap != null) {
      int sz = transitionMap.length;
      // Entries after j move down by one, e.g. a map of length 4 with j = 1 keeps entries 0, 2 and
      // 3.
      State[] newMap = new State[sz - 1];
      for (int i = 0; i < sz - 1; i++) {
        if (i < j) {newMap[i] = transitionMap[i];} else {newMap[i] = transitionMap[i + 1];}
      }
      transitionMap = newMap;
    }
  }

  @Override
  public String toString()
  {
    return "State " + id;
  }
}
