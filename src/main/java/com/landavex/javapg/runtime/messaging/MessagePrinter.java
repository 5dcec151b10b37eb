package com.landavex.javapg.runtime.messaging;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Writes each message as one line: its severity, its position when there is one, and its text.
 */
public class MessagePrinter {
    private static final String[] SEVERITIES = { "Info", "Warning", "Error" };

    private final PrintStream out;

    public MessagePrinter(OutputStream out) {
        this.out = (out instanceof PrintStream) ? (PrintStream) out : new PrintStream(out, true);
    }

    public void print(int severity, Position pos, String text) {
        String prefix = SEVERITIES[severity];
        if (pos != null) {
            prefix += " at " + pos;
        }
        out.println(prefix + ": " + text);
        out.flush();
    }
}
