/*
 * Runs on TaskExecutor after EnvelopeCache trims old files, and records the number of dropped
 * files with the current time under a fixed event key; a count of zero records nothing.
 */
package me.cylavio.android;

/**
 * Records how many cache files were dropped when the cache was trimmed.
 */
class CacheTrimTask implements Runnable {

    final EnvelopeCache cache;
    final int count;

    CacheTrimTask(EnvelopeCache cache, int count) {
        this.cache = cache;
        this.count = count;
    }

    @Override
    public void run() {
        if (count > 0) {
            EventCounter.getInstance(EnvelopeBuilder.context)
                    .record(count, System.currentTimeMillis(), "__evp_file_of");
        }
    }

}
