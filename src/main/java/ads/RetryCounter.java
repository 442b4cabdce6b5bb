/*
 * A mutable int starting at 0; the public field and both accessors read and write the same value.
 */
package ads;

/**
 * Position in an ad slot's network list; the retry listeners move it on after each failure.
 */
public class RetryCounter {

    public int position = 0;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
