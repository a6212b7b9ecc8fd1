/*
 * Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher), which no registry here
 * serves:
 * which camera the pusher uses.
 */
package com.alivc.live.pusher;

public enum AlivcLivePushCameraTypeEnum {
    CAMERA_TYPE_BACK, CAMERA_TYPE_FRONT
}
