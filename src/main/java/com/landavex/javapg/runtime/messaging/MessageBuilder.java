package com.landavex.javapg.runtime.messaging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds message texts from a resource bundle, hands them to a printer and counts errors and
 * warnings.
 */
public class MessageBuilder implements MessageReporter {
    private final ResourceBundle bundle;
    private final MessagePrinter printer;
    private int errorCount = 0;
    private int warningCount = 0;

    /**
     * @param bundleName the name of the resource bundle that holds a MessageFormat text per key
     * @param printer where the messages go
     */
    public MessageBuilder(String bundleName, MessagePrinter printer) {
        this.bundle = ResourceBundle.getBundle(bundleName);
        this.printer = printer;
    }

    @Override
    public void writeSafe(int severity, Position pos, String key, Object... args) {
        writeItSafe(severity, pos, key, args);
    }

    /**
     * Write and count a message. A key missing from the bundle is written as the key followed by
     * its arguments.
     */
    public void writeItSafe(int severity, Position pos, String key, Object[] args) {
        String text;
        try {
            text = MessageFormat.format(bundle.getString(key), args);
        } catch (MissingResourceException e) {
            StringBuilder b = new StringBuilder(key);
            for (int i = 0; i < args.length; i++) {
                b.append(i == 0 ? " " : ", ").append(args[i]);
            }
            text = b.toString();
        }
        if (severity == 2) {
            errorCount++;
        } else if (severity == 1) {
            warningCount++;
        }
        printer.print(severity, pos, text);
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getWarningCount() {
        return warningCount;
    }

    public void reset() {
        errorCount = 0;
        warningCount = 0;
    }
}
