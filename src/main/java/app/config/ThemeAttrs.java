/*
 * Holds a fixed array of attribute resource ids.
 */
package app.config;

/**
 * Attribute resource ids.
 */
public final class ThemeAttrs {
    /**
     * The values are compiled resource ids, read by position.
     */
    public static final int[] themeAttrIds = {
            2130968899, 2130968900, 2130968901,
            2130969108, 2130969109, 2130969270,
            2130969368, 2130969369, 2130969400,
            2130969423, 2130969425, 2130969426,
            2130969427, 2130969431, 2130969490
    };
}
