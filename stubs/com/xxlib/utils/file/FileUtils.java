// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

    /** The whole content of the file at path. */
    public static byte[] readBytes(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
