package me.cylavio.android;

import java.io.File;

/**
 * Visits the files of an {@link EnvelopeCache}.
 */
public interface CacheFileVisitor {

    /**
     * @param directory the cache directory
     */
    void onStart(File directory);

    /**
     * @param cacheFile the cache file
     * @return true to delete the file afterwards
     */
    boolean visit(File cacheFile);

    /**
     * @param directory the cache directory
     */
    void onFinish(File directory);

}
