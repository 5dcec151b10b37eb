/*
 * Grammar symbol with the fixed name "any" whose isAny returns true.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.runtime.messaging.Position;

public class AnySymbol extends GrammarSymbol
{
  public AnySymbol(Position pos)
  {
    super("any", pos);
  }

  @Override
  public boolean isAny()
  {
    return true;
  }
}
