/*
 * An empty class with no fields or methods.
 */
package app.scanner.ui.fragments;

public class PlaceholderStub {
}
