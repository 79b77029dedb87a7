package com.app.calcthevault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.mariuszgromada.math.mxparser.Expression;

public class CalcActivity extends AppCompatActivity implements View.OnClickListener
{

    TextView mTvDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without the isStart extra this activity only hands over to SplashScreen and finishes.
        // The return keeps a finishing activity from inflating the calculator.
        if (!getIntent().getBooleanExtra("isStart", false))
        {
            // the launch screen runs first, then starts the calculator with isStart
            startActivity(new Intent(this, SplashScreen.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_calc);

        mTvDisplay = findViewById(R.id.xTvDisplay);
        ViewGroup keys = findViewById(R.id.xGlKeys);
        // Every child of the key grid shares this one listener. The default branch casts the
        // clicked view to Button, so only buttons may sit in the grid.
        for (int i = 0; i < keys.getChildCount(); i++)
            keys.getChildAt(i).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        String expression = mTvDisplay.getText().toString();
        switch (view.getId())
        {
            case R.id.xBtnClear:
                mTvDisplay.setText("");
                break;

            case R.id.xBtnEquals:
                // The keys show × and ÷, but mXparser parses only * and /.
                double value = new Expression(expression.replace('×', '*').replace('÷', '/')).calculate();
                // calculate() gives NaN for an expression it cannot evaluate, such as "5×".
                if (Double.isNaN(value))
                    mTvDisplay.setText("Error");
                else if (value == Math.rint(value) && Math.abs(value) < Long.MAX_VALUE)
                    mTvDisplay.setText(String.valueOf((long) value));
                else
                    mTvDisplay.setText(String.valueOf(value));
                break;

            default:
                // After an error, the next key starts a fresh expression instead of appending to
                // "Error".
                if (expression.equals("Error"))
                    expression = "";
                mTvDisplay.setText(expression + ((Button) view).getText());
                break;
        }
    }
}
