/*
 * Stand-in for the Alibaba Cloud live pusher SDK (com.alivc.live.pusher), which no registry here
 * serves:
 * the pusher's states (names as in the SDK, PREVIEING included). This stand-in moves
 * IDLE -> INIT -> PREVIEWED -> PUSHED <-> PAUSED; PREVIEING and PUSHING are the SDK's
 * in-between states, which its synchronous calls never leave it in.
 */
package com.alivc.live.pusher;

public enum AlivcLivePushStats {
    IDLE, INIT, PREVIEING, PREVIEWED, PUSHING, PUSHED, PAUSED
}
