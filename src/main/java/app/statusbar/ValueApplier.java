/*
 * Callback that receives one int value; each implementation decides what applying means.
 */
package app.statusbar;

public interface ValueApplier {
    public void apply(int value);
}
