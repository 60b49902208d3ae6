/*
 * Appends one coloured, timestamped message to the logger's HTML log file, as one task per
 * message. It stops quietly if the log file is missing or initialization fails. Otherwise it asks
 * the owner to prepare and create the target file, writes a UTF-8 meta header when that file is
 * new, and appends an escaped paragraph. Errors are printed and logged, never thrown.
 */
package com.letv.recorder.util;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class LogFileWriter implements Runnable {
    final FileLogger owner;
    private final String message;
    private final String color;

    LogFileWriter(FileLogger owner, String message, String color) {
        this.owner = owner;
        this.message = message;
        this.color = color;
    }

    @Override
    public final void run() {
        try {
            File logFile = this.owner.getLogFile();
            if (logFile == null || !logFile.exists()) {
                return;
            }

            // initialize() is only tried when no sink exists yet, and a false result aborts the
            // write.
            if (this.owner.sink == null && !this.owner.initialize()) {
                return;
            }

            this.owner.prepareLogFile();
            File f = this.owner.createFile();
            if (f == null) {
                return;
            }

            // A freshly created file gets the HTML header first
            boolean isNew;
            if (!f.exists()) {
                isNew = true;
                try {
                    f.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    // If creation fails the header is skipped, and the existence check below then
                    // decides whether to write at all.
                    isNew = false;
                }
            } else {
                isNew = false;
            }

            if (!f.exists()) {
                return;
            }

            FileOutputStream stream = null;
            try {
                // Append mode keeps earlier entries.
                stream = new FileOutputStream(f, true);
                if (isNew) {
                    stream.write(("<header>"
                            + "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                            + "</header>").getBytes());
                }

                Date date = new Date();
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(date);
                // Escape the message for HTML, keeping <br> line breaks
                String escaped = this.message.replaceAll(">", "&gt;").replaceAll("<", "&lt;")
                        .replaceAll("&lt;br&gt;", "<br>").replaceAll(" ", "&nbsp;");
                // For the message "a<br>b c" and the colour "red", escaping yields a<br>b&nbsp;c,
                // so the written line is <p><font color ="red"> followed by the timestamp, a
                // space, a<br>b&nbsp;c and </p>.
                stream.write(("<p><font color =\"" + this.color + "\">" + time + " " + escaped + "</p>")
                        .getBytes());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream stays null if the constructor threw, so close only runs on a stream
                // that was opened.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e(FileLogger.TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(FileLogger.TAG, e.getMessage());
        }
    }
}
