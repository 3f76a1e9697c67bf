/*
 * Turns taps on RecyclerView rows into ItemClickListener calls. Each intercepted touch that lies
 * over a row is fed to a GestureDetector, and when the detector reports a tap, the listener gets
 * that row's view and adapter position. Nothing resets tapCount, so one instance delivers at most
 * one click over its whole life.
 */
package com.welvinex.areameasure;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    int tapCount = 0;
    GestureDetector gestureDetector;
    private ItemClickListener listener;

    public RecyclerTouchListener(Context context, final ItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector (context, new GestureDetector.SimpleOnGestureListener() {
            // Only the first single tap is reported.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                if (tapCount == 0){
                    tapCount++;
                    return true;
                }else
                    return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The child is checked first, so touches over empty space never reach the detector and
        // cannot use up the single reported tap.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION while the row is being removed or
            // changed, and the listener receives it unchanged.
            listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }

        // Returning false leaves every event with the RecyclerView and its rows, so scrolling and
        // row touch handling still work.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
