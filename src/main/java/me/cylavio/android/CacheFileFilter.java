/*
 * Filter for EnvelopeCache listings. It ignores the directory and accepts only names with the um
 * prefix that saveCacheFile gives its files.
 */
package me.cylavio.android;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only files whose names start with "um".
 */
class CacheFileFilter implements FilenameFilter {

    final EnvelopeCache cache;

    CacheFileFilter(EnvelopeCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.startsWith("um");
    }

}
