/*
 * Detects long presses on RecyclerView rows and reports the pressed row view with its adapter
 * position. onInterceptTouchEvent feeds touch events to a GestureDetector, and the detector's
 * long-press callback looks up the row under the press.
 */
package com.brinora.ui.listeners;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener{

        public void onLongItemClick(View view, int position);
    }

    private OnItemClickListener mListener;

    GestureDetector mGestureDetector;
    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener){
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if(child != null && mListener != null){
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row's
                    // adapter position is not yet known, so listeners should check for it.
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Events over empty space, or arriving with no listener set, never reach the detector.
        if(childView != null && mListener != null) {
            mGestureDetector.onTouchEvent(e);
        }
        // Returning false never claims the gesture, so scrolling and child clicks keep working
        // alongside long-press detection.
        return false;
    }

    @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) { }
}
