package brinerix.schlib.utils;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public final class RenderUtils2D {

    private RenderUtils2D() {
    }

    /**
     * Draws a one-pixel outline just inside the half-open rectangle from x1, y1 to x2, y2.
     */
    public static void drawOutline(class_332 context, int x1, int y1, int x2, int y2, int color) {
        context.method_25294(x1, y1, x2, y1 + 1, color);
        context.method_25294(x1, y2 - 1, x2, y2, color);
        context.method_25294(x1, y1, x1 + 1, y2, color);
        context.method_25294(x2 - 1, y1, x2, y2, color);
    }
}
