/*
 * Exercises the length converter through its views. Each conversion types a length, clicks a
 * target unit and a source unit, presses the button found by its "Convert" text, and reads the
 * answer view. The tests cover a plain conversion, pairs that reuse a factor, input that cannot be
 * read as a number, and hiding the keyboard.
 */
package com.welvinex.areameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.falcon.gpslandareacalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LengthConverterTest {
    /**
     * A field initializer, so JUnit builds a fresh activity for each test method.
     */
    private final LengthConverter converter = Robolectric.buildActivity(LengthConverter.class).setup().get();

    /**
     * The to and from arguments are view ids of unit choices, clicked in that order before
     * converting.
     */
    private String convert(String length, int to, int from) {
        ((EditText) converter.findViewById(R.id.inputLength)).setText(length);
        converter.findViewById(to).performClick();
        converter.findViewById(from).performClick();
        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its visible text, so renaming its label breaks every test here.
        converter.getWindow().getDecorView().findViewsWithText(buttons, "Convert", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        return ((TextView) converter.findViewById(R.id.answer)).getText().toString();
    }

    @Test
    public void convertsTheTypedLengthBetweenThePickedUnits() {
        // 2.5 with this pair gives 2.5 × 1000 = 2500, shown as 2500.0, a Double's default string.
        assertEquals("2500.0", convert("2.5", R.id.toKillometer, R.id.fromMaters));
    }

    @Test
    public void pairsThatReuseAFactorOfTheSameRatioAndUnmatchedPairs() {
        // km to mm goes through convertMetersToMicrometers: both are a factor of a million.
        assertEquals("2500000.0", convert("2.5", R.id.toKillometer, R.id.fromMilimeter));
        // The same unit on both sides matches no pair and shows the length unchanged.
        assertEquals("7.0", convert("7", R.id.toFeet, R.id.fromFeet));
    }

    @Test
    public void anEmptyFieldAsksForALengthAndKeepsTheAnswer() {
        convert("", R.id.toKillometer, R.id.fromMaters);
        assertEquals("Enter a valid Length", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) converter.findViewById(R.id.answer)).getText().toString());
        for (String notANumber : new String[]{"-", "."}) {
            // Resetting drops the earlier toast so that each assertion sees only the toast from
            // its own input.
            ShadowToast.reset();
            convert(notANumber, R.id.toKillometer, R.id.fromMaters);
            assertEquals("Enter a valid Length", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tappingTheBackgroundHidesTheKeyboard() {
        EditText field = converter.findViewById(R.id.inputLength);
        field.requestFocus();
        // The shadow's current focus is set so that the activity reports the field as focused when
        // the background is tapped.
        shadowOf(converter).setCurrentFocus(field);
        InputMethodManager imm = (InputMethodManager) converter.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        converter.findViewById(R.id.parentView).performClick();
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
