package com.brinora.view.trustbagde;

import android.content.Context;
import android.util.AttributeSet;

import android.view.TextureView;

/**
 * The camera preview of the trust-badge upload.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this two-argument constructor when the view is declared in XML.
     */
    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
