/*
 * Holds a file name with its raw bytes; toString prints only the name, leaving the bytes out.
 */
package app.vault.ui;

public final class KeyFile {
    public final byte[] bytes;
    public final String name;

    public KeyFile(String name, byte[] bArr) {
        this.name = name;
        this.bytes = bArr;
    }

    @Override
    public final String toString() {
        return "KeyFile(" + this.name + ")";
    }
}
