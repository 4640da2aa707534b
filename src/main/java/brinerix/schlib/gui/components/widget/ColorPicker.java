/*
 * An expandable colour editor: collapsed, a 21-pixel header shows a swatch and the hex of the
 * colour read from getter; expanded, it adds a saturation/value square, a hue bar, an optional
 * alpha bar and an editable hex field. Data flows both ways: updateHSVFromColor pulls hue,
 * saturation, value and alpha from getter, and each drag or hex commit writes a colour through
 * setter. render must run before input handling, because calculatePositions, called there, fills
 * the cached coordinates that mouseClicked and mouseDragged test. Hex editing keeps its own text
 * and cursor, committed only on Enter or on a click elsewhere while expanded.
 */
package brinerix.schlib.gui.components.widget;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.lwjgl.glfw.GLFW;

import brinerix.schlib.gui.theme.Theme;
import brinerix.schlib.utils.ColorUtils;
import brinerix.schlib.utils.RenderUtils2D;

@Environment(EnvType.CLIENT)
public class ColorPicker extends Widget {

    // Dimensions
    private static final int PREVIEW_SIZE = 16;
    private static final int PICKER_SIZE = 100;
    private static final int SLIDER_WIDTH = 12;
    private static final int SLIDER_SPACING = 4;
    /**
     * Cells per side of the gradient square: 100 / 25 gives 4-pixel cells.
     */
    private static final int GRADIENT_RESOLUTION = 25;

    // Hex input field
    private static final int HEX_FIELD_HEIGHT = 14;

    // State
    private final Supplier<Integer> getter;
    /**
     * Receives every colour the picker produces, from drags and from committed hex text.
     */
    private final Consumer<Integer> setter;
    /**
     * When false the hex text holds at most 6 digits and colours built from HSV carry alpha 255.
     */
    private final boolean allowAlpha;

    private boolean expanded = false;
    private boolean draggingGradient = false;
    private boolean draggingHue = false;
    private boolean draggingAlpha = false;

    /**
     * Working copy of the colour: hue in degrees from 0 to 360 as the hue bar sets it, saturation
     * and value from 0 to 1, alpha from 0 to 255. It is refreshed from getter only at construction
     * and after a hex commit.
     */
    private float hue = 0f;
    private float saturation = 1f;
    private float value = 1f;
    private int alpha = 255;

    /**
     * While hexFocused, hexText is the user's edit and is not overwritten by drags; otherwise it
     * mirrors the current colour.
     */
    private boolean hexFocused = false;
    private String hexText = "";
    private int hexCursorPos = 0;
    /**
     * Time of the last cursor blink toggle, in milliseconds, compared against CURSOR_BLINK_SPEED
     * in render.
     */
    private long lastBlink = 0;

    private boolean cursorVisible = true;

    private static final int CURSOR_BLINK_SPEED = 500;

    // Cached positions
    private int previewX, previewY;
    /**
     * Filled by calculatePositions on each render; when collapsed only the preview is recomputed,
     * so these keep their last expanded values.
     */
    private int gradientX, gradientY;
    private int hueSliderX, hueSliderY;
    private int alphaSliderX, alphaSliderY;
    private int hexFieldX, hexFieldY, hexFieldWidth;

    protected ColorPicker(Builder builder) {
        super(builder);
        this.getter = builder.getter;
        this.setter = builder.setter;
        this.allowAlpha = builder.allowAlpha;
        // Seeds the HSV working values and the hex text from the getter's colour.
        updateHSVFromColor();
        syncHexFromColor();
    }

    @Override
    public void render(class_332 context, double mouseX, double mouseY) {


        if (expanded) {
            // Calculate expanded height: preview + spacing + gradient + hex field + padding
            this.height = 21 + PICKER_SIZE + SLIDER_SPACING + HEX_FIELD_HEIGHT + Widget.PADDING + 4;
        } else {
            this.height = 21; // Just the header/preview row
        }

        super.render(context, mouseX, mouseY);
        Theme theme = parentScreen.getTheme();

        calculatePositions();

        // Always render preview in header row
        renderPreview(context, theme);

        renderHeaderHex(context, theme);
        // Render expanded UI if open
        if (expanded) {
            renderGradientPicker(context, theme);
            renderHueSlider(context, theme);
            if (allowAlpha) {
                renderAlphaSlider(context, theme);
            }
            renderHexInput(context, theme);
        }

        long currentTime = System.currentTimeMillis();
        // Flips cursor visibility once per 500 ms; resetCursor restarts this timer so the cursor
        // shows right after each edit.
        if (currentTime - lastBlink > CURSOR_BLINK_SPEED) {
            cursorVisible = !cursorVisible;
            lastBlink = currentTime;
        }
    }

    private void calculatePositions() {
        // Preview position: just offset within the widget from the right, no content padding
        this.previewX = this.x + this.width - this.clickablePadding - PREVIEW_SIZE - 70;
        this.previewY = this.y + 2;

        if (expanded) {
            // Gradient picker positioned with padding
            this.gradientX = this.x + this.clickablePadding + 4;
            // 4 pixels below the 21-pixel header row.
            this.gradientY = this.y + 25; // Below header

            // Hue slider to the right of gradient
            this.hueSliderX = this.gradientX + PICKER_SIZE + SLIDER_SPACING + 2;
            this.hueSliderY = this.gradientY;

            if (allowAlpha) {
                this.alphaSliderX = this.hueSliderX + SLIDER_WIDTH + SLIDER_SPACING;
                this.alphaSliderY = this.gradientY;
            }

            // Hex input field below gradient picker
            this.hexFieldX = this.gradientX;
            // Puts the hex field 6 pixels below the square, matching its 100-pixel width.
            this.hexFieldY = this.gradientY + PICKER_SIZE + SLIDER_SPACING + 2;
            this.hexFieldWidth = PICKER_SIZE;
        }
    }

    private void renderPreview(class_332 context, Theme theme) {
        int color = getCurrentColor();

        // Checkerboard for alpha
        if (allowAlpha) {
            renderCheckerboard(context, this.previewX, this.previewY, PREVIEW_SIZE, PREVIEW_SIZE);
        }

        // Draw color swatch
        context.method_25294(this.previewX, this.previewY, this.previewX + PREVIEW_SIZE, this.previewY + PREVIEW_SIZE, color);
        RenderUtils2D.drawOutline(context, this.previewX, this.previewY, this.previewX + PREVIEW_SIZE, this.previewY + PREVIEW_SIZE, theme.borderColor);
    }

    private void renderHeaderHex(class_332 context, Theme theme) {
        int displayX = previewX + PREVIEW_SIZE + 4;
        int displayY = this.y + Widget.PADDING + 1;

        // Show hex value in header
        String hex = "#" + ColorUtils.toHexString(getCurrentColor(), allowAlpha);
        context.method_51433(class_310.method_1551().field_1772, hex, displayX, displayY, theme.textColor, false);
    }

    private void renderGradientPicker(class_332 context, Theme theme) {
        int pixelSize = PICKER_SIZE / GRADIENT_RESOLUTION;

        // Draw saturation/value gradient
        for (int sx = 0; sx < GRADIENT_RESOLUTION; sx++) {
            for (int sy = 0; sy < GRADIENT_RESOLUTION; sy++) {
                // Saturation grows left to right and value falls top to bottom, sampled in steps
                // of 0.04 from 0 to 0.96.
                float s = sx / (float) GRADIENT_RESOLUTION;
                float v = 1f - sy / (float) GRADIENT_RESOLUTION;
                int color = ColorUtils.hsvToRgb(hue, s, v, 255);

                int x1 = gradientX + sx * pixelSize;
                int y1 = gradientY + sy * pixelSize;
                // Each cell reaches one pixel into its neighbour but is clamped to the square's
                // far edge: for sx=24, x1 is gradientX+96 and x2 is gradientX+100.
                int x2 = Math.min(x1 + pixelSize + 1, gradientX + PICKER_SIZE);
                int y2 = Math.min(y1 + pixelSize + 1, gradientY + PICKER_SIZE);

                context.method_25294(x1, y1, x2, y2, color);
            }
        }

        // Draw border
        RenderUtils2D.drawOutline(context, gradientX, gradientY, gradientX + PICKER_SIZE, gradientY + PICKER_SIZE, theme.borderColor);

        // Draw selection cursor
        int cursorX = gradientX + (int) (saturation * PICKER_SIZE);
        int cursorY = gradientY + (int) ((1f - value) * PICKER_SIZE);
        int cursorSize = 8;
        // A white 8-pixel square with a black one inset by one pixel, so the marker stays visible
        // on light and dark cells.
        RenderUtils2D.drawOutline(context,
                cursorX - cursorSize / 2, cursorY - cursorSize / 2,
                cursorX + cursorSize / 2, cursorY + cursorSize / 2,
                0xFFFFFFFF);
        RenderUtils2D.drawOutline(context,
                cursorX - cursorSize / 2 + 1, cursorY - cursorSize / 2 + 1,
                cursorX + cursorSize / 2 - 1, cursorY + cursorSize / 2 - 1,
                0xFF000000);
    }

    private void renderHueSlider(class_332 context, Theme theme) {
        int steps = 25;
        int stepHeight = PICKER_SIZE / steps;

        for (int i = 0; i < steps; i++) {
            // 25 steps of 14.4 degrees, from 0 at the top to 345.6 at the bottom.
            float h = (i / (float) steps) * 360f;
            int color = ColorUtils.hsvToRgb(h, 1f, 1f, 255);

            int y1 = hueSliderY + i * stepHeight;
            int y2 = Math.min(y1 + stepHeight + 1, hueSliderY + PICKER_SIZE);

            context.method_25294(hueSliderX, y1, hueSliderX + SLIDER_WIDTH, y2, color);
        }

        RenderUtils2D.drawOutline(context, hueSliderX, hueSliderY, hueSliderX + SLIDER_WIDTH, hueSliderY + PICKER_SIZE, theme.borderColor);

        // Draw indicator
        int indicatorY = hueSliderY + (int) ((hue / 360f) * PICKER_SIZE);
        context.method_25294(hueSliderX - 2, indicatorY - 1, hueSliderX + SLIDER_WIDTH + 2, indicatorY + 2, 0xFFFFFFFF);
        context.method_25294(hueSliderX - 1, indicatorY, hueSliderX + SLIDER_WIDTH + 1, indicatorY + 1, 0xFF000000);
    }

    private void renderAlphaSlider(class_332 context, Theme theme) {
        // Checkerboard background
        renderCheckerboard(context, alphaSliderX, alphaSliderY, SLIDER_WIDTH, PICKER_SIZE);

        int steps = 25;
        int stepHeight = PICKER_SIZE / steps;

        for (int i = 0; i < steps; i++) {
            // Alpha falls down the bar: step 0 is 255, step 24 is 255 - 244 = 11.
            int a = 255 - (int) ((i / (float) steps) * 255);
            int color = ColorUtils.hsvToRgb(hue, saturation, value, a);

            int y1 = alphaSliderY + i * stepHeight;
            int y2 = Math.min(y1 + stepHeight + 1, alphaSliderY + PICKER_SIZE);

            context.method_25294(alphaSliderX, y1, alphaSliderX + SLIDER_WIDTH, y2, color);
        }

        RenderUtils2D.drawOutline(context, alphaSliderX, alphaSliderY, alphaSliderX + SLIDER_WIDTH, alphaSliderY + PICKER_SIZE, theme.borderColor);

        // Indicator
        int indicatorY = alphaSliderY + (int) (((255 - alpha) / 255f) * PICKER_SIZE);
        context.method_25294(alphaSliderX - 2, indicatorY - 1, alphaSliderX + SLIDER_WIDTH + 2, indicatorY + 2, 0xFFFFFFFF);
        context.method_25294(alphaSliderX - 1, indicatorY, alphaSliderX + SLIDER_WIDTH + 1, indicatorY + 1, 0xFF000000);
    }

    private void renderHexInput(class_332 context, Theme theme) {
        // Input field background
        int bgColor = hexFocused ? theme.windowBackgroundColor : theme.gridColor;
        context.method_25294(hexFieldX, hexFieldY, hexFieldX + hexFieldWidth, hexFieldY + HEX_FIELD_HEIGHT, bgColor);

        // Border
        int borderColor = hexFocused ? theme.keyboardFocusColor : theme.borderColor;
        RenderUtils2D.drawOutline(context, hexFieldX, hexFieldY, hexFieldX + hexFieldWidth, hexFieldY + HEX_FIELD_HEIGHT, borderColor);

        // Text (font line height is 9)
        int textY = hexFieldY + (HEX_FIELD_HEIGHT - 9) / 2 + 1;
        int textX = hexFieldX + 3;

        // Prefix "#"
        context.method_51433(class_310.method_1551().field_1772, "#", textX, textY, theme.systemGray, false);
        int prefixWidth = class_310.method_1551().field_1772.method_1727("#");

        // Enable scissor for text overflow
        context.method_44379(textX + prefixWidth, hexFieldY, hexFieldX + hexFieldWidth - 2, hexFieldY + HEX_FIELD_HEIGHT);

        // While focused the field shows the pending edit; otherwise it shows the live colour.
        String displayText = hexFocused ? hexText : ColorUtils.toHexString(getCurrentColor(), allowAlpha);
        context.method_51433(class_310.method_1551().field_1772, displayText, textX + prefixWidth, textY, theme.textColor, false);

        // Cursor
        if (hexFocused && cursorVisible) {
            // Measures the text before the cursor to place the caret; Math.min keeps substring
            // within bounds.
            int cursorX = textX + prefixWidth + class_310.method_1551().field_1772.method_1727(hexText.substring(0, Math.min(hexCursorPos, hexText.length())));
            context.method_25294(cursorX, textY, cursorX + 1, textY + 9 - 2, theme.textColor);
        }

        context.method_44380(); // Disable scissor
    }

    private void renderCheckerboard(class_332 context, int x, int y, int width, int height) {
        int checkerSize = 4;
        int lightGray = 0xFFCCCCCC;
        int darkGray = 0xFF999999;

        for (int cx = 0; cx < width; cx += checkerSize) {
            for (int cy = 0; cy < height; cy += checkerSize) {
                // The cell at (0,0) is dark and colours alternate by index sum; edge cells are
                // clipped to width and height.
                boolean isDark = ((cx / checkerSize) + (cy / checkerSize)) % 2 == 0;
                int color = isDark ? darkGray : lightGray;
                context.method_25294(x + cx, y + cy,
                        x + Math.min(cx + checkerSize, width),
                        y + Math.min(cy + checkerSize, height),
                        color);
            }
        }
    }

    @Override
    public boolean mouseClicked(class_11909 click) {
        // Any click whose method_74245 is not 0 is declined.
        if (click.method_74245() != 0) return false;

        if (expanded) {
            // Check hex field
            if (click.comp_4798() >= hexFieldX && click.comp_4798() <= hexFieldX + hexFieldWidth &&
                    click.comp_4799() >= hexFieldY && click.comp_4799() <= hexFieldY + HEX_FIELD_HEIGHT) {
                // The first click focuses the field, loads the current hex and puts the cursor at
                // the end; later clicks move the cursor.
                if (!hexFocused) {
                    hexFocused = true;
                    hexText = ColorUtils.toHexString(getCurrentColor(), allowAlpha);
                    hexCursorPos = hexText.length();
                } else {
                    // Calculate click position for cursor
                    // Offset by the prefix "#" width and padding
                    int relativeX = (int) (click.comp_4798() - hexFieldX - 3 - class_310.method_1551().field_1772.method_1727("#"));
                    hexCursorPos = getClickedHexPosition(relativeX);
                }
                resetCursor();
                return true;
            } else if (hexFocused) {
                // A click outside the field commits the edit, then falls through so the same click
                // can still collapse or start a drag.
                applyHexInput();
                hexFocused = false;
            }

            // Check if collapsing by clicking header
            if (click.comp_4798() >= this.x && click.comp_4798() <= this.x + this.width &&
                    click.comp_4799() >= this.y && click.comp_4799() <= this.y + 21) {
                expanded = false;
                return true;
            }

            // Check gradient picker
            if (click.comp_4798() >= gradientX && click.comp_4798() <= gradientX + PICKER_SIZE &&
                    click.comp_4799() >= gradientY && click.comp_4799() <= gradientY + PICKER_SIZE) {
                // The drag flag makes later mouseDragged calls keep updating this control until
                // release.
                draggingGradient = true;
                updateGradientFromMouse(click.comp_4798(), click.comp_4799());
                return true;
            }

            // Check hue slider
            if (click.comp_4798() >= hueSliderX && click.comp_4798() <= hueSliderX + SLIDER_WIDTH &&
                    click.comp_4799() >= hueSliderY && click.comp_4799() <= hueSliderY + PICKER_SIZE) {
                draggingHue = true;
                updateHueFromMouse(click.comp_4799());
                return true;
            }

            // Check alpha slider
            if (allowAlpha && click.comp_4798() >= alphaSliderX && click.comp_4798() <= alphaSliderX + SLIDER_WIDTH &&
                    click.comp_4799() >= alphaSliderY && click.comp_4799() <= alphaSliderY + PICKER_SIZE) {
                draggingAlpha = true;
                updateAlphaFromMouse(click.comp_4799());
                return true;
            }

            // Click elsewhere - keep expanded
            return false;
        } else {
            // Collapsed state - click to expand
            if (click.comp_4798() >= this.x && click.comp_4798() <= this.x + this.width &&
                    click.comp_4799() >= this.y && click.comp_4799() <= this.y + this.height) {
                expanded = true;
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean mouseDragged(class_11909 click, double offsetX, double offsetY) {
        // Only one flag is set per press, so one control follows the pointer; positions outside it
        // are clamped by the update methods.
        if (draggingGradient) {
            updateGradientFromMouse(click.comp_4798(), click.comp_4799());
            return true;
        }
        if (draggingHue) {
            updateHueFromMouse(click.comp_4799());
            return true;
        }
        if (draggingAlpha) {
            updateAlphaFromMouse(click.comp_4799());
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(class_11909 click) {
        if (click.method_74245() == 0) {
            // Returns true only if a drag was in progress, then clears all three flags.
            boolean wasDragging = draggingGradient || draggingHue || draggingAlpha;
            draggingGradient = false;
            draggingHue = false;
            draggingAlpha = false;
            return wasDragging;
        }
        return false;
    }

    @Override
    public boolean keyPressed(class_11908 input) {
        // All key handling requires the hex field to be focused.
        if (!hexFocused) return false;

        // Paste (CTRL+V)
        if (input.method_74243()) {
            String clipboard = class_310.method_1551().field_1774.method_1460();
            // Clipboard text is filtered by sanitizeHex, then inserted at the cursor within the
            // remaining room.
            insertHexText(sanitizeHex(clipboard));
            return true;
        }

        // Copy (CTRL+C)
        if (input.method_74242()) {
            // Copies the pending edit text, not the committed colour.
            class_310.method_1551().field_1774.method_1455(hexText);
            return true;
        }

        int keyCode = input.method_74228();

        // Apply on Enter
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            applyHexInput();
            hexFocused = false;
            return true;
        }

        // Cancel on Escape
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Discards the edit by reloading the text from the current colour.
            hexFocused = false;
            syncHexFromColor();
            return true;
        }

        // Backspace
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (hexCursorPos > 0) {
                // Removes the character left of the cursor; at position 0 nothing changes.
                hexText = hexText.substring(0, hexCursorPos - 1) + hexText.substring(hexCursorPos);
                hexCursorPos--;
            }
            resetCursor();
            return true;
        }

        // Delete
        if (keyCode == GLFW.GLFW_KEY_DELETE) {
            if (hexCursorPos < hexText.length()) {
                hexText = hexText.substring(0, hexCursorPos) + hexText.substring(hexCursorPos + 1);
            }
            resetCursor();
            return true;
        }

        // Arrow keys
        if (input.method_74232()) { // Left
            if (hexCursorPos > 0) hexCursorPos--;
            resetCursor();
            return true;
        }
        if (input.method_74233()) { // Right
            if (hexCursorPos < hexText.length()) hexCursorPos++;
            resetCursor();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_HOME) {
            hexCursorPos = 0;
            resetCursor();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_END) {
            hexCursorPos = hexText.length();
            resetCursor();
            return true;
        }

        // Character input
        String glfwString = GLFW.glfwGetKeyName(input.comp_4795(), 0);
        if (glfwString != null && glfwString.length() == 1) {
            char c = glfwString.toUpperCase().charAt(0);
            if (isHexChar(c)) {
                int maxLength = allowAlpha ? 8 : 6;
                if (hexText.length() < maxLength) insertHexText(String.valueOf(c));
            }
            return true;
        }

        // Every other key is also consumed while the field is focused.
        return true;
    }

    // Check if a character is a valid hex character
    private boolean isHexChar(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F');
    }

    // Sanitize hex input, removing invalid characters
    private String sanitizeHex(String input) {
        if (input == null) return "";
        // "#ff 00aa" becomes "FF00AA" after stripping "#", upper-casing and dropping non-hex
        // characters; the result is cut to 6 or 8 digits.
        input = input.trim().replace("#", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (isHexChar(c)) sb.append(c);
        }
        int maxLength = allowAlpha ? 8 : 6;
        if (sb.length() > maxLength) {
            return sb.substring(0, maxLength);
        }
        return sb.toString();
    }

    private void insertHexText(String text) {
        int maxLength = allowAlpha ? 8 : 6;
        // Only the free room is inserted: with a 6-digit limit and "FF0" present, pasting "123456"
        // inserts "123".
        int available = maxLength - hexText.length();

        if (available <= 0) return;
        if (text.length() > available) text = text.substring(0, available);

        hexText = hexText.substring(0, hexCursorPos) + text + hexText.substring(hexCursorPos);
        hexCursorPos += text.length();
        resetCursor();
    }

    private void applyHexInput() {
        int maxLength = allowAlpha ? 8 : 6;

        // Text of 6 or 8 digits is parsed; shorter text is rejected and reverted below.
        if (hexText.length() == maxLength || hexText.length() == 6 || hexText.length() == 8) {
            int color = ColorUtils.fromHexString(hexText, allowAlpha ? alpha : 255);
            // A result of 0 is kept only for all-zero text; otherwise the colour is left
            // unchanged.
            if (color != 0 || hexText.equals("00000000") || hexText.equals("000000")) {
                setter.accept(color);
                updateHSVFromColor();
            }
        }
        // Always resyncs, so rejected text reverts to the current colour.
        syncHexFromColor();
    }

    private int getClickedHexPosition(int clickX) {
        // Walks prefixes of hexText and returns the index before the first one wider than clickX;
        // past the end the cursor goes to the end.
        if (clickX <= 0) return 0;
        for (int i = 0; i <= hexText.length(); i++) {
            int w = class_310.method_1551().field_1772.method_1727(hexText.substring(0, i));
            if (clickX < w) return Math.max(0, i - 1);
        }
        return hexText.length();
    }

    private void resetCursor() {
        cursorVisible = true;
        lastBlink = System.currentTimeMillis();
    }

    private void syncHexFromColor() {
        hexText = ColorUtils.toHexString(getCurrentColor(), allowAlpha);
        // Clamps the cursor so a shorter new text cannot leave it past the end.
        hexCursorPos = Math.min(hexCursorPos, hexText.length());
    }

    private void updateGradientFromMouse(double mouseX, double mouseY) {
        saturation = ColorUtils.clamp((float) (mouseX - gradientX) / PICKER_SIZE, 0f, 1f);
        // Value is inverted so the top of the square is brightest; y 25 pixels down gives value
        // 0.75.
        value = 1f - ColorUtils.clamp((float) (mouseY - gradientY) / PICKER_SIZE, 0f, 1f);
        updateColorFromHSV();
    }

    private void updateHueFromMouse(double mouseY) {
        // The bar's 100 pixels map linearly to 0 to 360 degrees: 50 pixels down gives hue 180.
        hue = ColorUtils.clamp((float) (mouseY - hueSliderY) / PICKER_SIZE, 0f, 1f) * 360f;
        updateColorFromHSV();
    }

    private void updateAlphaFromMouse(double mouseY) {
        // 25 pixels down gives 255 - (int) 63.75 = 192.
        alpha = 255 - (int) (ColorUtils.clamp((float) (mouseY - alphaSliderY) / PICKER_SIZE, 0f, 1f) * 255);
        updateColorFromHSV();
    }

    private void updateHSVFromColor() {
        int color = getter.get();
        float[] hsv = ColorUtils.rgbToHsv(color);
        this.hue = hsv[0];
        this.saturation = hsv[1];
        this.value = hsv[2];
        this.alpha = ColorUtils.getAlpha(color);
    }

    private void updateColorFromHSV() {
        // Writes the colour immediately, so the setter is called on every drag step.
        int newColor = ColorUtils.hsvToRgb(hue, saturation, value, allowAlpha ? alpha : 255);
        setter.accept(newColor);
        // Skipped while focused so an edit in progress is not overwritten.
        if (!hexFocused) syncHexFromColor();
    }

    private int getCurrentColor() {
        return getter.get();
    }

    @Environment(EnvType.CLIENT)
    public static class Builder extends Widget.Builder<Builder> {
        /**
         * Both must be set before build: the constructor calls getter, and every commit calls
         * setter.
         */
        private Supplier<Integer> getter;
        private Consumer<Integer> setter;
        /**
         * Alpha editing is on unless the builder turns it off.
         */
        private boolean allowAlpha = true;

        public Builder getter(Supplier<Integer> getter) {
            this.getter = getter;
            return self();
        }

        public Builder setter(Consumer<Integer> setter) {
            this.setter = setter;
            return self();
        }

        public Builder allowAlpha(boolean allowAlpha) {
            this.allowAlpha = allowAlpha;
            return self();
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public ColorPicker build() {
            return new ColorPicker(this);
        }
    }

    public static Builder builder() {
        return new Builder();
    }
}
