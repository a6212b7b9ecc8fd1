/*
 * Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher), which no registry here
 * serves:
 * push settings: the starting camera, the front one (the SDK's default).
 */
package com.alivc.live.pusher;

public class AlivcLivePushConfig {
    public AlivcLivePushCameraTypeEnum getCameraType() {
        return AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT;
    }
}
