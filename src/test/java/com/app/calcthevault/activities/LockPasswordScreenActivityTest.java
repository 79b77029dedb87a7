package com.app.calcthevault.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.app.calcthevault.Constant;
import com.app.calcthevault.R;
import com.app.calcthevault.settings.ChangePassword;
import com.app.calcthevault.utils.Mail;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockPasswordScreenActivityTest {

    /**
     * The same preferences file the activity reads; the tests write its "password" and "email"
     * keys.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(LockPasswordScreenActivity.PREFS_NAME, Context.MODE_PRIVATE);

    private LockPasswordScreenActivity lockScreen() {
        return Robolectric.buildActivity(LockPasswordScreenActivity.class).setup().get();
    }

    private void unlockWith(LockPasswordScreenActivity activity, String typed) {
        ((EditText) activity.findViewById(R.id.xEtPassword)).setText(typed);
        activity.findViewById(R.id.xIvUnlock).performClick();
    }

    // confirms the recovery mail and returns the code in the mail that arrives
    private String requestCode(LockPasswordScreenActivity activity, GreenMail smtp, int mails) throws Exception {
        activity.findViewById(R.id.xTvForgotPassword).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reset so the wait below cannot match a toast from an earlier request.
        ShadowToast.reset();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click on the main thread. The mail itself is sent from a background thread.
        shadowOf(getMainLooper()).idle();
        // mails counts all messages received so far, so a second request waits for 2.
        assertTrue(smtp.waitForIncomingEmail(10000, mails));
        // Polls up to about 5 s until the activity confirms the code was sent.
        for (int i = 0; i < 500 && !"Enter the received password".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The code is the mailed hour and minute digits: "Hour :09 Minutes:05" gives "0905".
        Matcher code = Pattern.compile("Hour :(\\d\\d)\\s+Minutes:(\\d\\d)")
                .matcher(GreenMailUtil.getBody(smtp.getReceivedMessages()[mails - 1]));
        assertTrue(code.find());
        return code.group(1) + code.group(2);
    }

    @Test
    public void storedPasswordUnlocksOtherIsRefused() {
        prefs.edit().putString("password", "2468").apply();
        // isLockOpen is static and shared between tests, so it is reset first.
        Constant.isLockOpen = false;
        LockPasswordScreenActivity activity = lockScreen();

        unlockWith(activity, "1357");
        assertEquals("Wrong password !", ShadowToast.getTextOfLatestToast());
        assertFalse(Constant.isLockOpen);

        unlockWith(activity, "2468");
        assertTrue(Constant.isLockOpen);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recoveryMailsACodeThatOpensChangePassword() throws Exception {
        LockPasswordScreenActivity activity = lockScreen();
        activity.findViewById(R.id.xTvForgotPassword).performClick();
        // With no recovery address saved, the link only shows a toast and no dialog.
        assertEquals("You did'nt select recovery mail", ShadowToast.getTextOfLatestToast());

        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        try {
            // GreenMail accepts these credentials as a local user for the sender's login.
            smtp.setUser("vault.sender@mail.example", "YOUR_MAIL_PASSWORD");
            // Mail's static host and port are redirected to GreenMail's dynamic port.
            Mail.SMTP_HOST = "127.0.0.1";
            Mail.SMTP_PORT = smtp.getSmtp().getPort();
            prefs.edit().putString("email", "owner@vault.example").apply();

            String code = requestCode(activity, smtp, 1);
            assertEquals("owner@vault.example", smtp.getReceivedMessages()[0].getAllRecipients()[0].toString());

            // Empty input is rejected before any comparison.
            unlockWith(activity, "");
            assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
            for (int i = 0; i < 3; i++) {
                unlockWith(activity, "9999");
                assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
            }
            // three wrong codes void the mailed one
            unlockWith(activity, code);
            assertEquals("Wrong password !", ShadowToast.getTextOfLatestToast());
            // The voided code opens no ChangePassword screen.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // a second request, on the same background thread, mails a new code
            unlockWith(activity, requestCode(activity, smtp, 2));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ChangePassword.class.getName(), next.getComponent().getClassName());
            assertEquals("changePassword", next.getStringExtra("changePassword"));
            assertTrue(activity.isFinishing());
        } finally {
            smtp.stop();
        }
    }
}
