package com.app.calcthevault.settings;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.calcthevault.Constant;
import com.app.calcthevault.R;
import com.app.calcthevault.activities.LockPasswordScreenActivity;

/**
 * Sets the unlock password. It is stored in the same preferences file and key that
 * LockPasswordScreenActivity reads.
 */
public class ChangePassword extends AppCompatActivity
{

    EditText mEtNewPassword, mEtConfirmPassword;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        mEtNewPassword = findViewById(R.id.xEtNewPassword);
        mEtConfirmPassword = findViewById(R.id.xEtConfirmPassword);
        findViewById(R.id.xBtnSave).setOnClickListener(view -> savePassword());
    }

    private void savePassword()
    {
        String password = mEtNewPassword.getText().toString();
        String confirm = mEtConfirmPassword.getText().toString();
        // Empty input is rejected before the match check, so two empty fields never count as a
        // matching password.
        if (password.isEmpty() || confirm.isEmpty())
        {
            Toast.makeText(this, "Please enter a password", Toast.LENGTH_SHORT).show();
        }
        else if (!password.equals(confirm))
        {
            Toast.makeText(this, "Passwords do not match", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // apply() writes to disk in the background, but the in-memory value changes at once.
            // The lock screen therefore sees it right after finish().
            getSharedPreferences(LockPasswordScreenActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                    .putString(Constant.PREF_PASSWORD, password).apply();
            Toast.makeText(this, "Password changed", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
