/*
 * The recorder log's file side: each message is appended, as a coloured HTML paragraph, to the
 * day's file in the app's "push_log" directory by LogFileWriter on one background thread. A timer
 * re-checks the directory every minute (PeriodicFileCheckTask) and only the newest five files are
 * kept.
 */
package com.letv.recorder.util;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {
    static final String TAG = "FileLogger";
    private static final int KEEP_FILES = 5;

    final ExecutorService executor = Executors.newSingleThreadExecutor();
    volatile File sink;
    volatile boolean currentFile;
    private Timer timer;

    /** The log directory, created on first use; null before LeLog.init gives a context. */
    File getLogFile() {
        Context context = AppContext.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "push_log");
        dir.mkdirs();
        return dir;
    }

    /** Points the sink at the directory and starts the periodic check; false without one. */
    synchronized boolean initialize() {
        File dir = getLogFile();
        sink = dir != null && dir.isDirectory() ? dir : null;
        if (sink != null && timer == null) {
            timer = new Timer("logCheck", true);
            timer.schedule(new PeriodicFileCheckTask(this), 60 * 1000, 60 * 1000);
        }
        return sink != null;
    }

    /** Deletes all but the newest files, so that a new day's file keeps the count at five. */
    void prepareLogFile() {
        File[] files = sink == null ? null : sink.listFiles();
        if (files == null || files.length < KEEP_FILES) {
            return;
        }
        Arrays.sort(files, new ReverseFileNameComparator());
        for (int i = KEEP_FILES - 1; i < files.length; i++) {
            if (!files[i].getName().equals(createFile().getName())) {
                files[i].delete();
            }
        }
    }

    /** The day's file, such as 20261218.html; it may not exist yet. */
    File createFile() {
        if (sink == null) {
            return null;
        }
        return new File(sink, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".html");
    }

    public void writeDebug(String tag, String msg) {
        write(tag, msg, "#000000");
    }

    public void writeError(String tag, String msg) {
        write(tag, msg, "#ff0000");
    }

    public void writeInfo(String tag, String msg) {
        write(tag, msg, "#0000ff");
    }

    public void writeVerbose(String tag, String msg) {
        write(tag, msg, "#808080");
    }

    public void writeWarn(String tag, String msg) {
        write(tag, msg, "#ff8000");
    }

    private void write(String tag, String msg, String color) {
        executor.execute(new LogFileWriter(this, tag + ": " + msg, color));
    }

    public synchronized void release() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        sink = null;
    }
}
