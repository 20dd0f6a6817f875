/*
 * Collects a flow of Interaction values into a caller-owned SnapshotStateList. When an event
 * starts an interaction, the list gains that event. When an event ends one, the list loses the
 * start event it refers to. Each emit call finishes its list change synchronously and returns
 * Unit.INSTANCE directly without suspending, so the list is current as soon as each value has been
 * handled. The mode fixed at construction picks which event families are acted on. Values outside
 * those families leave the list unchanged.
 */
package render;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Keeps the list in step with incoming Interaction events: start events are added,
// the events that end them remove them again.
public final class StateListUpdater implements FlowCollector {
    /**
     * mode picks which event types are tracked. Modes 0, 1 and 2 handle hover, focus and press
     * events. Modes 1 and 2 also handle drag events, and any other mode handles only press and
     * drag events.
     */
    public final int mode;
    /**
     * This list is shared with the caller. emit is its only writer in this class, and every add or
     * remove is made directly on this list.
     */
    public final SnapshotStateList items;

    /**
     * mode is stored with no range check. Any value other than 0, 1 or 2 falls to the default
     * branch; for example, mode 7 tracks only press and drag.
     */
    public StateListUpdater(SnapshotStateList items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    /**
     * Ending events remove the event they carry, not themselves, so the list keeps only
     * start events still open. The list must therefore receive events in the order they occur.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The mode is checked again on every emit, although it never changes after construction.
        switch (this.mode) {
            case 0: {
                // A value that is not an Interaction throws ClassCastException here, before the
                // list is touched.
                Interaction interaction = (Interaction)value;
                if (interaction instanceof HoverInteraction.Enter) {
                    // Enter, Focus, Press and Start are added as they arrive; this method checks
                    // nothing before adding.
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof HoverInteraction.Exit) {
                    // remove deletes the first element equal to the Enter that this Exit carries.
                    // If that Enter is not in the list, for example because it arrived before
                    // collection began, remove returns false and nothing changes.
                    this.items.remove(((HoverInteraction.Exit)interaction).getEnter());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Focus) {
                    // A second Focus with no Unfocus between adds a second entry, so the list can
                    // hold more than one open focus.
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Unfocus) {
                    // The Unfocus is never stored; only the Focus it points to is removed.
                    this.items.remove(((FocusInteraction.Unfocus)interaction).getFocus());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Press) {
                    // Each Press is kept until its own Release or Cancel arrives.
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Release) {
                    // For example, Press p1, then Press p2, then Release(p1) leaves the list as
                    // [p2]; p2 stays until its own end event arrives.
                    this.items.remove(((PressInteraction.Release)interaction).getPress());
                    return Unit.INSTANCE;
                }
                // Cancel, like Release, removes the press it carries; neither one adds anything.
                if (interaction instanceof PressInteraction.Cancel) {
                    this.items.remove(((PressInteraction.Cancel)interaction).getPress());
                    return Unit.INSTANCE;
                }
                // Events of any other type are ignored. Every path returns Unit, so callers
                // never see which branch ran.
                return Unit.INSTANCE;
            }
            // Mode 1 extends mode 0 with drag Start, which is added, and Stop and Cancel, which
            // remove what they carry.
            case 1: {
                // From here to the press Cancel check, the checks match mode 0 line for line.
                Interaction interaction = (Interaction)value;
                if (interaction instanceof HoverInteraction.Enter) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof HoverInteraction.Exit) {
                    this.items.remove(((HoverInteraction.Exit)interaction).getEnter());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Focus) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Unfocus) {
                    this.items.remove(((FocusInteraction.Unfocus)interaction).getFocus());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Press) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Release) {
                    this.items.remove(((PressInteraction.Release)interaction).getPress());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Cancel) {
                    this.items.remove(((PressInteraction.Cancel)interaction).getPress());
                    return Unit.INSTANCE;
                }
                // A drag Start is added the same way as a Press, and stays until a Stop or Cancel
                // that carries it arrives.
                if (interaction instanceof DragInteraction.Start) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Stop) {
                    // Stop removes the Start it carries, not itself.
                    this.items.remove(((DragInteraction.Stop)interaction).getStart());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Cancel) {
                    // Cancel ends a drag the same way Stop does, so the list cannot tell the two
                    // apart.
                    this.items.remove(((DragInteraction.Cancel)interaction).getStart());
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // Mode 2 runs the same checks, in the same order and with the same list changes, as
            // mode 1, so the two modes behave identically.
            case 2: {
                Interaction interaction = (Interaction)value;
                if (interaction instanceof HoverInteraction.Enter) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof HoverInteraction.Exit) {
                    this.items.remove(((HoverInteraction.Exit)interaction).getEnter());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Focus) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof FocusInteraction.Unfocus) {
                    this.items.remove(((FocusInteraction.Unfocus)interaction).getFocus());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Press) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Release) {
                    this.items.remove(((PressInteraction.Release)interaction).getPress());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Cancel) {
                    this.items.remove(((PressInteraction.Cancel)interaction).getPress());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Start) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Stop) {
                    this.items.remove(((DragInteraction.Stop)interaction).getStart());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Cancel) {
                    this.items.remove(((DragInteraction.Cancel)interaction).getStart());
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
            // This mode ignores hover and focus events, so those never reach the list.
            default: {
                // Hover and focus events fall through every check below and reach the final return
                // unchanged.
                Interaction interaction = (Interaction)value;
                // Out-of-order delivery leaves an entry behind. For example, Release(p) followed
                // by Press(p) ends with [p].
                if (interaction instanceof PressInteraction.Press) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Release) {
                    // Only the first entry equal to the carried Press is removed, so a Press added
                    // twice needs two end events.
                    this.items.remove(((PressInteraction.Release)interaction).getPress());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof PressInteraction.Cancel) {
                    this.items.remove(((PressInteraction.Cancel)interaction).getPress());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Start) {
                    this.items.add(interaction);
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Stop) {
                    // Stop and Cancel look up the Start through getStart, the same call in every
                    // mode.
                    this.items.remove(((DragInteraction.Stop)interaction).getStart());
                    return Unit.INSTANCE;
                }
                if (interaction instanceof DragInteraction.Cancel) {
                    this.items.remove(((DragInteraction.Cancel)interaction).getStart());
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
