package render;

import a0.r_2;
import y.a_2;
import y.b_2;
import y.c_2;
import y.d_2;
import y.e_2;
import y.g_2;
import y.h_2;
import y.i_2;
import y.l_2;
import y.m_2;
import y.n_2;

// Keeps the list in step with incoming y.i_2 events: start events are added,
// the events that end them remove them again.
public final class StateListUpdater implements S2.e_2 {
    /**
     * mode picks which event types are tracked. Modes 0, 1 and 2 handle g_2, h_2, d_2, e_2, m_2,
     * n_2 and l_2. Modes 1 and 2 also handle b_2, c_2 and a_2, and any other mode handles only
     * m_2, n_2, l_2, b_2, c_2 and a_2.
     */
    public final int mode;
    public final r_2 items;

    public StateListUpdater(r_2 items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    /**
     * Ending events remove the event they carry in field a, not themselves, so the list keeps only
     * start events still open. The list must therefore receive events in the order they occur.
     */
    @Override
    public final Object c(Object value, x2.c_2 continuation) {
        switch (this.mode) {
            case 0: {
                i_2 interaction = (i_2)value;
                if (interaction instanceof g_2) {
                    // g_2, d_2, m_2 and b_2 are added as they arrive; this method checks nothing
                    // before adding.
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof h_2) {
                    this.items.remove(((h_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof d_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof e_2) {
                    this.items.remove(((e_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof m_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof n_2) {
                    this.items.remove(((n_2)interaction).a);
                    return t2.n_2.a;
                }
                // l_2, like n_2, removes the event it carries in a; neither one adds anything.
                if (interaction instanceof l_2) {
                    this.items.remove(((l_2)interaction).a);
                    return t2.n_2.a;
                }
                // Events of any other type are ignored. Every path returns t2.n_2.a, so callers
                // never see which branch ran.
                return t2.n_2.a;
            }
            // Mode 1 extends mode 0 with b_2, which is added, and with c_2 and a_2, which remove
            // what they carry.
            case 1: {
                i_2 interaction = (i_2)value;
                if (interaction instanceof g_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof h_2) {
                    this.items.remove(((h_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof d_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof e_2) {
                    this.items.remove(((e_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof m_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof n_2) {
                    this.items.remove(((n_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof l_2) {
                    this.items.remove(((l_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof b_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof c_2) {
                    this.items.remove(((c_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof a_2) {
                    this.items.remove(((a_2)interaction).a);
                    return t2.n_2.a;
                }
                return t2.n_2.a;
            }
            // Mode 2 handles exactly the same events as mode 1.
            case 2: {
                i_2 interaction = (i_2)value;
                if (interaction instanceof g_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof h_2) {
                    this.items.remove(((h_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof d_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof e_2) {
                    this.items.remove(((e_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof m_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof n_2) {
                    this.items.remove(((n_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof l_2) {
                    this.items.remove(((l_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof b_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof c_2) {
                    this.items.remove(((c_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof a_2) {
                    this.items.remove(((a_2)interaction).a);
                    return t2.n_2.a;
                }
                return t2.n_2.a;
            }
            // This mode ignores g_2, h_2, d_2 and e_2, so those events never reach the list.
            default: {
                i_2 interaction = (i_2)value;
                if (interaction instanceof m_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof n_2) {
                    this.items.remove(((n_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof l_2) {
                    this.items.remove(((l_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof b_2) {
                    this.items.add(interaction);
                    return t2.n_2.a;
                }
                if (interaction instanceof c_2) {
                    this.items.remove(((c_2)interaction).a);
                    return t2.n_2.a;
                }
                if (interaction instanceof a_2) {
                    this.items.remove(((a_2)interaction).a);
                    return t2.n_2.a;
                }
                return t2.n_2.a;
            }
        }
    }
}
