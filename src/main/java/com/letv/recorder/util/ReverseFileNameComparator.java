/*
 * Sorts files by name in descending order, so "b.log" comes before "a.log".
 */
package com.letv.recorder.util;

import java.io.File;
import java.util.Comparator;

final class ReverseFileNameComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        return ((File) second).getName().compareTo(firstFile.getName());
    }
}
