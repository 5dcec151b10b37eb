package com.landavex.javapg.common;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * Manages file creation
 */
public class FileManager {

    File srcDir;

    File packageDir;

    String packageName = null;

    public FileManager() {
        this.srcDir = null;
        this.packageDir = null;
    }

    /**
     * Must run before createJavaModule, which relies on packageDir and packageName set here. Call
     * it once per instance, since both fields are appended to and never reset. Returns false if a
     * path element exists but is not a directory, or cannot be created.
     */
    public boolean generatePackage(String srcDirectory, List<String> packageComponents) {
        this.srcDir = new File(srcDirectory);
        if (srcDir.exists()) {
            if (!srcDir.isDirectory()) return false;
        }

        else {
            /* create source directory if it doesn't exist yet */
            if (!srcDir.mkdirs()) return false;
        }

        // Components a, b give packageName "a.b" and packageDir srcDir/a/b.
        for (String s : packageComponents) {
            if (packageName == null) packageName = s;
            else
                packageName += "." + s;
            if (packageDir == null) packageDir = new File(srcDir, s);
            else
                packageDir = new File(packageDir, s);
            if (packageDir.exists()) {
                if (!packageDir.isDirectory()) return false;
            } else {
                /* create package directory if it doesn't exist yet */
                if (!packageDir.mkdir()) return false;
            }
        }
        // An empty list is the default package, which lies in srcDir itself.
        if (packageDir == null) packageDir = srcDir;

        /* remove all Java files from package directory */
        File[] files = packageDir.listFiles();
        // Deletes old .java files so modules from earlier runs do not remain. Other files are
        // kept.
        for (int i = 0; i < files.length; ++i) {
            File file = files[i];
            if (file.getName().endsWith(".java")) file.delete();
        }

        return true;
    }

    /**
     * Creates a new Java source file named <i>name</i>.java in the package directory and writes its header and package
     * declaration.
     * 
     * @param name module name without extension
     * @return writer for the new file, or null if the file could not be created
     */
    public PrintWriter createJavaModule(String name) {
        // An existing file with this name is overwritten.
        File outFileObj = new File(packageDir, name + ".java");

        try {
            FileWriter outFile = new FileWriter(outFileObj);
            BufferedWriter bufWriter = new BufferedWriter(outFile);
            PrintWriter result = new PrintWriter(bufWriter);
            result.println("/*");
            result.println(" * " + name + ".java");
            result.println(" *");
            result.println(" * Created by JavaPG");
            result.println(" *");
            result.println(" * DO NOT MODIFY !");
            result.println(" */\n");
            if (packageName != null) result.println("package " + packageName + ";\n");
            return result;
        } catch (IOException e) {
            // The failure is reported here, so callers only need to check for null.
            Messenger.error(null, "FileCreationError", outFileObj);
            return null;
        }
    }

    public File getTargetDir() {
        return this.packageDir;
    }
}
