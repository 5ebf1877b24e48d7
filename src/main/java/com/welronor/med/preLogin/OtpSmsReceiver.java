package com.welronor.med.preLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

/**
 * Hands an incoming OTP SMS ("Your OTP is NNNNNN") on to PhoneNumberVerificationActivity as a
 * local "otp" broadcast carrying the text in "message".
 */
public class OtpSmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        for (SmsMessage smsMessage : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            String body = smsMessage.getMessageBody();
            if (body != null && body.contains("Your OTP is ")) {
                Intent otpIntent = new Intent("otp");
                otpIntent.putExtra("message", body);
                LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
            }
        }
    }
}
