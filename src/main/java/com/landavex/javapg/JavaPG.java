package com.landavex.javapg;

import com.landavex.javapg.common.FileManager;
import com.landavex.javapg.common.Messenger;
import com.landavex.javapg.generated.PGenParser;
import com.landavex.javapg.grammar.IGrammar;
import com.landavex.javapg.grammar.lalr.LALRGrammar;
import com.landavex.javapg.runtime.tree.Node;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The command line: {@code java -jar javapg.jar [-d] [-i] GRAMMAR [SRCDIR]} reads the grammar file
 * and writes the lexer, parser, visitor and node classes into the grammar's package below SRCDIR.
 * Option -d prints the parser states, -i also writes an interface for the visitor.
 */
public class JavaPG
{
    public static void main(String[] args)
    {
        System.exit(run(args));
    }

    /**
     * Run JavaPG as the command line does.
     * 
     * @return the exit status: 0, or 1 if there were errors
     */
    public static int run(String[] args)
    {
        Messenger.init(System.out);

        boolean debug = false;
        boolean visitorInterface = false;
        int i = 0;
        for (; i < args.length && args[i].startsWith("-"); i++)
        {
            if (args[i].equals("-d")) debug = true;
            else if (args[i].equals("-i")) visitorInterface = true;
            else break;
        }
        if (args.length - i < 1 || args.length - i > 2)
        {
            Messenger.error(null, "Usage");
            return 1;
        }
        String grammarFile = args[i];
        String srcDir = (args.length - i == 2) ? args[i + 1] : ".";

        Node root = null;
        try (Reader reader = new FileReader(grammarFile))
        {
            root = new PGenParser(Messenger.getReporter()).parse(reader);
        }
        catch (FileNotFoundException e)
        {
            Messenger.error(null, "FileNotFound", grammarFile);
        }
        catch (IOException e)
        {
            Messenger.error(null, "ReadError", grammarFile + ": " + e.getMessage());
        }

        if (root != null && !Messenger.errorsExist())
        {
            IGrammar grammar = new LALRGrammar();
            root.accept(grammar.getAnalyzer(srcDir));
            grammar.validate();
            if (debug) grammar.printDebugInfo(System.out);
            // Nothing is written after an error.
            if (!Messenger.errorsExist())
            {
                if (visitorInterface) grammar.generateVisitorInterface();
                FileManager fileManager = new FileManager();
                if (!fileManager.generatePackage(srcDir, grammar.getPackageComponents()))
                    Messenger.error(null, "FileCreationError", srcDir);
                else
                    grammar.generateCode(fileManager);
            }
        }

        Messenger.message(null, "Summary", Messenger.getErrorCount(), Messenger.getWarningCount());
        return Messenger.errorsExist() ? 1 : 0;
    }
}
