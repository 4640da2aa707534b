package brinerix.schlib.gui.screen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import brinerix.schlib.gui.components.widget.Widget;
import brinerix.schlib.gui.theme.Theme;

/**
 * A screen of widget rows in one column. Events go to each widget in turn until one consumes them.
 */
@Environment(EnvType.CLIENT)
public class WidgetScreen extends class_437 {

    private final Theme theme;
    private final List<Widget> widgets = new ArrayList<>();

    public WidgetScreen(class_2561 title, Theme theme) {
        super(title);
        this.theme = theme;
    }

    public Theme getTheme() {
        return theme;
    }

    public void addWidget(Widget widget) {
        widget.setParentScreen(this);
        widgets.add(widget);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(0, 0, field_22789, field_22790, theme.windowBackgroundColor);
        // Each row is placed below the rows above as they rendered in this frame, since a widget
        // may change its height while it renders.
        int rowY = Widget.PADDING;
        for (Widget widget : widgets) {
            widget.setBounds(Widget.PADDING, rowY, field_22789 - 2 * Widget.PADDING);
            widget.render(context, mouseX, mouseY);
            rowY += widget.getHeight();
        }
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        return widgets.stream().anyMatch(widget -> widget.mouseClicked(click));
    }

    @Override
    public boolean method_25406(class_11909 click) {
        return widgets.stream().anyMatch(widget -> widget.mouseReleased(click));
    }

    @Override
    public boolean method_25403(class_11909 click, double offsetX, double offsetY) {
        return widgets.stream().anyMatch(widget -> widget.mouseDragged(click, offsetX, offsetY));
    }

    @Override
    public boolean method_25404(class_11908 input) {
        return widgets.stream().anyMatch(widget -> widget.keyPressed(input));
    }
}
