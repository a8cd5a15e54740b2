/*
 * Colour conversions for themes: one method replaces the alpha of a hex string, the other lightens
 * an int colour towards white.
 */
package com.solbeto.aiyanote.untils;

import android.graphics.Color;

/**
 * Colour arithmetic for themes and calendar items.
 */
public class ColorUtil {

    /**
     * "#RRGGBB" or "#AARRGGBB" with its alpha set to the given percentage: ("#3366CC", 30) gives
     * "#4D3366CC".
     */
    public static String addAlphaPercentToColorHex(String colorHex, int percent) {
        // For an 8-digit input the existing alpha is dropped, so the new alpha replaces it instead
        // of being added in front.
        String hex = colorHex.startsWith("#") ? colorHex.substring(1) : colorHex;
        if (hex.length() == 8) {
            hex = hex.substring(2);
        }
        // percent is clamped to 0..100. The float division and rounding turn 50 into 127.5 and
        // then 128, which is 0x80.
        int alpha = Math.round(Math.max(0, Math.min(100, percent)) * 255 / 100f);
        return "#" + String.format("%02X", alpha) + hex.toUpperCase();
    }

    /**
     * The colour mixed 40 % towards white, keeping its alpha.
     */
    public static int getBrighterColor(int color) {
        float factor = 0.4f;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Each channel moves 40 % of its distance towards 255, and the int cast truncates. For
        // example, 100 becomes 162, while 255 stays 255.
        r = (int) (r + (255 - r) * factor);
        g = (int) (g + (255 - g) * factor);
        b = (int) (b + (255 - b) * factor);
        return Color.argb(Color.alpha(color), r, g, b);
    }
}
