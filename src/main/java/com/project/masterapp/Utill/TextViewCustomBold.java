package com.project.masterapp.Utill;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustomBold extends AppCompatTextView {
    public TextViewCustomBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyBoldFont();
    }

    public TextViewCustomBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBoldFont();
    }

    public TextViewCustomBold(Context context) {
        super(context);
        applyBoldFont();
    }

    public void applyBoldFont() {

        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/" + "PROXIMANOVASOFT-SEMIBOLD.OTF");

        setTypeface(customFont, Typeface.BOLD);
    }
}
