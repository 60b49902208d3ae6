/*
 * Rewrites a URL so that its "path=" query parameter comes first, keeping the other parameters,
 * e.g. "a?x=1&path=p&y=2" becomes "a?path=p&x=1&y=2".
 */
package com.lecloud.dispatcher.worker;

public class WorkerUtils {

    public static String reloadUrl(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] sprfix = url.split("\\?");
            String[] suffix = null;
            // With no "?" in the URL, indexing sprfix[1] throws, and the catch returns the input
            // unchanged.
            if (sprfix[1] != null) {
                suffix = sprfix[1].split("&");
            }
            boolean hasPath = false;
            // move the "path=" parameter to the front of the query
            for (int i = 0; i < suffix.length; i++) {
                if (suffix[i].startsWith("path=")) {
                    hasPath = true;
                    String tmp = suffix[i];
                    suffix[i] = suffix[0];
                    suffix[0] = tmp;
                }
            }
            // A URL without a path parameter is returned exactly as given, not rebuilt.
            if (hasPath) {
                for (int i = 0; i < suffix.length; i++) {
                    if (0 != i) {
                        sb.append("&");
                    }
                    sb.append(suffix[i]);
                }
                url = sprfix[0] + "?" + sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
