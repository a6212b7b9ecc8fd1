/*
 * Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher), which no registry here
 * serves:
 * the camera preview and stream pusher. No camera is opened and nothing is streamed: it keeps the
 * state the calls lead to, the camera in use and the flash. As in the SDK, a call
 * made in the wrong state throws IllegalStateException.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private AlivcLivePushStats status = AlivcLivePushStats.IDLE;
    private AlivcLivePushCameraTypeEnum camera;
    private boolean flash;

    public void init(Context context, AlivcLivePushConfig config) {
        check(AlivcLivePushStats.IDLE);
        camera = config.getCameraType();
        status = AlivcLivePushStats.INIT;
    }

    public void startPreview(SurfaceView surfaceView) {
        check(AlivcLivePushStats.INIT);
        status = AlivcLivePushStats.PREVIEWED;
    }

    public void startPush(String url) {
        check(AlivcLivePushStats.PREVIEWED);
        status = AlivcLivePushStats.PUSHED;
    }

    public void pause() {
        check(AlivcLivePushStats.PUSHED);
        status = AlivcLivePushStats.PAUSED;
    }

    public void resume() {
        check(AlivcLivePushStats.PAUSED);
        status = AlivcLivePushStats.PUSHED;
    }

    /** Ends the stream; the preview stays. */
    public void stopPush() {
        check(AlivcLivePushStats.PUSHED, AlivcLivePushStats.PAUSED);
        status = AlivcLivePushStats.PREVIEWED;
    }

    public void destroy() {
        status = AlivcLivePushStats.IDLE;
    }

    public AlivcLivePushStats getCurrentStatus() {
        return status;
    }

    public void switchCamera() {
        camera = camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT
                ? AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK : AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
        flash = false;
    }

    /** Front cameras have no flash. */
    public boolean isCameraSupportFlash() {
        return camera == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK;
    }

    public void setFlash(boolean flashOn) {
        flash = flashOn && isCameraSupportFlash();
    }

    private void check(AlivcLivePushStats... allowed) {
        for (AlivcLivePushStats s : allowed) {
            if (status == s) {
                return;
            }
        }
        throw new IllegalStateException("not allowed in state " + status);
    }
}
