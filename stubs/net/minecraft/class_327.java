// Stand-in for the game's TextRenderer: measures with the one AWT font that class_332 draws with.
package net.minecraft;

import java.awt.Font;
import java.awt.image.BufferedImage;

public class class_327 {

    // Sized so a line is about as high as the game's 9-pixel font.
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 9);

    public int method_1727(String text) {
        return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(FONT).stringWidth(text);
    }
}
