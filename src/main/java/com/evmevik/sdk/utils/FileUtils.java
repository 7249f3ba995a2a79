/*
 * Creates timestamp-named file objects and cover paths inside a given folder, and reports external
 * storage size in megabytes. The file and path methods make the folder if it is missing and ignore
 * whether mkdirs succeeded. They only build a name and never create the file on disk.
 */
package com.evmevik.sdk.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Each constant holds the suffix, dot included, that is appended to the timestamp name.
     */
    public enum FileType {
        /**
         * AAC文件后缀名
         */
        FILE_AAC(".aac"),

        /**
         * MP4文件后缀名
         */
        FILE_MP4(".mp4"),

        /**
         * JPG文件后缀名
         */
        FILE_JPG(".jpg"),


        /**
         * RAW文件后缀名
         */
        FILE_RAW(".raw"),

        /**
         * FLAC文件后缀名
         */
        FILE_FLAC(".flac");

        private final String mSuffix;

        FileType(String suffix) {
            mSuffix = suffix;
        }

        public String getSuffix() {
            return mSuffix;
        }
    }

    /**
     * 功能: 根据传入参数返回一个用时间命名得文件File对象
     *
     * @param path 文件所在路径
     * @param type 文件类型,传入一个FileType型常量
     * @return 文件对象
     */
    public static File createFile(String path, FileType type) {
        File dir = new File(path);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        // A new formatter is built on each call because SimpleDateFormat is not thread-safe. The
        // name resolves only to the millisecond, so two calls within the same millisecond return
        // the same file.
        SimpleDateFormat format =
                new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
        String fileName = format.format(new Date());
        return new File(dir, fileName + type.getSuffix());
    }

    /**
     * 功能: 根据传入参数返回一个截取封面路径
     *
     * @param path 文件所在路径
     * @return 文件路径
     */
    public static String createCoverPath(String path) {
        // Covers go into a cover subfolder of path and always get a .png suffix.
        String dirPath = path + File.separator + "cover";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        SimpleDateFormat format =
                new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US);
        String fileName = format.format(new Date());
        return dir.getAbsolutePath() + File.separator + fileName + ".png";
    }

    /**
     * 返回当前可用空间大小, 单位:MB
     *
     * @return 可用空间大小
     */
    public static long getAvailableStorageSize() {
        return getStorageSize(false);
    }

    /**
     * When isAll is true, every block on external storage is counted; when false, only the blocks
     * available to applications are counted.
     */
    public static long getStorageSize(boolean isAll) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);
        long blockSize, blockCount;
        blockSize = statFs.getBlockSizeLong();
        blockCount = isAll ? statFs.getBlockCountLong() : statFs.getAvailableBlocksLong();

        // Bytes are shifted right by 20, which divides by 1,048,576 and drops the remainder. For
        // example, 1,000,000 blocks of 4096 bytes give 4,096,000,000 bytes, reported as 3906.
        long size = blockCount * blockSize;
        return size >> 20;
    }
}
