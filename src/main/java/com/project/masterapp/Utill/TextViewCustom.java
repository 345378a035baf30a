package com.project.masterapp.Utill;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustom extends AppCompatTextView {
    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont();
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont();
    }

    public TextViewCustom(Context context) {
        super(context);
        applyCustomFont();
    }

    public void applyCustomFont() {

        Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "font/" + "PROXIMANOVASOFT-REGULAR.OTF");

        setTypeface(customFont, Typeface.NORMAL);
    }
}
