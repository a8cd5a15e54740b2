/*
 * Hashes text (as UTF-8) or a file's contents with MD5 and formats the 16-byte digest as hex
 * through toHex. Any failure yields "" rather than an exception.
 */
package com.solbeto.aiyanote.untils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests as 32 lowercase hex characters. Image names are built from these, so the same file
 * or text always gives the same name.
 */
public class MD5Utils {

    public static String getMD5(String text) {
        if (text == null) {
            // Null is hashed like the empty string, so it gets the digest of zero bytes instead of
            // an error.
            text = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Digest of the file's bytes, or "" when it cannot be read.
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            // The file is fed to the digest in 8 KB chunks, so memory use does not grow with the
            // file's size.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0..255 so that negative bytes don't print with a
            // long ff prefix. %02x pads to two digits, e.g. 0x0a prints as 0a, which keeps the
            // result at 32 characters.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
