package brinerix.schlib.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * ARGB color helpers: hex text and HSV, with hue 0 to 360 and saturation and value 0 to 1.
 */
@Environment(EnvType.CLIENT)
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * Upper-case AARRGGBB, or RRGGBB without alpha; no "#".
     */
    public static String toHexString(int argb, boolean withAlpha) {
        return withAlpha ? String.format("%08X", argb) : String.format("%06X", argb & 0xFFFFFF);
    }

    /**
     * Six digits take the given alpha and eight are AARRGGBB; any other text gives 0.
     */
    public static int fromHexString(String hex, int defaultAlpha) {
        if (!hex.matches("[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?")) return 0;
        int color = Integer.parseUnsignedInt(hex, 16);
        return hex.length() == 6 ? (defaultAlpha << 24) | color : color;
    }

    public static int hsvToRgb(float hue, float saturation, float value, int alpha) {
        // Hue 360 is the same red as hue 0.
        float h = (hue % 360f) / 60f;
        int sector = (int) h;
        float f = h - sector;
        float p = value * (1f - saturation);
        float q = value * (1f - saturation * f);
        float t = value * (1f - saturation * (1f - f));
        float r, g, b;
        switch (sector) {
            case 0 -> { r = value; g = t; b = p; }
            case 1 -> { r = q; g = value; b = p; }
            case 2 -> { r = p; g = value; b = t; }
            case 3 -> { r = p; g = q; b = value; }
            case 4 -> { r = t; g = p; b = value; }
            default -> { r = value; g = p; b = q; }
        }
        return (alpha << 24) | (Math.round(r * 255) << 16) | (Math.round(g * 255) << 8) | Math.round(b * 255);
    }

    /**
     * Returns {hue, saturation, value}; grays get hue 0, and black saturation 0.
     */
    public static float[] rgbToHsv(int argb) {
        float r = ((argb >> 16) & 0xFF) / 255f;
        float g = ((argb >> 8) & 0xFF) / 255f;
        float b = (argb & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b));
        float delta = max - Math.min(r, Math.min(g, b));

        float hue = 0f;
        if (delta > 0) {
            if (max == r) hue = 60f * (((g - b) / delta + 6f) % 6f);
            else if (max == g) hue = 60f * ((b - r) / delta + 2f);
            else hue = 60f * ((r - g) / delta + 4f);
        }
        return new float[] { hue, max == 0 ? 0f : delta / max, max };
    }

    public static int getAlpha(int argb) {
        return (argb >>> 24) & 0xFF;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
