/*
 * Maps a user id and file name to root/userId/name without creating folders or checking that the
 * file exists.
 */
package files;

import java.io.File;

/**
 * Per-user files under one root directory: root/userId/name.
 */
public class FileStorage {
    public final File root;

    public FileStorage(File root) {
        this.root = root;
    }

    public File getFile(String userId, String name) {
        return new File(new File(root, userId), name);
    }
}
