/*
 * Names the two masking traversal kinds; all() builds a new array of both on each call.
 */
package com.soltefen.mobile.view;

public enum MaskingTraversal {
    ViewMaskingTraversal, CanvasMaskingTraversal;

    public static MaskingTraversal[] all() {
        return new MaskingTraversal[]{ViewMaskingTraversal, CanvasMaskingTraversal};
    }
}
