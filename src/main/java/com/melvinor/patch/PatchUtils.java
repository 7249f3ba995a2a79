/*
 * Wraps one native call that takes the old-file, new-file and patch-file paths and returns an int
 * from native code.
 */
package com.melvinor.patch;

public final class PatchUtils {
    public static final PatchUtils INSTANCE = new PatchUtils();

    private PatchUtils() {
    }

    public final native int patch(String oldFilePath, String newFilePath, String patchFilePath);

    static {
        // Runs on first use of the class, including reading INSTANCE; if the library cannot be
        // found, class initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("FilePatchLibrary");
    }
}
