package com.lecloud.leutils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 系统信息: the CPU's top clock, from the kernel.
 */
public class SystemUtils {

    /** The CPU's maximum frequency in kHz, or "" when the kernel does not say. */
    public static String getCPUClock() {
        try {
            BufferedReader reader = new BufferedReader(
                    new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            String line = reader.readLine();
            reader.close();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
