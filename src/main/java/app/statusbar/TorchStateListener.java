/*
 * Torch callback that copies each camera's torch state into SystemToggles.torchStates. When the
 * torch becomes unavailable, it drops both the stored state and any pending request.
 */
package app.statusbar;

import android.hardware.camera2.CameraManager;
import android.util.Log;

public final class TorchStateListener extends CameraManager.TorchCallback {
    public final CameraManager cameraManager;

    public TorchStateListener(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public final void onTorchModeChanged(String cameraId, boolean enabled) {
        SystemToggles.torchStates.put(cameraId, enabled);
        // A toggle requested before the state was known is applied now.
        if (Boolean.TRUE.equals(SystemToggles.torchPending.remove(cameraId))) {
            try {
                this.cameraManager.setTorchMode(cameraId, enabled ^ true);
                SystemToggles.torchStates.put(cameraId, enabled ^ true);
            }
            catch (Exception exception) {
                Log.w("FusionStatusBar", "queued flashlight toggle failed", exception);
            }
        }
    }

    @Override
    public final void onTorchModeUnavailable(String cameraId) {
        SystemToggles.torchStates.remove(cameraId);
        SystemToggles.torchPending.remove(cameraId);
    }
}
