package brinerix.schlib.gui.components.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_332;

import brinerix.schlib.gui.screen.WidgetScreen;

/**
 * One row of a {@link WidgetScreen}: a label at the left, with the widget's own controls drawn over
 * the rest of the row by the subclass. The screen places the row and reads back its height.
 */
@Environment(EnvType.CLIENT)
public abstract class Widget {

    /**
     * Inner padding of a row; 9-pixel text at y + PADDING + 1 is centered in the 21-pixel row.
     */
    public static final int PADDING = 5;

    private final String label;

    protected WidgetScreen parentScreen;
    protected int x, y, width;
    // One row, unless the widget sets its own height before it renders, as ColorPicker does.
    protected int height = 21;
    // Space kept between the row's edges and the controls drawn near them.
    protected int clickablePadding = PADDING;

    protected Widget(Builder<?> builder) {
        this.label = builder.label;
    }

    public void setParentScreen(WidgetScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    public void setBounds(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void render(class_332 context, double mouseX, double mouseY) {
        context.method_51433(parentScreen.method_64506(), label, x + PADDING, y + PADDING + 1, parentScreen.getTheme().textColor, false);
    }

    public abstract boolean mouseClicked(class_11909 click);

    public abstract boolean mouseDragged(class_11909 click, double offsetX, double offsetY);

    public abstract boolean mouseReleased(class_11909 click);

    /**
     * Keys are not consumed unless a widget takes keyboard input.
     */
    public boolean keyPressed(class_11908 input) {
        return false;
    }

    @Environment(EnvType.CLIENT)
    public abstract static class Builder<T extends Builder<T>> {

        protected String label = "";

        public T label(String label) {
            this.label = label;
            return self();
        }

        protected abstract T self();

        public abstract Widget build();
    }
}
