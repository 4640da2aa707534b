// Stand-in for the game's DrawContext: paints into the image its creator hands in, so a frame can be
// read pixel by pixel or saved.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {

    private final Graphics2D graphics;

    public class_332(BufferedImage image) {
        this.graphics = image.createGraphics();
    }

    // Half-open: x2 and y2 lie outside; Java2D blends by alpha.
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(class_327.FONT);
        graphics.setColor(new Color(argb, true));
        // y is the top of the line, Java2D's is the baseline; no caller asks for a shadow.
        graphics.drawString(text, x, y + graphics.getFontMetrics().getAscent());
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        graphics.setClip(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() {
        graphics.setClip(null);
    }
}
