package app.demo;

/**
 * Helper object the Demo screen creates and keeps; it holds no state.
 */
public class DemoHelper {
}
