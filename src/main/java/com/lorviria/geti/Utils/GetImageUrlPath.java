package com.lorviria.geti.Utils;

import android.net.Uri;

/**
 * Image paths that the backend sends.
 */
public class GetImageUrlPath {

    /** Whether the path names a file: its last segment has an extension, as "logo.png". */
    public static boolean isFile(String path) {
        String name = path == null ? null : Uri.parse(path).getLastPathSegment();
        return name != null && name.contains(".");
    }
}
