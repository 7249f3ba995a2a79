/*
 * File types with their extensions, each including the leading dot, so a base name plus getSuffix
 * yields a full name.
 */
package zalnerix.live.sdk.utils;

public enum FileUtils$FileType {
        FILE_AAC(".aac"),
        FILE_MP4(".mp4"),
        FILE_JPG(".jpg"),
        FILE_RAW(".raw"),
        FILE_FLAC(".flac");

        private final String mSuffix;

        FileUtils$FileType(String suffix) {
            this.mSuffix = suffix;
        }

        public String getSuffix() {
            return mSuffix;
        }
    }
