/*
 * Checks under Robolectric that the custom text views load their fonts from the app's assets, and
 * that CustomTypefaceSpan puts its typeface on a paint and fakes any bold or italic that the
 * paint's earlier typeface had but the new one lacks. RecordingPaint records the fake bold and the
 * skew so that the second test can read them.
 */
package com.project.masterapp.Utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reads the family name that Robolectric records for the typeface; the first test expects it
     * to be the font's asset path.
     */
    private static String font(Typeface typeface) {
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    @Test
    public void theCustomTextViewsLoadTheirFontsFromTheAssets() {
        assertEquals("font/PROXIMANOVASOFT-REGULAR.OTF", font(new TextViewCustom(context).getTypeface()));
        assertEquals(Typeface.NORMAL, new TextViewCustom(context).getTypeface().getStyle());
        assertEquals("font/PROXIMANOVASOFT-SEMIBOLD.OTF", font(new TextViewCustomBold(context).getTypeface()));
    }

    /** Robolectric's paint keeps no fake bold or skew, so this one records them. */
    private static class RecordingPaint extends TextPaint {
        boolean fakeBold;
        float skew;

        RecordingPaint(int style) {
            setTypeface(Typeface.create("sans-serif", style));
        }

        @Override
        public void setFakeBoldText(boolean fakeBold) {
            this.fakeBold = fakeBold;
        }

        @Override
        public void setTextSkewX(float skew) {
            this.skew = skew;
        }
    }

    @Test
    public void theSpanSetsItsTypefaceAndFakesTheStyleItLacks() {
        Typeface regular = Typeface.create("sans-serif", Typeface.NORMAL);
        // The paint starts bold italic and the span's typeface is normal, so both styles must be
        // faked: bold as fake bold text and italic as a skew of -0.25.
        RecordingPaint paint = new RecordingPaint(Typeface.BOLD_ITALIC);
        new CustomTypefaceSpan("sans-serif", regular).updateDrawState(paint);
        // Compares identity, not equality, so the span must set this very typeface.
        assertTrue(paint.getTypeface() == regular);
        assertTrue(paint.fakeBold);
        assertEquals(-0.25f, paint.skew, 0f);

        // A bold typeface keeps the paint's bold, so nothing is faked and the skew stays at 0;
        // this case goes through updateMeasureState.
        RecordingPaint bold = new RecordingPaint(Typeface.BOLD);
        new CustomTypefaceSpan("sans-serif", Typeface.create("sans-serif", Typeface.BOLD)).updateMeasureState(bold);
        assertFalse(bold.fakeBold);
        assertEquals(0f, bold.skew, 0f);
    }
}
