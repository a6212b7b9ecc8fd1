/*
 * Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher), which no registry here
 * serves:
 * push settings: the starting camera (front by default, as in the SDK).
 */
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    private AlivcLivePushCameraTypeEnum cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;

    public AlivcLivePushCameraTypeEnum getCameraType() {
        return cameraType;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType;
    }
}
