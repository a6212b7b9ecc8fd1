package com.solmelio.gansu.main.service;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.solmelio.gansu.main.guide.SplashActivity;

import java.nio.charset.StandardCharsets;

/**
 * Receives push messages: the message's JSON goes to the splash screen as its "data" extra, which
 * opens the content it points to.
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // A message without a payload starts nothing.
        if (msg.getPayload() == null) {
            return;
        }
        // NEW_TASK is needed to start an activity from a service context; the payload is decoded
        // as UTF-8.
        context.startActivity(new Intent(context, SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("data", new String(msg.getPayload(), StandardCharsets.UTF_8)));
    }
}
