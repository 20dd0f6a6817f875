/*
 * An interface with no members, so implementing it adds no behaviour.
 */
package app.vault.ui;

public interface EmptyMarker {}
