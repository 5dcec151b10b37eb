/*
 * Equality needs the same set id and the identical target object; hashing uses the set id alone.
 */
package com.landavex.javapg.automaton;

/**
 * <code>Transition</code> binds the id of a character set
 * to a destination state.
 */
public class Transition
{
  private int setId;
  private State target;

  public Transition(int setId, State target)
  {
    this.setId = setId;
    this.target = target;
  }

  public int getSetId()
  {
    return setId;
  }

  public void setSetId(int setId)
  {
    this.setId = setId;
  }

  public State getTarget()
  {
    return target;
  }

  public void setTarget(State newState)
  {
    target = newState;
  }

  @Override
  public boolean equals(Object other)
  {
    if (other instanceof Transition) {
      Transition ot = (Transition)other;
      return ot.setId == setId && ot.target == target;
    }
    return false;
  }

  @Override
  public int hashCode()
  {
    // This matches equals, but calling setSetId changes the hash, so hashed sets holding the
    // transition must be rebuilt afterwards.
    return setId;
  }
}
