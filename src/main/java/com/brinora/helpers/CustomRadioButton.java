package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * The app's radio button.
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor. There is none taking a default style attribute.
     */
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
