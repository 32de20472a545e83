/*
 * Prepares stack traces for log output. filterStackTrace removes the frames of the logging package
 * and any extra blocked prefixes, then cuts the result to a size limit. getStackTraceString
 * renders a throwable as text. The package prefix is computed once, from the fully qualified name
 * of Logger.
 */
package cn.net.talnelin.ylog.util;

import cn.net.talnelin.ylog.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Set;

public class StackTraceUtils {
    private static final String packagePrefix;

    static {
        String cls = Logger.class.getName();
        int index = cls.lastIndexOf('.');
        // Keeping the trailing dot means the prefix matches classes in Logger's package and its
        // subpackages, but not a sibling package whose name merely begins the same way.
        packagePrefix = cls.substring(0, index + 1);
    }

    private static StackTraceElement[] truncateTrace(StackTraceElement[] sts, int keepStackTraceSize) {
        int realSize = sts.length;
        // A limit of 0 or less keeps the whole trace. Otherwise at most that many frames are kept
        // from the top; for example, 12 frames with a limit of 5 keeps frames 0 to 4.
        if (keepStackTraceSize > 0) {
            keepStackTraceSize = Math.min(keepStackTraceSize, realSize);
            realSize = keepStackTraceSize;
        }
        StackTraceElement[] newSts = new StackTraceElement[realSize];
        System.arraycopy(sts, 0, newSts, 0, realSize);
        return newSts;
    }

    public static StackTraceElement[] filterStackTrace(StackTraceElement[] sts, Set<String> additionalBlackPackages, int stackTraceSize) {
        StackTraceElement[] newSt = stripLoggerFrames(sts, additionalBlackPackages);
        return truncateTrace(newSt, stackTraceSize);
    }

    private static StackTraceElement[] stripLoggerFrames(StackTraceElement[] sts, Set<String> additionalBlackPackages) {
        int size = sts.length;
        int index;
        // Scans from the outermost frame inward for the last blocked frame and keeps only the
        // frames after it. For [ylog.A, ylog.B, app.Main], index 1 matches, index becomes 2, and
        // only app.Main remains.
        for (index = size - 1; index >= 0; index--) {
            String cls = sts[index].getClassName();
            if (cls.startsWith(packagePrefix) || startsWithAny(cls, additionalBlackPackages)) {
                index++;
                break;
            }
        }
        // When nothing matches, the loop ends at -1, and the whole trace is kept.
        if (index < 0) {
            index = 0;
        }
        int newSize = size - index;
        StackTraceElement[] newSts = new StackTraceElement[newSize];
        System.arraycopy(sts, index, newSts, 0, newSize);
        return newSts;
    }

    public static String getStackTraceString(Throwable tr) {
        if (tr == null) {
            return "";
        }
        Throwable t = tr;
        // If any throwable in the cause chain is an UnknownHostException, the result is "" and no
        // trace is logged.
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        tr.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    private static boolean startsWithAny(String src, Set<String> list) {
        // A null set adds no blocked prefixes.
        if (list == null) {
            return false;
        }
        for (String item : list) {
            if (src.startsWith(item)) {
                return true;
            }
        }
        return false;
    }
}
