/*
 * An empty class with no fields, methods or state.
 */
package app.scanner.ui.handlers;

public class PlaceholderHolder {}
