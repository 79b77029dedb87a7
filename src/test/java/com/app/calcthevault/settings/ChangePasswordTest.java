package com.app.calcthevault.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.calcthevault.Constant;
import com.app.calcthevault.R;
import com.app.calcthevault.activities.LockPasswordScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private void save(ChangePassword activity, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.xEtNewPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.xEtConfirmPassword)).setText(confirm);
        activity.findViewById(R.id.xBtnSave).performClick();
    }

    @Test
    public void savedPasswordIsWhatTheLockScreenAccepts() {
        ChangePassword activity = Robolectric.buildActivity(ChangePassword.class).setup().get();

        // Empty fields are checked before the match.
        save(activity, "", "");
        assertEquals("Please enter a password", ShadowToast.getTextOfLatestToast());
        save(activity, "4321", "4312");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        // Neither failed save closes the screen.
        assertFalse(activity.isFinishing());

        save(activity, "4321", "4321");
        assertTrue(activity.isFinishing());

        // isLockOpen is shared static state, so it is reset before the lock screen opens.
        Constant.isLockOpen = false;
        // A new lock screen accepts the saved password, which shows both screens use the same
        // preferences key.
        LockPasswordScreenActivity lock = Robolectric.buildActivity(LockPasswordScreenActivity.class).setup().get();
        ((EditText) lock.findViewById(R.id.xEtPassword)).setText("4321");
        lock.findViewById(R.id.xIvUnlock).performClick();
        assertTrue(Constant.isLockOpen);
    }
}
