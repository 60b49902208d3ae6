/*
 * Routes the SDK's log messages to Android logcat and, for the *Print variants and the banner
 * method, also to the fileLog instance, and can dump selected logcat output as a text report.
 * Debug and info calls are dropped unless developer mode is on; error calls are not. File-mode
 * calls echo to logcat under the fixed tag "LeFileLogger" (unless the caller's tag is in
 * filterTag) and reach fileLog only when sdcard logging is enabled. The static initializer fills
 * filterTag and creates fileLog before any method can run.
 */
package com.lecloud.leutils;

import com.letv.recorder.util.LogTarget;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.lecloud.config.LeCloudPlayerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.DONUT)
public class LeLog {
    private static LeFileLogger fileLog;
    /**
     * Tags whose logcat echo under "LeFileLogger" is suppressed in file mode; messages with these
     * tags still reach fileLog.
     */
    private static Set<String> filterTag = new HashSet<String>();

    static {
        filterTag.add("console");
        filterTag.add("JSBridge");
        filterTag.add("JavaJsProxy");

        fileLog = new LeFileLogger();
    }

    public static void clearLogCate() {
        try {
            // Clears the device logcat buffer; a failure is only printed.
            Runtime.getRuntime().exec("logcat -c");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getCurrentLog(int logLength) {
        // logLength only sets the reader's buffer size in chars; it does not cap how much log text
        // is returned.
        if (logLength <= 0) {
            logLength = 50 * 1024;
        }
        StringBuilder logs = new StringBuilder("");
        logs.append("===============================================================\n");
        logs.append("播放器sdk版本:2016-05-18-13").append("\n");
        logs.append("设备名称:" + DataUtils.getDeviceName()).append("\n");
        logs.append("设备品牌:" + DataUtils.getBrandName()).append("\n");
        logs.append("android版本:" + android.os.Build.VERSION.SDK_INT).append("\n");
        // Noted in the report because d and i calls are discarded when developer mode is off.
        if (!LeCloudPlayerConfig.getInstance().isDeveloperMode()) {
            logs.append("开发者设置关闭了developerMode 业务逻辑类的log有可能会缺失").append("\n");
        }
        Process p = null;
        BufferedReader br = null;
        try {
            ArrayList<String> cmdLine = new ArrayList<String>();
            cmdLine.add("logcat");
            // -d dumps the buffer and exits, -v time adds timestamps, and -s silences every tag
            // except those listed, including "LeFileLogger", where the file-mode calls echo.
            cmdLine.add("-d");
            cmdLine.add("-v");
            cmdLine.add("time");
            cmdLine.add("-s");
            cmdLine.add("cdelog");
            cmdLine.add("LeFileLogger");
            cmdLine.add("LECMediaPlayer");
            cmdLine.add("LetvPlayer.java");
            cmdLine.add("LecPlayerPlus.java");
            p = Runtime.getRuntime().exec(cmdLine.toArray(new String[cmdLine.size()]));
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), logLength);
            String inline = "";
            // The loop ends when logcat exits after the dump and closes its output.
            while ((inline = br.readLine()) != null) {
                logs.append(inline).append("\n");
            }
            logs.append("===============================================================\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return logs.toString();
    }

    public static String getPrefix() {
        // For thread "main" with id 1 the prefix starts "[main-1]" and is followed by the fixed
        // version tag.
        return "[" + Thread.currentThread().getName() + "-" + Thread.currentThread().getId() + "]" + "[ver:2016-05-18-13]";
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr != null) {
            // If any exception in the cause chain is an UnknownHostException, an empty string is
            // returned, so network-unreachable errors log only the message; a null throwable also
            // gives "".
            boolean notIgnored = true;
            for (Throwable t = tr; t != null; t = t.getCause()) {
                if (t instanceof UnknownHostException) {
                    notIgnored = false;
                    break;
                }
            }
            if (notIgnored) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw, false);
                tr.printStackTrace(pw);
                pw.flush();
                return sw.toString();
            }
        }
        return "";
    }

    public static void e(String tag, String msg, Throwable e) {
        // Goes to logcat only, with the stack trace after a newline.
        LeLog.e(LogTarget.KLogConsoleOnly, tag, msg + "\n" + getStackTraceString(e));
    }

    private static void e(LogTarget mode, String tag, String msg, Throwable e) {
        LeLog.e(mode, tag, msg + "\n" + getStackTraceString(e));
    }

    public static void ePrint(String tag, String msg) {
        LeLog.e(LogTarget.KLogConsoleFile, tag, msg);
    }

    public static void ePrint(String tag, String msg, Throwable e) {
        LeLog.e(LogTarget.KLogConsoleFile, tag, msg, e);
    }

    private static void e(LogTarget mode, String tag, String msg) {
        // Errors are not gated by developer mode, unlike d and i; the prefix is added before both
        // outputs.
        msg = getPrefix() + msg;
        if (LogTarget.KLogConsoleFile == mode) {
            if (!filterTag.contains(tag)) {
                // "<br>" becomes a newline only for logcat; fileLog receives the message with
                // "<br>" intact.
                Log.e("LeFileLogger", "[ERROR][" + tag + "]" + msg.replaceAll("<br>", "\n"));
            }
            if (LeCloudPlayerConfig.getInstance().isPrintSdcardLog()) {
                fileLog.e(tag, msg);
            }
        } else {
            Log.e(tag, msg.replaceAll("<br>", "\n"));
        }
    }

    //未打印到文件
    public static void d(String tag, String msg) {
        LeLog.d(LogTarget.KLogConsoleOnly, tag, msg);
    }

    //打印到文件
    public static void dPrint(String tag, String msg) {
        LeLog.d(LogTarget.KLogConsoleFile, tag, msg);
    }

    private static void d(LogTarget mode, String tag, String msg) {
        // When developer mode is off, nothing is written anywhere, the file included.
        if (LeCloudPlayerConfig.getInstance().isDeveloperMode()) {
            msg = getPrefix() + msg;
            if (LogTarget.KLogConsoleFile == mode) {
                if (!filterTag.contains(tag)) {
                    Log.d("LeFileLogger", "[DEBUG][" + tag + "]" + msg.replaceAll("<br>", "\n"));
                }
                if (LeCloudPlayerConfig.getInstance().isPrintSdcardLog()) {
                    fileLog.d(tag, msg);
                }
            } else {
                Log.d(tag, msg.replaceAll("<br>", "\n"));
            }
        }
    }

    //未打印到文件
    public static void i(String tag, String msg) {
        LeLog.i(LogTarget.KLogConsoleOnly, tag, msg);
    }

    //打印到文件
    public static void iPrint(String tag, String msg) {
        LeLog.i(LogTarget.KLogConsoleFile, tag, msg);
    }

    private static void i(LogTarget mode, String tag, String msg) {
        if (LeCloudPlayerConfig.getInstance().isDeveloperMode()) {
            msg = getPrefix() + msg;
            if (LogTarget.KLogConsoleFile == mode) {
                if (!filterTag.contains(tag)) {
                    Log.i("LeFileLogger", "[INFO][" + tag + "]" + msg.replaceAll("<br>", "\n"));
                }
                if (LeCloudPlayerConfig.getInstance().isPrintSdcardLog()) {
                    fileLog.i(tag, msg);
                }
            } else {
                Log.i(tag, msg.replaceAll("<br>", "\n"));
            }

        }
    }

    public static void logStackTrace(LogTarget mode, String tag, String firstMsg) {
        if (LeCloudPlayerConfig.getInstance().isDeveloperMode()) {
            // The captured trace includes the frames of getStackTrace and logStackTrace
            // themselves.
            StringBuilder sb = new StringBuilder(getPrefix() + firstMsg + " stacktrace:\n");
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement stackTraceElement : stackTrace) {
                sb.append("    " + stackTraceElement + "\n");
            }
            // Logged at debug level, so it goes through d's own developer-mode check, and d adds
            // the prefix a second time.
            d(mode, tag, sb.toString());
        }
    }

    public static void freeLogFiles() {
        // Delegates to fileLog.
        fileLog.checkAndFreeLogFiles();
    }


    /**
     * Multi-line banner separated by "<br>", which ePringShenShou turns into newlines for logcat.
     */
    public static String shenshou =
            "<br>" + "  ┃＼╭╭╭╭╭／┃<br>" + "  ┃　　　　　　　┃ 　<br>" + "  ┃　　　━　　　┃<br>" + "  ┃　┳┛　┗┳　┃糟糕，憋不住拉出来了啦～<br>" + "  ┃　　　　　　　┃<br> " +
            " ┃　  ╰┬┬┬╯　 ┃<br> " + " ┃　　 ╰—╯　  ┃ <br> " + " ┗━┓　　　┏━┛<br>" + "　　  ┃　　　┃　　<br> " + "　　 ┃　　　┃ <br>" +
            "　　  ┃　　　┗━━━┓ <br>" + "　　  ┃　　　　　　　┣━━━━┓ <br>" + "　　  ┃　　　　　　　┏━━━━┛ 　　◢<br> " +
            "　　 ┗┓┓┏━┳┓┏┛ 　　　　　　◢◤◢◣<br>" + "　　 　 ┃┫┫　┃┫┫ 　　　　　　◢◣◢◤█◣<br> " + "　　 　┗┻┛　┗┻┛ 　　　　　◢█◢◣◥◣█◣<br> ";

    public static void ePringShenShou(String tag, String msg) {
        // Skips developer mode, filterTag and the sdcard-log setting: it always writes to logcat
        // under the caller's tag and to fileLog.
        String msgLog = shenshou + getPrefix() + msg;
        Log.e(tag, msgLog.replaceAll("<br>", "\n"));
        fileLog.e(tag, msgLog);
    }
}
