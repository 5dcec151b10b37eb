package com.landavex.javapg.runtime.messaging;

/**
 * What lexers and parsers report their errors through.
 */
public interface MessageReporter {
    /**
     * Report the message with the given key.
     * 
     * @param severity 0 for a message, 1 for a warning, 2 for an error
     * @param pos where the message applies, or null
     * @param key the key of the message text
     * @param args the arguments of the message text
     */
    public void writeSafe(int severity, Position pos, String key, Object... args);
}
