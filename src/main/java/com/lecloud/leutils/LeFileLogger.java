/*
 * Each level method calls write, which opens sdk.log in append mode for that one line, stamps it
 * with the local time and closes it again. write is synchronized, so lines from different threads
 * on one instance don't mix. logFile looks up the context from LeConstants on every call and makes
 * the lecloud folder. Until a context is set it yields null and lines are dropped. Nothing trims
 * the file except checkAndFreeLogFiles, which deletes all of it.
 */
package com.lecloud.leutils;

import android.content.Context;

import com.lecloud.LeConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志文件: appends log lines to lecloud/sdk.log in the app's files, once the SDK has a context.
 */
public class LeFileLogger {
    /**
     * 1,048,576 bytes.
     */
    private static final long MAX_SIZE = 1024 * 1024;

    public void d(String tag, String msg) {
        write("DEBUG", tag, msg);
    }

    public void i(String tag, String msg) {
        write("INFO", tag, msg);
    }

    public void e(String tag, String msg) {
        write("ERROR", tag, msg);
    }

    /** Drops the log once it has grown past 1 MB. */
    public void checkAndFreeLogFiles() {
        File file = logFile();
        if (file != null && file.length() > MAX_SIZE) {
            file.delete();
        }
    }

    private synchronized void write(String level, String tag, String msg) {
        File file = logFile();
        if (file == null) {
            return;
        }
        FileWriter writer = null;
        try {
            writer = new FileWriter(file, true);
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // A line looks like "<time> [INFO][Player]started": there is no space between the
            // tag's bracket and the message.
            writer.write(time + " [" + level + "][" + tag + "]" + msg + "\n");
        } catch (IOException e) {
            // The log is best effort.
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                    // The log is best effort.
                }
            }
        }
    }

    private File logFile() {
        Context context = LeConstants.getContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "lecloud");
        // The result of mkdirs is not checked; if the folder can't be made, FileWriter throws and
        // the line is silently lost.
        dir.mkdirs();
        return new File(dir, "sdk.log");
    }
}
