/*
 * Holds a token of the grammar as seen by the lexer automaton, along with its serial, its display
 * literal and flags such as precious, variable, case-insensitive, ignorable and weak. A terminal
 * can own a sorted keyword table whose entries are other terminals. Each keyword registered there
 * gets a quoted literal and is passed through defined(). defined() counts definitions, and from
 * the second one on it turns the terminal into a variable.
 */
package com.landavex.javapg.automaton;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.runtime.messaging.Position;

import java.util.Iterator;
import java.util.TreeMap;

public class Terminal extends GrammarSymbol
{
  /**
   * Integer.MIN_VALUE marks an unassigned serial; setSerial and markVariable both test for it.
   */
  int serial = Integer.MIN_VALUE;
  int useCounter = 0;
  boolean reserved;
  String literal;
  TreeMap<String, Terminal> keywords = null;
  boolean precious = false;
  boolean variable = false;
  boolean insensitive = false;
  boolean ignorable = false;
  boolean weak = false;

  public Terminal(String name, Position pos, boolean reserved)
  {
    super(name, pos);
    this.reserved = reserved;
    literal = name;
  }

  public String getLiteral()
  {
    return literal;
  }

  @Override
  public boolean isTerminal()
  {
    return true;
  }

  @Override
  public int getComparableId()
  {
    return serial;
  }

  public void setLiteral(String literal)
  {
    // Wraps the text in single quotes, so "if" becomes 'if'.
    StringBuffer b = new StringBuffer(literal.length() + 2);
    b.append('\'');
    b.append(literal);
    b.append('\'');
    this.literal = b.toString();
  }

  public int getSerial()
  {
    return serial;
  }

  public void setSerial(int serial)
  {
    // Only the first assignment sticks; later calls are ignored.
    if (this.serial == Integer.MIN_VALUE) {
      this.serial = serial;
    }
  }

  public boolean isPrecious()
  {
    return precious;
  }

  public boolean isVariable()
  {
    return variable;
  }

  public boolean isInsensitive()
  {
    return insensitive;
  }

  public void markPrecious()
  {
    if (!variable) {
      precious = true;
    }
  }

  public void markPrecious(boolean precious)
  {
    // Setting true has an effect only on a non-variable terminal, while setting false always
    // clears the flag.
    if (!variable && precious) {
      this.precious = precious;
    } else if (!precious) {
      this.precious = false;
    }
  }

  /**
   * Marks this terminal as a named variable unless it is ignorable
   * or already has a serial.
   */
  public void markVariable()
  {
    if (!ignorable && serial == Integer.MIN_VALUE) {
      variable = true;
      precious = false;
    }
  }

  public void markInsensitive()
  {
    insensitive = true;
  }

  public boolean isReserved()
  {
    return reserved;
  }

  public boolean defineKeyword(String kw, Terminal term)
  {
    if (keywords == null) {
      keywords = new TreeMap<String, Terminal>();
    }

    // Keys are stored lowercased, so keywordTerminal must be given the lowercase form as well.
    if (insensitive) {
      kw = kw.toLowerCase();
    }

    // Replaces any earlier entry and returns true only if kw was new; calling defined() means a
    // term reused for a second keyword becomes a variable.
    Terminal pred = keywords.put(kw, term);
    term.setLiteral(kw);
    term.defined();

    return pred == null;
  }

  public boolean hasKeywords()
  {
    return keywords != null;
  }

  public Iterator<String> keywordIterator()
  {
    // Requires hasKeywords() to be true; the TreeMap yields keywords in sorted order.
    return keywords.keySet().iterator();
  }

  public Terminal keywordTerminal(String kw)
  {
    Terminal val = keywords.get(kw);
    assert val != null;
    return val;
  }

  /**
   * Called when a definition for this terminal is processed.
   * From the second definition on, it is treated as a "named variable"
   * and its name becomes its literal.
   */
  public void defined()
  {
    // Postfix increment: the first call sees 0 and only counts, while the second sees 1 and
    // converts.
    if (useCounter++ >= 1) {
      // Named variables. Make their names their literal values.
      if (!ignorable) {
        markVariable();
      }
      literal = this.getName();
    }
  }

  @Override
  public String toString()
  {
    return literal;
  }

  public void setIgnorable()
  {
    ignorable = true;
  }

  @Override
  public boolean isWeak()
  {
    return weak;
  }

  public void markWeak()
  {
    weak = true;
  }
}
