package brinerix.schlib.gui.theme;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The ARGB colors that widgets draw with; widgets read it from their screen.
 */
@Environment(EnvType.CLIENT)
public class Theme {

    public int activeColor = 0xFF3A6EA5;
    public int highlightColor = 0xFF303030;
    public int selectedTextColor = 0xFFFFFFFF;
    public int separatorColor = 0xFF555555;
    public int textColor = 0xFFE0E0E0;
    public int borderColor = 0xFF808080;
    public int windowBackgroundColor = 0xFF1E1E1E;
    public int gridColor = 0xFF2A2A2A;
    public int keyboardFocusColor = 0xFF4A90D9;
    public int systemGray = 0xFF8E8E93;
}
