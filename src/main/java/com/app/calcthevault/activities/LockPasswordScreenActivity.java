/*
 * Lock screen that unlocks when the typed text matches the stored password, with a mailed recovery
 * code as a fallback. A match sets Constant.isLockOpen and finishes the task's activities. The
 * forgot-password link checks the saved email, asks for confirmation, then runs sendmail in the
 * background to generate a four-digit code and mail it. On success the unlock button's listener is
 * swapped for one that checks that code and opens ChangePassword, and three wrong codes restore
 * the original listener. The code and the wrong-try counter live in activity fields written by the
 * task and read on the UI thread.
 */
package com.app.calcthevault.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.calcthevault.Constant;
import com.app.calcthevault.R;
import com.app.calcthevault.settings.ChangePassword;
import com.app.calcthevault.utils.FaceDown;
import com.app.calcthevault.utils.Mail;

import java.security.SecureRandom;

public class LockPasswordScreenActivity extends AppCompatActivity implements View.OnClickListener
{

    EditText mEtpassword;
    ImageView mIvUnlock;
    String mPasswordTyped;
    TextView mTvAppName, mForgotPass;
    ProgressDialog progressDialog;
    SharedPreferences preferences;
    public static final String PREFS_NAME = "EmailPrefs";
    String mail_hr_time, mail_min_time;
    int hr_time, min_time, wrong_codes;

    /**
     * Both bounds are inclusive: randInt(0, 11) calls nextInt(12), giving 0 to 11, then adds 0.
     */
    public static int randInt(int min, int max)
    {
        SecureRandom rand = new SecureRandom();
        return rand.nextInt((max - min) + 1) + min;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_lock_password_screen);

        // One preference file holds the password, the recovery email and the face-down setting.
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // The face-down listener starts only when the setting is exactly "ON"; a missing key
        // defaults to "" and skips it.
        if (preferences.getString("facedownlock", "").equals("ON"))
        {
            new FaceDown(this, LockPasswordScreenActivity.this).sensorListener();
        }

        mEtpassword = findViewById(R.id.xEtPassword);
        mIvUnlock = findViewById(R.id.xIvUnlock);
        mIvUnlock.setOnClickListener(this);
        mTvAppName = findViewById(R.id.xTvAppName);
        mForgotPass = findViewById(R.id.xTvForgotPassword);
        mForgotPass.setOnClickListener(this);
        // mPasswordTyped is still unset here, so this logs the text "null".
        Log.d("LOCK", "" + mPasswordTyped);


    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.xIvUnlock:
                mPasswordTyped = mEtpassword.getText().toString();

                // The comparison ignores letter case.
                if (mPasswordTyped.equalsIgnoreCase(preferences.getString("password", "")))
                {
                    // The flag is set before finishAffinity so it is already true when the screens
                    // close.
                    Constant.isLockOpen = true;
                    finishAffinity();
                }
                else
                    Toast.makeText(this, "Wrong password !", Toast.LENGTH_SHORT).show();
                break;

            case R.id.xTvForgotPassword:
                // A missing email key defaults to "", which fails the address pattern and leads to
                // the toast below.
                String emailTo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("email", "");
                if (Patterns.EMAIL_ADDRESS.matcher(emailTo).matches())
                {
                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Send verification mail to:");
                    alertDialog.setMessage(emailTo);
                    alertDialog.setPositiveButton("OK",
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The mail is sent by the AsyncTask, keeping the network work
                                    // off the UI thread.
                                    new sendmail().execute();
                                }
                            });
                    alertDialog.setNegativeButton("Dismiss",
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.create().show();
                }
                else
                {
                    Toast.makeText(this, "You did'nt select recovery mail", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Raw AsyncTask with Object parameters and result: a null result means the mail went out,
     * otherwise the result is the caught exception.
     */
    public class sendmail extends AsyncTask
    {
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();

            // Kept in the activity field so onPostExecute can dismiss it.
            progressDialog = new ProgressDialog(LockPasswordScreenActivity.this);
            progressDialog.setMessage("Sending mail");
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects)
        {
            try
            {
                // recovery code: two-digit hour followed by two-digit minute
                hr_time = randInt(0, 11);

                min_time = randInt(0, 59);
                // Both parts are zero-padded to two digits, e.g. hour 7 and minute 5 become "07"
                // and "05", so the expected code is "0705".
                if (hr_time < 10)
                    mail_hr_time = "0" + hr_time;
                else
                    mail_hr_time = String.valueOf(hr_time);
                if (min_time < 10)
                    mail_min_time = "0" + min_time;
                else
                    mail_min_time = String.valueOf(min_time);
                // Gives the worker thread a Looper only if it has none, because Looper.prepare
                // throws on a thread that already has one, such as a reused pool thread.
                if (Looper.myLooper() == null)
                    Looper.prepare();
                String emailTo = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString("email", "");
                Log.e("email", emailTo);
                // The mail shows hour and minute on separate lines, and the user must type them
                // joined.
                String sub = "Hour :" + mail_hr_time + "\nMinutes:" + mail_min_time;
                // The sender account and from-address come from string resources, and the mail
                // goes to the saved recovery address.
                Mail m = new Mail(getString(R.string.mail_sender), getString(R.string.mail_password));
                m.sendMail("Password", sub, getString(R.string.mail_sender), emailTo);
                Log.d("mail", "sent successfully ");

            }
            catch (Exception e)
            {
                Log.e("SendMail", e.getMessage(), e);
                // Any failure becomes the task result, so onPostExecute can report it instead of
                // the worker thread crashing.
                return e;
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o)
        {
            super.onPostExecute(o);
            // The dialog is dismissed before the result is checked, so it closes on both success
            // and failure.
            progressDialog.dismiss();
            if (o != null)
            {
                Toast.makeText(LockPasswordScreenActivity.this, "Mail not sent", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(LockPasswordScreenActivity.this, "Enter the received password", Toast.LENGTH_SHORT).show();
            // Reset on every successful send, so each new code gets three tries.
            wrong_codes = 0;

            // While this listener is installed, the unlock button checks only the mailed code and
            // never the stored password.
            mIvUnlock.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (mEtpassword.getText().length() == 0)
                    {
                        Toast.makeText(LockPasswordScreenActivity.this, "Please enter a password", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // Exact match against the joined digits, e.g. "0705" passes but "07 05"
                        // does not.
                        if (mEtpassword.getText().toString().equals(mail_hr_time + "" + mail_min_time))
                        {
                            Intent intent = new Intent(LockPasswordScreenActivity.this, ChangePassword.class);
                            intent.putExtra("changePassword", "changePassword");
                            startActivity(intent);
                            // Finishing here removes the lock screen, so leaving ChangePassword
                            // does not return to it.
                            finish();
                        }
                        else
                        {
                            Toast.makeText(LockPasswordScreenActivity.this, "Invalid Password", Toast.LENGTH_SHORT).show();
                            // after three wrong codes the mailed one no longer opens ChangePassword
                            if (++wrong_codes == 3)
                                mIvUnlock.setOnClickListener(LockPasswordScreenActivity.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // From Lollipop on, finishAndRemoveTask also drops the task from the recents list; older
        // versions only finish the task's activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            finishAndRemoveTask();
        else
            finishAffinity();

    }

}
