/*
 * Base for grammar non-terminals. It keeps start, deletable and reachable flags, a serial, the
 * items that use the symbol, and an optional NodeClass. When a NodeClass is set, getId and
 * getNodeClass answer with that class instead of the non-terminal itself, so several non-terminals
 * can share one kind of tree node. Subclasses supply definedness, the FIRST and FOLLOW sets, and
 * the propagation of reachability to other non-terminals.
 */
package com.landavex.javapg.grammar;

import com.landavex.javapg.common.GrammarSymbol;
import com.landavex.javapg.grammar.lalr.Item;
import com.landavex.javapg.runtime.messaging.Position;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class NonTerminal extends GrammarSymbol
{
    private NodeClass cls = null;
    private boolean isStartSymbol = false;
    private boolean isDeletable = false;
    private boolean isReacheble = false;

	/**
	 * Holds every item passed to usedBy, in call order, with duplicates kept.
	 */
	protected List<Item> refs = new ArrayList<>();
	/**
	 * Stays -1 until setSerial is called.
	 */
	private int serial = -1;
	
    public NonTerminal (String name, Position pos)
    {
        super(name, pos);
    }
    
    
    public int getSerial()
    {
    	return serial;
    }
    
    
    public void setSerial(int s)
    {
    	serial = s;
    }
    
    
    public  GrammarSymbol getNodeClass()
    {
        return (cls == null ? this : cls);
    }


	public void setNodeClass (NodeClass cls)
	{
		this.cls = cls;
	}

	public void setDeletable(boolean deletable)
	{
        isDeletable = deletable;
    }
    
    
    public boolean isDeletable()
    {
        return isDeletable;
    }


    public boolean isStartSymbol()
    {
        return isStartSymbol;
    }
    

    // Non-terminal ids are offset by 1024 when compared
    public int getComparableId()
    {
        assert (getId() != -1);
        return (1024+getId());
    }
    

    public abstract boolean isDefined();
    public abstract Set<GrammarSymbol> getFollow();
    public abstract Set<GrammarSymbol> getFirst();

    public void markReachable()
    {
        isReacheble = true;
    }

    
    public abstract void markReachableNonterminals(Set<NonTerminal> reachableNonterminals);
    
    
    public void markAsStartSymbol()
    {
        // A start symbol counts as reachable from the outset.
        isStartSymbol = true;
        isReacheble = true;
    }


    public int getId()
    {
        if (cls != null)
        {
            return cls.getId();
        }
        else
        {
            return super.getId();
        }
    }
    

    public void usedBy(Item n)
    {
        super.usedBy(n);
        refs.add(n);
    }
    
  
    /**
     * Sets the node class, the deletable flag and the position together. Passing a null cls makes
     * getId and getNodeClass fall back to this symbol.
     */
    public void define( NodeClass cls,   Position pos,boolean deletable)
    {
        setNodeClass(cls);
        setDeletable(deletable);
        setPosition(pos);
    }
    
    
    public boolean isReachable()
    {
        return isReacheble;
    }

}
