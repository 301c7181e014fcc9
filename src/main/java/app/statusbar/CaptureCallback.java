package app.statusbar;

/**
 * Receives the PixelCopy status of a view capture (PixelCopy.SUCCESS or an error code).
 */
public interface CaptureCallback {
    void accept(int status);
}
