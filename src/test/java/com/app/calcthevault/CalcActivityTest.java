package com.app.calcthevault;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

    /**
     * The isStart extra skips the hand-over to SplashScreen, so the calculator lays out its keys.
     */
    private final CalcActivity calculator = Robolectric.buildActivity(CalcActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), CalcActivity.class).putExtra("isStart", true)).setup().get();

    // presses the calculator's own keys, by their labels, and reads the display
    private String press(String labels) {
        ViewGroup keys = calculator.findViewById(R.id.xGlKeys);
        for (char label : labels.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                // A character with no key of the same label is skipped without notice.
                if (key.getText().toString().equals(String.valueOf(label))) {
                    key.performClick();
                }
            }
        }
        return ((TextView) calculator.findViewById(R.id.xTvDisplay)).getText().toString();
    }

    @Test
    public void keysTypeAnExpressionAndEqualsShowsItsValue() {
        assertEquals("12+3×4", press("12+3×4"));
        // × binds tighter than +: 12+3×4 = 12+12 = 24, shown without ".0".
        assertEquals("24", press("="));
        assertEquals("", press("C"));
        // 7÷2 = 3.5 is not whole, so the decimal part stays.
        assertEquals("3.5", press("7÷2="));
    }

    @Test
    public void badExpressionShowsErrorAndNextKeyStartsOver() {
        // An expression ending in an operator cannot be evaluated.
        assertEquals("Error", press("5×="));
        assertEquals("8", press("8"));
    }
}
