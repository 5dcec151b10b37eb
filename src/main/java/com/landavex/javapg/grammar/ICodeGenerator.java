package com.landavex.javapg.grammar;

import com.landavex.javapg.common.FileManager;

/**
 * Implementations write through mgr and report success as a boolean.
 */
public interface ICodeGenerator
{
  /**
   * Generate the code.
   * @return <code>true</code> if successful or <code>false</code> if unsuccessful
   */
  public boolean generateCode(FileManager mgr, IGrammar grammar);
}
