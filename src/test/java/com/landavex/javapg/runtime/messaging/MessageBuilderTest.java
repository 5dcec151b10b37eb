/*
 * Shows that MessageBuilder still prints a message whose key is missing from the bundle, as the
 * key followed by its arguments joined with ", ", and that each print counts by level: 2 as an
 * error and 1 as a warning. Also shows that a null position drops the location prefix and that
 * reset clears the counts.
 */
package com.landavex.javapg.runtime.messaging;

import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MessageBuilderTest {
    @Test
    void aKeyMissingFromTheBundleStillPrintsAndCounts() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        MessageBuilder mb = new MessageBuilder("com.landavex.javapg.Messages", new MessagePrinter(out));
        mb.writeSafe(2, new Position(3, 4), "NoSuchKey", "a", 7);
        mb.writeSafe(1, null, "UnusedTerminal", "X");
        assertEquals("Error at line 3, column 4: NoSuchKey a, 7\nWarning: The terminal X is not used.\n",
                out.toString());
        assertEquals(1, mb.getErrorCount());
        assertEquals(1, mb.getWarningCount());
        mb.reset();
        assertEquals(0, mb.getErrorCount());
    }
}
