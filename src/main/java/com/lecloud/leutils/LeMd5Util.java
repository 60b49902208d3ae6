/*
 * Streams the file through an MD5 digest in 8 KB chunks and turns the 16-byte result into 32
 * lower-case hex characters. A missing file or a read error yields null.
 */
package com.lecloud.leutils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5 of a file, in lower-case hex, or null when it cannot be read.
 */
public class LeMd5Util {

    public static String getFileMD5(String path) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    digest.update(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask turns the signed byte into 0 to 255, so -1 prints as "ff", and every
                // byte gives exactly two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
