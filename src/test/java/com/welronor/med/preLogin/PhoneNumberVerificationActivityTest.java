/*
 * Robolectric tests of the phone verification screen, which holds the code the server issued in
 * its OTP field. The tests drive the six code boxes, the resend and verify buttons, and a success
 * dialog. An incoming SMS is simulated by building a PDU and broadcasting SMS_RECEIVED_ACTION.
 * They also cover a failed code request and a code made stale by resending.
 */
package com.welronor.med.preLogin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import com.welronor.med.R;
import com.welronor.med.ScreenTestBase;
import com.welronor.med.main.HomeActivity;
import com.welronor.med.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class PhoneNumberVerificationActivityTest extends ScreenTestBase {

    /**
     * Box i holds digit i of the code, and box indexes into this array in that order.
     */
    private static final int[] BOXES = {R.id.edCode1, R.id.edCode2, R.id.edCode3, R.id.edCode4, R.id.edCode5, R.id.edCode6};

    /** Screens of earlier tests are never paused: drop their receivers with the library's singleton. */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A static field is set with a null target. Clearing it makes the next
        // LocalBroadcastManager.getInstance call build a manager with no receivers.
        instance.set(null, null);
    }

    private static EditText box(PhoneNumberVerificationActivity verify, int i) {
        return verify.findViewById(BOXES[i]);
    }

    /** The screen as login opens it for the seeded unverified phone; it asks for a code at once. */
    private static PhoneNumberVerificationActivity startForUnverifiedPhone() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneNumberVerificationActivity.class)
                .putExtra("phonenotverified", true).putExtra("phoneNumber", "9000000002");
        return Robolectric.buildActivity(PhoneNumberVerificationActivity.class, intent).setup().get();
    }

    private static PhoneNumberVerificationActivity openForUnverifiedPhone() {
        PhoneNumberVerificationActivity verify = startForUnverifiedPhone();
        // OTP stays null until the code request is answered; the failure test relies on this.
        waitFor(() -> verify.OTP != null);
        return verify;
    }

    /** A GSM SMS-DELIVER PDU from "12345" with the text in the 7-bit alphabet (ASCII letters and digits). */
    private static byte[] pdu(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Fixed header bytes end with the character count, cast to a byte, so the text must stay
        // under 256 characters.
        out.write(new byte[]{0, 4, 5, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0, 0, 0x52, 0x10, 0x10, 0, 0, 0, 0, (byte) text.length()}, 0, 17);
        int bits = 0;
        int acc = 0;
        // Each character adds 7 bits above those pending, and full bytes are written low byte
        // first. For "AB": acc = 65, bits 7. Then acc = 65 | 66 << 7 = 0x2141, bits 14. That
        // writes 0x41 and leaves acc 0x21 with bits 6. A character above 127 would spill into its
        // neighbour's bits.
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>>= 8) {
                out.write(acc);
            }
        }
        // Leftover bits fill a last byte. In the "AB" example this writes 0x21.
        if (bits > 0) {
            out.write(acc);
        }
        return out.toByteArray();
    }

    private static void receiveSms(String text) {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu(text)}).putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Idling the main looper delivers the broadcast to registered receivers before the asserts
        // run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifyingTheCodeLetsTheLoginPass() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logInWith(login, "9000000002", "secret2");
        // For an unverified phone, login starts this screen instead of finishing, and no user id
        // is stored yet.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        PhoneNumberVerificationActivity verify = next(login, PhoneNumberVerificationActivity.class);
        assertEquals("MED will send an OTP to 9000000002", text(verify, R.id.tvMessage));
        assertEquals("", prefs().getData(Constants.USER_ID));
        assertFalse(login.isFinishing());
        waitFor(() -> "OTP Sent".equals(ShadowToast.getTextOfLatestToast()));

        // Typing a digit moves focus to the next box, and clearing a box moves it back.
        box(verify, 0).setText("1");
        assertTrue(box(verify, 1).hasFocus());
        box(verify, 1).setText("2");
        assertTrue(box(verify, 2).hasFocus());
        box(verify, 1).setText("");
        assertTrue(box(verify, 0).hasFocus());

        // The toast is cleared so the wait sees the resent code's "OTP Sent", not the earlier one.
        ShadowToast.reset();
        click(verify, R.id.tvResendOtp);
        waitFor(() -> "OTP Sent".equals(ShadowToast.getTextOfLatestToast()));

        // Only the first digit is changed, to 0 if it was 9 and to 9 otherwise. For example,
        // "912345" becomes "012345" and "123456" becomes "923456".
        String wrong = (verify.OTP.charAt(0) == '9' ? "0" : "9") + verify.OTP.substring(1);
        for (int i = 0; i < 6; i++) {
            box(verify, i).setText(wrong.substring(i, i + 1));
        }
        click(verify, R.id.tvVerify);
        assertEquals("Please check the OTP", ShadowToast.getTextOfLatestToast());

        // Restoring the first box makes the boxes hold the issued code.
        box(verify, 0).setText(verify.OTP.substring(0, 1));
        click(verify, R.id.tvVerify);
        waitFor(() -> dialogTitle().equals("Congratulations!"));
        pressOk();
        assertTrue(verify.isFinishing());

        // Logging in again passes now that the server marks the phone verified, and user2 is
        // stored.
        click(login, R.id.tvLogin);
        waitFor(login::isFinishing);
        assertEquals("user2", prefs().getData(Constants.USER_ID));
        next(login, HomeActivity.class);
    }

    @Test
    public void anIncomingOtpSmsFillsTheBoxesAndVerifies() {
        PhoneNumberVerificationActivity verify = openForUnverifiedPhone();
        // The screen asks for RECEIVE_SMS when started for an unverified phone. The permission is
        // granted before any SMS arrives.
        assertArrayEquals(new String[]{Manifest.permission.RECEIVE_SMS}, shadowOf(verify).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS);
        receiveSms("Hello there");
        // A message without the code leaves the boxes empty.
        assertEquals("", box(verify, 0).getText().toString());

        receiveSms("Your OTP is " + verify.OTP);
        waitFor(() -> dialogTitle().equals("Congratulations!"));
        for (int i = 0; i < 6; i++) {
            assertEquals(verify.OTP.substring(i, i + 1), box(verify, i).getText().toString());
        }
        // A screen started without the extras does not ask for the permission.
        assertNull(shadowOf(Robolectric.setupActivity(PhoneNumberVerificationActivity.class)).getLastRequestedPermission());
    }

    @Test
    public void aCodeRequestWithoutAServerReplyOffersARetry() throws Exception {
        answerWithServerErrors();
        PhoneNumberVerificationActivity verify = startForUnverifiedPhone();
        waitFor(() -> dialogTitle().equals("Server Error"));
        // With the request failed, no code was ever set.
        assertNull(verify.OTP);
    }

    @Test
    public void anSmsWithAStaleCodeIsRejectedByTheServer() {
        PhoneNumberVerificationActivity verify = openForUnverifiedPhone();
        String stale = verify.OTP;
        // Resending replaces the code the server keeps for this phone, so the old one no longer
        // matches. The wait ensures the screen already holds the new code.
        click(verify, R.id.tvResendOtp);
        waitFor(() -> !stale.equals(verify.OTP));
        receiveSms("Your OTP is " + stale);
        waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        // The server refusal shows only a toast; no success dialog is open.
        assertEquals("", dialogTitle());
    }
}
