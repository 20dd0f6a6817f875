/*
 * Immutable value pairing a message text with a flag for whether opening the app is offered,
 * compared on both fields.
 */
package app.autofill;

public final class Message implements MessageContent {
    public final boolean canOpenApp;
    public final String text;

    public Message(String text, boolean canOpenApp) {
        this.text = text;
        this.canOpenApp = canOpenApp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Message)) {
            return false;
        }
        Message message = (Message) obj;
        return this.text.equals(message.text) && this.canOpenApp == message.canOpenApp;
    }

    public final int hashCode() {
        // Mixes both fields in the usual 31-multiplier way, so Message("a", true) hashes to 97*31
        // + 1231 = 4238.
        return Boolean.hashCode(this.canOpenApp) + (this.text.hashCode() * 31);
    }

    public final String toString() {
        return "Message(text=" + this.text + ", canOpenApp=" + this.canOpenApp + ")";
    }
}
