package com.lecloud.js.config;

import java.io.File;

/**
 * Deletes a file or a folder with all it holds.
 */
public class FileHelper {

    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }
}
