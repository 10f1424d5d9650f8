// A small replacement of the maker's utility library (com.xxlib), written from the app's callers:
// only the members the app calls.
package com.xxlib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtil {

    /** MD5 of the file's content, as 32 lower-case hex digits. */
    public static String compute(File file) throws IOException {
        MessageDigest md = Md5Util.digest();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
        }
        return Md5Util.toHex(md.digest());
    }
}
