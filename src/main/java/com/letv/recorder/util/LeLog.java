/*
 * Static logger that routes debug, info, verbose, warning and error messages to the Android log, a
 * shared FileLogger, or both, chosen by a LogTarget value. Each message gets a thread name and id
 * prefix before routing, so console and file see the same text. Every level except error returns
 * early when AppContext.isEnabled is false. Error messages also carry the banner and, when a
 * throwable is given, its stack trace text; convenience overloads supply a fixed tag and the
 * console-plus-file target.
 */
package com.letv.recorder.util;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LeLog {

    /**
     * One writer shared by every level and thread; freeLogFiles releases it.
     */
    private static FileLogger fileWriter = new FileLogger();
    // ASCII-art banner prepended to every error message
    private static String banner =
            "<br>"
                    + "  \u2503\uff3c\u256d\u256d\u256d\u256d\u256d\uff0f\u2503<br>"
                    + "  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503 \u3000<br>"
                    + "  \u2503\u3000\u3000\u3000\u2501\u3000\u3000\u3000\u2503<br>"
                    + "  \u2503\u3000\u2533\u251b\u3000\u2517\u2533\u3000\u2503\u7cdf\u7cd5\uff0c\u618b\u4e0d\u4f4f\u62c9\u51fa\u6765\u4e86\u5566\uff5e<br>"
                    + "  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2503<br> "
                    + " \u2503\u3000  \u2570\u252c\u252c\u252c\u256f\u3000 \u2503<br> "
                    + " \u2503\u3000\u3000 \u2570\u2014\u256f\u3000  \u2503 <br> "
                    + " \u2517\u2501\u2513\u3000\u3000\u3000\u250f\u2501\u251b<br>"
                    + "\u3000\u3000  \u2503\u3000\u3000\u3000\u2503\u3000\u3000<br> "
                    + "\u3000\u3000 \u2503\u3000\u3000\u3000\u2503 <br>"
                    + "\u3000\u3000  \u2503\u3000\u3000\u3000\u2517\u2501\u2501\u2501\u2513 <br>"
                    + "\u3000\u3000  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u2523\u2501\u2501\u2501\u2501\u2513 <br>"
                    + "\u3000\u3000  \u2503\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u250f\u2501\u2501\u2501\u2501\u251b \u3000\u3000\u25e2<br> "
                    + "\u3000\u3000 \u2517\u2513\u2513\u250f\u2501\u2533\u2513\u250f\u251b \u3000\u3000\u3000\u3000\u3000\u3000\u25e2\u25e4\u25e2\u25e3<br>"
                    + "\u3000\u3000 \u3000 \u2503\u252b\u252b\u3000\u2503\u252b\u252b \u3000\u3000\u3000\u3000\u3000\u3000\u25e2\u25e3\u25e2\u25e4\u2588\u25e3<br> "
                    + "\u3000\u3000 \u3000\u2517\u253b\u251b\u3000\u2517\u253b\u251b \u3000\u3000\u3000\u3000\u3000\u25e2\u2588\u25e2\u25e3\u25e5\u25e3\u2588\u25e3<br> ";

    /**
     * Only stores the context in AppContext for other code to read; no logging method here uses
     * it.
     */
    public static void init(Context context) {
        AppContext.setContext(context);
    }
    
    public static long timer;

    /**
     * The one-argument form uses a fixed tag and writes to console and file, while the tag-taking
     * form below reaches only the console.
     */
    public static void d(String msg) {
        d(LogTarget.KLogConsoleFile, "push_stream", msg);
    }

    public static void d(String tag, String msg) {
        d(LogTarget.KLogConsoleOnly, tag, msg);
    }

    public static void d(LogTarget target, String tag, String msg) {
        if (!AppContext.isEnabled()) {
            return;
        }

        // The prefix is added before routing, so both destinations receive identical text.
        msg = getPrefix() + msg;

        // KLogFileOnly writes only to the file, KLogConsoleFile to both, and any other target,
        // such as KLogConsoleOnly, only to the Android log.
        switch (target) {
        case KLogFileOnly:
            fileWriter.writeDebug(tag, msg);
            break;
        case KLogConsoleFile:
            Log.d(tag, msg);
            fileWriter.writeDebug(tag, msg);
            break;
        default:
            Log.d(tag, msg);
            break;
        }

    }

    public static void e(LogTarget target, String tag, String msg) {
        // Unlike the other levels, error output is not gated by AppContext.isEnabled; the banner
        // goes first, then the prefix, then the message.
        msg = banner + getPrefix() + msg;

        switch (target) {
        case KLogFileOnly:
            fileWriter.writeError(tag, msg);
            break;
        case KLogConsoleFile:
            // Console output turns every <br> into a newline, while the file writer receives the
            // raw <br> markers.
            Log.e(tag, msg.replaceAll("<br>", "\n"));
            fileWriter.writeError(tag, msg);
            break;
        default:
            Log.e(tag, msg.replaceAll("<br>", "\n"));
            break;
        }

    }

    public static void e(LogTarget target, String tag, String msg, Throwable tr) {
        // The trace follows on a new line; when getStackTraceString returns empty, the message
        // simply ends with a newline.
        e(target, tag, msg + "\n" + getStackTraceString(tr));
    }

    public static void e(String msg, Throwable e) {
        // A null throwable skips the trace step; both branches log at error level with the fixed
        // tag to console and file.
        if (e == null) {
            e(LogTarget.KLogConsoleFile, "push_stream", msg);
        } else {
            e(LogTarget.KLogConsoleFile, "push_stream", msg, e);
        }
    }

    public static void freeLogFiles() {
        fileWriter.release();
    }

    public static void i(LogTarget target, String tag, String msg) {
        if (!AppContext.isEnabled()) {
            return;
        }

        msg = getPrefix() + msg;

        switch (target) {
        case KLogFileOnly:
            fileWriter.writeInfo(tag, msg);
            break;
        case KLogConsoleFile:
            Log.i(tag, msg);
            fileWriter.writeInfo(tag, msg);
            break;
        default:
            Log.i(tag, msg);
            break;
        }
    }

    public static String getPrefix() {
        // A thread named worker with id 12 gives [worker-12]; the empty branch only matters for
        // error output, since the other levels already returned.
        return AppContext.isEnabled() ? "[" + Thread.currentThread().getName() + "-"
                + Thread.currentThread().getId() + "]" : "";
    }

    public static String getStackTraceString(Throwable tr) {
        // A null throwable yields an empty string.
        if (tr != null) {
            Throwable e = tr;
            // Walks the whole cause chain: if any link is an UnknownHostException, no trace is
            // returned, so a lookup failure logs only its message.
            while (e != null) {
                if (e instanceof UnknownHostException) {
                    return "";
                }
                e = e.getCause();
            }
            StringWriter sw = new StringWriter();
            // Auto-flush is off, so the explicit flush is needed before reading the buffer.
            PrintWriter pw = new PrintWriter(sw, false);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }
        return "";
    }

    public static void logStackTrace(LogTarget target, String tag, String msg) {
        if (!AppContext.isEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder(getPrefix() + msg + " stacktrace:\n");

        // The array usually begins with frames from the stack capture and this method itself
        // before the caller's frames.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        for (StackTraceElement ele : elements) {
            sb.append("    " + ele + "\n");
        }

        // Emitted at verbose level, so routing and the enabled check follow v.
        v(target, tag, sb.toString());
    }
    
    public static void v(LogTarget target, String tag, String msg) {
        if (!AppContext.isEnabled()) {
            return;
        }

        msg = getPrefix() + msg;

        switch (target) {
        case KLogFileOnly:
            fileWriter.writeVerbose(tag, msg);
            break;
        case KLogConsoleFile:
            Log.v(tag, msg);
            fileWriter.writeVerbose(tag, msg);
            break;
        default:
            Log.v(tag, msg);
            break;
        }
    }

    public static void w(LogTarget target, String tag, String msg) {
        if (!AppContext.isEnabled()) {
            return;
        }

        msg = getPrefix() + msg;

        switch (target) {
        case KLogFileOnly:
            fileWriter.writeWarn(tag, msg);
            break;
        case KLogConsoleFile:
            Log.w(tag, msg);
            fileWriter.writeWarn(tag, msg);
            break;
        default:
            Log.w(tag, msg);
            break;
        }
    }

    /**
     * Fixed tag, written to both console and file.
     */
    public static void w(String msg) {
        w(LogTarget.KLogConsoleFile, "push_stream", msg);
    }

    /**
     * Only stored and returned here; no logging method reads it.
     */
    private static String url;

    public static String getUrl() {
        return url;
    }

    public static void setUrl(String url) {
        LeLog.url = url;
    }

}
