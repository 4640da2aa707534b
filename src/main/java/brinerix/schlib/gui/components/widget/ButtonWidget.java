/*
 * Draws a fixed 80 by 16 box at the right side of a widget row, labelled "click", and runs a
 * stored Runnable when a click lands inside it. render lets the parent Widget draw first, then
 * derives the box from x, y, width, height and clickablePadding. mouseClicked recomputes the same
 * box from the same fields, so both formulas must change together or hover and hit tests will
 * disagree. Instances come from the nested Builder, whose action is copied in at construction.
 */
package brinerix.schlib.gui.components.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_310;
import net.minecraft.class_332;

import brinerix.schlib.gui.theme.Theme;

@Environment(EnvType.CLIENT)
public class ButtonWidget extends Widget {

    private final Runnable action;
    private final int buttonWidth = 80;
    private final int buttonHeight = 16;

    protected ButtonWidget( Builder builder ) {
        super(builder);
        this.action = builder.action;
    }

    @Override
    public void render( class_332 context, double mouseX, double mouseY ) {
        super.render( context, mouseX, mouseY );

        renderButton( context, mouseX, mouseY );
    }


    private void renderButton( class_332 context, double mouseX, double mouseY ) {

        Theme screenTheme = parentScreen.getTheme();

        // The box's right edge sits clickablePadding in from the widget's right edge; with x=10,
        // width=200 and padding 4, buttonX is 126 and buttonX2 is 206.
        int buttonX = this.x + this.width - this.buttonWidth - this.clickablePadding;
        //-8 = centered | for more offset change this
        int buttonY = this.y + this.height / 2 - 8;

        int buttonX2 = buttonX + buttonWidth;
        int buttonY2 = buttonY + buttonHeight;
        // The bounds are half-open, so a pointer exactly on buttonX2 or buttonY2 counts as
        // outside, the same as in mouseClicked.
        boolean buttonHovered = mouseX >= buttonX && mouseX < buttonX2 && mouseY >= buttonY && mouseY < buttonY2;

        int buttonColor = buttonHovered ? screenTheme.activeColor : screenTheme.highlightColor;
        context.method_25294( buttonX, buttonY, buttonX2, buttonY2, buttonColor );

        int borderColor = buttonHovered ? screenTheme.selectedTextColor : screenTheme.separatorColor;
        // The four calls each span a one-pixel band along one edge of the box, drawn after the
        // fill.
        context.method_25294( buttonX, buttonY, buttonX2, buttonY + 1, borderColor );
        context.method_25294( buttonX, buttonY2 - 1, buttonX2, buttonY2, borderColor );
        context.method_25294( buttonX, buttonY, buttonX + 1, buttonY2, borderColor );
        context.method_25294( buttonX2 - 1, buttonY, buttonX2, buttonY2, borderColor );

        String buttonText = "click";
        int textWidth = class_310.method_1551().field_1772.method_1727(buttonText );
        // Centres the label: a 25-pixel text gives an offset of (80 - 25) / 2 = 27.
        int textX = buttonX + (buttonWidth - textWidth) / 2;
        int textY = buttonY + 4;

        context.method_51433(parentScreen.method_64506(), buttonText, textX, textY, screenTheme.textColor, false);

    }



    @Override
    public boolean mouseDragged(class_11909 click, double offsetX, double offsetY) {
        // The button acts only on presses, so drags and releases are declined with false.
        return false;
    }

    @Override
    public boolean mouseReleased(class_11909 click) {
        return false;
    }

    @Override
    public boolean mouseClicked(class_11909 click) {


        int buttonX = this.x + this.width - this.buttonWidth - this.clickablePadding;
        //-8 to center vertically
        int buttonY = this.y + this.height / 2 - 8;
        int buttonX2 = buttonX + buttonWidth;
        int buttonY2 = buttonY + buttonHeight;

        boolean buttonHovered = click.comp_4798() >= buttonX && click.comp_4798() < buttonX2 && click.comp_4799() >= buttonY && click.comp_4799() < buttonY2;

        // With a null action the click returns false even inside the box.
        if (buttonHovered && action != null) {
            action.run();
            return true;
        }

        return false;

    }

    public static ButtonWidget.Builder builder() {
        return new Builder();
    }


    @Environment(EnvType.CLIENT)
    public static class Builder extends Widget.Builder<Builder> {

        protected Runnable action;

        /**
         * Returns self() so calls can be chained before build.
         */
        public Builder action(Runnable action) {
            this.action = action;
            return self();
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public Widget build() {
            return new ButtonWidget(this);
        }
    }
}
