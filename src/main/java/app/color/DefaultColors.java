/*
 * Holds one shared color value, decoded once from hex at class load.
 */
package app.color;

import lb.Bytes;

public abstract class DefaultColors {

    private static final Bytes defaultColor = Bytes.Companion.decodeHex("000000ffff");

    public static final Bytes getDefaultColor() {
        return defaultColor;
    }
}
