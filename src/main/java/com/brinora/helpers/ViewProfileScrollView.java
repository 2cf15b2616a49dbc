package com.brinora.helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ViewProfileScrollView extends ScrollView {

    private OnScrollViewListener mOnScrollViewListener;

    public ViewProfileScrollView(Context context) {
        super(context);
    }

    public ViewProfileScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ViewProfileScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * Forwards every scroll change to the registered listener after the base class has updated its
     * own state.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        try {
            // With no listener set the field is null and the call throws; the catch turns that
            // into a no-op, but it would also hide a NullPointerException raised inside the
            // listener itself.
            mOnScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        } catch (NullPointerException npe) {
            // No listener set
        }
    }

    public void setOnScrollViewListener(OnScrollViewListener l) {
        this.mOnScrollViewListener = l;
    }

    public interface OnScrollViewListener {
        /**
         * Called when the ViewProfileScrollView is scrolling.
         *
         * @param v The ViewProfileScrollView instance.
         * @param l Current horizontal scroll origin.
         * @param t Current vertical scroll origin.
         * @param oldl Previous horizontal scroll origin.
         * @param oldt Previous vertical scroll origin.
         */
        void onScrollChanged(ViewProfileScrollView v, int l, int t, int oldl, int oldt);

    }

}
