/*
 * Routes every message, warning and error of the application through one shared static
 * MessageBuilder that writes to the stream given to init. init must run before any other method,
 * because until then the builder field is null and every call fails with a NullPointerException.
 * Each method passes a severity as the first argument: 0 for messages, 1 for warnings and 2 for
 * errors. The counts and reset are delegated to that same builder.
 */
package com.landavex.javapg.common;

import com.landavex.javapg.runtime.messaging.MessageBuilder;
import com.landavex.javapg.runtime.messaging.MessagePrinter;
import com.landavex.javapg.runtime.messaging.MessageReporter;
import com.landavex.javapg.runtime.messaging.Position;

import java.io.OutputStream;

/**
 * Provides writing messages, warnings and errors for use in the application
 */
public class Messenger {

    /* message builder instance */
    private static MessageBuilder mb;

    /**
     * A second call replaces the builder, so anything counted before then is no longer seen by
     * errorsExist or the count getters.
     */
    public static void init(OutputStream out) {
        Messenger.mb = new MessageBuilder("com.landavex.javapg.Messages", new MessagePrinter(out));
    }

    public static void warning(Position pos, String msg) {
        mb.writeSafe(1, pos, msg);
    }

    public static void warning(Position pos, String msg, Object arg1) {
        mb.writeSafe(1, pos, msg, arg1);
    }

    public static void warning(Position pos, String msg, Object arg1, Object arg2) {
        mb.writeSafe(1, pos, msg, arg1, arg2);
    }

    public static void warning(Position pos, String msg, Object arg1, Object arg2, Object arg3) {
        mb.writeSafe(1, pos, msg, arg1, arg2, arg3);
    }

    /**
     * With four arguments, the values are packed into an array and passed to writeItSafe instead
     * of writeSafe.
     */
    public static void warning(Position pos, String msg, Object arg1, Object arg2, Object arg3, Object arg4) {
        Object[] args = new Object[4];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        args[3] = arg4;
        mb.writeItSafe(1, pos, msg, args);
    }

    public static void message(Position pos, String msg, Object arg1) {
        mb.writeSafe(0, pos, msg, arg1);
    }

    public static void message(Position pos, String msg, Object arg1, Object arg2) {
        mb.writeSafe(0, pos, msg, arg1, arg2);
    }

    public static void error(Position pos, String msg) {
        mb.writeSafe(2, pos, msg);
    }

    public static void error(Position pos, String msg, Object arg) {
        mb.writeSafe(2, pos, msg, arg);
    }

    public static void error(Position pos, String msg, Object arg1, Object arg2) {
        mb.writeSafe(2, pos, msg, arg1, arg2);
    }

    /**
     * Reads the error count from the current builder, so it reflects only what was written since
     * the last init.
     */
    public static boolean errorsExist() {
        return mb.getErrorCount() > 0;
    }

    public static int getErrorCount() {
        return mb.getErrorCount();
    }

    public static int getWarningCount() {
        return mb.getWarningCount();
    }

    public static void reset() {
        mb.reset();
    }

    /**
     * The builder as a reporter for lexers and parsers, so their messages are counted here too.
     */
    public static MessageReporter getReporter() {
        return mb;
    }
}
