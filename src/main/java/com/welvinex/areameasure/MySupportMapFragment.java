/*
 * Wraps the map fragment's view in a touch-intercepting layout that reports map drags to one
 * MapTouchListener; onAttach stores the context that onCreateView later uses to build the wrapper.
 */
package com.welvinex.areameasure;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class MySupportMapFragment extends SupportMapFragment {	

	public View contentView;
	private MapTouchListener touchListener;
	public TouchInterceptLayout touchLayout;
	@Override
	public View getView() {
		// Returns the inner map view, not the wrapper that onCreateView hands to the framework.
		return contentView ;
	}
	private int moveCount = 0;
	MotionEvent lastMotionEvent;
	/* Callback invoked while the map is being dragged */
	public interface MapTouchListener {
	public void onMapTouch();
	}
	
	public void setTouchListener(MapTouchListener listener){
	this.touchListener = listener;
	}
	
	public class TouchInterceptLayout extends FrameLayout {
		public TouchInterceptLayout(Context context) {
			super(context);
		}		

		@Override
		public boolean dispatchTouchEvent(MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if(touchListener != null ){
					moveCount++;
						// Fires only while MapsActivity.markerSelected is true and more than 10
						// moves are counted, then on every further move: from 0 that takes 11
						// moves, after an ACTION_UP reset to 4 it takes 7.
						if(MapsActivity.markerSelected && moveCount > 10){
						lastMotionEvent = event;
							try{
								touchListener.onMapTouch();
							}catch(Exception e){
								Log.d("supporFrag_actmove","in catch");
							}
						}
				}
				break;
			case MotionEvent.ACTION_UP:
				moveCount = 4;
				break;
			}
			// Events still reach the map after the check, so dragging works whether or not the
			// listener ran.
			return super.dispatchTouchEvent(event);

		}
	
	}
	

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		
	}
	Context context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	Bundle savedInstanceState) {
	contentView = super.onCreateView(inflater, container, savedInstanceState);
	// Wrap the map view so its touch events can be intercepted
	touchLayout = new TouchInterceptLayout(context);
	touchLayout.addView(contentView);
	
	return touchLayout;
	}
}
