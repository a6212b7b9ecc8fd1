/*
 * Stand-in for the Getui push SDK (com.igexin.sdk), which no registry here serves:
 * a pass-through ("transmission") message; its payload is what the sender put in.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
