/*
 * Anchor points for motions, parsed from free text by case-insensitive substring checks.
 */
package com.evmevik.core.engine.media.tailor.config;

import java.util.Locale;

public enum Align
{
    CENTER,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public static Align parse(String str)
    {
        // Locale.ROOT keeps lowercasing the same on every device locale. A null str throws here.
        str = str.toLowerCase(Locale.ROOT);
        // "center" wins over all other words, so "top center" gives CENTER. Top and bottom are
        // checked before left and right, so "left top" gives TOP_LEFT.
        if (str.contains("center"))
        {
            return CENTER;
        }
        else if (str.contains("top"))
        {
            if (str.contains("left"))
            {
                return TOP_LEFT;
            }
            else if (str.contains("right"))
            {
                return TOP_RIGHT;
            }
            else
            {
                return TOP;
            }
        }
        else if (str.contains("bottom"))
        {
            if (str.contains("left"))
            {
                return BOTTOM_LEFT;
            }
            else if (str.contains("right"))
            {
                return BOTTOM_RIGHT;
            }
            else
            {
                return BOTTOM;
            }
        }
        else if (str.contains("left"))
        {
            return LEFT;
        }
        else if (str.contains("right"))
        {
            return RIGHT;
        }

        // Text with none of the words, including an empty string, also falls back to CENTER.
        return CENTER;
    }
}
