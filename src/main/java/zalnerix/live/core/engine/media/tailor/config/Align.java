/*
 * Maps a free-form alignment string to one of nine positions by case-insensitive substring
 * matching; parse is the only entry point.
 */
package zalnerix.live.core.engine.media.tailor.config;

import java.util.Locale;

/**
 * 对齐方式枚举
 */
public enum Align {
    CENTER, LEFT, TOP, RIGHT, BOTTOM, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

    private static final String ALIGN_CENTER = "center";
    private static final String ALIGN_TOP    = "top";
    private static final String ALIGN_BOTTOM = "bottom";
    private static final String ALIGN_LEFT   = "left";
    private static final String ALIGN_RIGHT  = "right";

    public static Align parse(String value) {
        value = value.toLowerCase(Locale.ROOT);
        // Center is tested first, so "center-left" gives CENTER; then top and bottom, each refined
        // by left or right, so "bottom_right" gives BOTTOM_RIGHT.
        if (value.contains(ALIGN_CENTER)) {
            return CENTER;
        }
        if (value.contains(ALIGN_TOP)) {
            if (value.contains(ALIGN_LEFT)) {
                return TOP_LEFT;
            }
            if (value.contains(ALIGN_RIGHT)) {
                return TOP_RIGHT;
            }
            return TOP;
        }
        if (value.contains(ALIGN_BOTTOM)) {
            if (value.contains(ALIGN_LEFT)) {
                return BOTTOM_LEFT;
            }
            if (value.contains(ALIGN_RIGHT)) {
                return BOTTOM_RIGHT;
            }
            return BOTTOM;
        }
        if (value.contains(ALIGN_LEFT)) {
            return LEFT;
        }
        if (value.contains(ALIGN_RIGHT)) {
            return RIGHT;
        }
        // Text with none of the five keywords, such as "middle", also falls back to CENTER.
        return CENTER;
    }
}
