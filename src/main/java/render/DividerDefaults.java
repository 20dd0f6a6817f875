package render;

import P.m_2;

// Defaults for a divider.
public abstract class DividerDefaults {
    public static final float Thickness;
    static {
        // Read once from m_2.a, when this class initializes.
        Thickness = m_2.a;
    }
}
