// Stand-in for the slider's status under the name app.status.SliderStatus.
package app.status;

public enum SliderStatus {
    IDLE
}
