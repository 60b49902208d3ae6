/*
 * Selects where log output goes: the console, a file, or both.
 */
package com.letv.recorder.util;

public enum LogTarget {
    KLogConsoleOnly,
    KLogFileOnly,
    KLogConsoleFile
}
