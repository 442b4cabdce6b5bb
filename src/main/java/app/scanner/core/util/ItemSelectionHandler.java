package app.scanner.core.util;

/**
 * Selection handler handed to the file adapters; no member of it is called.
 */
public interface ItemSelectionHandler {
}
