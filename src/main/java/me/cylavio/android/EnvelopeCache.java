/*
 * Stores envelope byte arrays as files in one directory, one file per envelope, each named with a
 * timestamp, and replays them later. saveCacheFile writes each non-empty envelope to its own file.
 * processCachedFiles lists the files that pass CacheFileFilter, trims the oldest and reports the
 * count through CacheTrimTask. It then walks the files through a CacheFileVisitor, calling
 * onStart, then visit for each file, then onFinish.
 */
package me.cylavio.android;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stores envelopes as files in a directory under the app's files dir.
 */
public class EnvelopeCache {

    // at most this many cache files are kept
    private final int maxFiles = 10;
    /**
     * Accepts names starting with um, which covers every name saveCacheFile produces.
     */
    private FilenameFilter cacheFileFilter = new CacheFileFilter(this);
    private File cacheDir;

    public EnvelopeCache(Context context, String directory) {
        cacheDir = new File(context.getFilesDir(), directory);
        // If mkdir fails, listFiles later returns null, and every method below treats null as an
        // empty cache.
        if (!cacheDir.exists() || !cacheDir.isDirectory()) {
            cacheDir.mkdir();
        }
    }

    public EnvelopeCache(Context context) {
        this(context, ".um");
    }

    public boolean hasCachedFiles() {
        // Lists without the filter, so any file in the directory counts, not only um files.
        File[] files = cacheDir.listFiles();
        return files != null && files.length > 0;
    }

    /**
     * Trims the oldest cache files, then hands every cache file to the visitor.
     * A file is deleted when the visitor returns true or throws.
     */
    public void processCachedFiles(CacheFileVisitor visitor) {
        File[] files = cacheDir.listFiles(cacheFileFilter);
        if (files != null && files.length >= maxFiles) {
            // For names written by saveCacheFile, sorting by path puts the oldest first; for
            // example, 12 files give a cutSize of 2, and the two earliest timestamps are deleted.
            Arrays.sort(files);
            int cutSize = files.length - maxFiles;
            TaskExecutor.execute(new CacheTrimTask(this, cutSize));
            for (int i = 0; i < cutSize; i += 1) {
                files[i].delete();
            }
            files = Arrays.copyOfRange(files, cutSize, files.length);
        }

        if (files != null && files.length > 0) {
            visitor.onStart(cacheDir);
            for (File file : files) {
                try {
                    if (visitor.visit(file)) {
                        file.delete();
                    }
                } catch (Throwable ex) {
                    // A file whose visit throws is removed, so it is not offered again on the next
                    // pass.
                    file.delete();
                }
            }
            visitor.onFinish(cacheDir);
        }
    }

    public void saveCacheFile(byte[] envelope) {
        // Null or empty envelopes are ignored, so no empty cache files are created.
        if (envelope == null || envelope.length == 0) {
            return;
        }

        String filename = String.format(
                Locale.US, "um_cache_%d.env", System.currentTimeMillis()
        );
        File cacheFile = new File(cacheDir, filename);
        // Any exception from the write is swallowed, and the envelope is then simply not cached.
        try {
            FileUtil.writeBytes(cacheFile, envelope);
        } catch (Exception ex) {
        }
    }

}
