package render;

// Defaults for a divider.
public abstract class DividerDefaults {
    public static final float Thickness;
    static {
        // Read once from DividerTokens.Thickness, when this class initializes.
        Thickness = DividerTokens.Thickness;
    }
}
