/*
 * Performs the same bridging as the AndroidX variant, but for framework android.app fragments.
 * Created, started, paused and resumed callbacks are forwarded to a FragmentLifecycleDispatcher,
 * and paused and resumed carry an EventProperties snapshot from buildFragmentEvent. Each callback
 * first skips null fragments and any fragment that shouldIgnore rejects. System components are
 * detected by the fixed class-name prefixes android. and androidx. instead of a prefix computed at
 * load.
 */
package com.soltefen.mobile.lifecycle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.core2.Ratio;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.utils.StackTraceCompactor;

import java.lang.ref.WeakReference;

/**
 * Lint is silenced because the framework FragmentManager.FragmentLifecycleCallbacks class needs a
 * newer API level than older minimum SDKs provide.
 */
@SuppressLint("NewApi")
public final class PlainFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks{

	public final FragmentLifecycleDispatcher dispatcher;

	public PlainFragmentCallbacks(FragmentLifecycleDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	// no fragment is currently ignored
	public final boolean shouldIgnore(Fragment fragment) {
		return false;
	}

	/**
	 * The host activity, its window's decor view, the fragment's view and a DialogFragment's
	 * dialog are each null when unavailable, so a detached fragment still produces an event.
	 */
	public static EventProperties buildFragmentEvent(Fragment fragment){
		Activity activity = fragment.getActivity() != null ? fragment.getActivity() : null;
		Class<? extends Activity> activityClass = (null != activity) ? activity.getClass() : null;
		Window activityWindow=null;
		Dialog dialog=null;
		View fragmentView=fragment.getView();
		View decorView=null;

		if(fragment.getActivity()!=null){
			activityWindow=fragment.getActivity().getWindow(); // a fragment may not be attached to an activity
		}

		if(activityWindow!=null){ 
			decorView=activityWindow.getDecorView();
		}

		if(fragment instanceof DialogFragment){
			dialog=((DialogFragment)fragment).getDialog();
		}

		// -1 unless a Ratio fragment reports a positive value(); for example, 12 is kept and 0
		// becomes -1.
		int flutterFragmentViewId=-1;
		if(fragment instanceof Ratio){
			int tempId=((Ratio)fragment).value();
			flutterFragmentViewId=tempId>0?tempId:-1;
		}

		String fragmentTag=StackTraceCompactor.getLogTag(fragment);
		StackTraceCompactor.getLogTag(activity);
		EventProperties eventProperties = new EventProperties(activityClass,fragmentTag,decorView,fragmentView);
		eventProperties.dialogRef=new WeakReference<>(dialog);
		eventProperties.properties.put("flutterViewId",flutterFragmentViewId);
		String currFragmentName=fragment.getClass().getName();
		// Example: android.app.DialogFragment gives true, while a class named shop.CartFragment
		// gives false.
		boolean result= currFragmentName.startsWith("android.") || currFragmentName.startsWith("androidx.");
		eventProperties.properties.put("isSystemComponent",result);
		return eventProperties;
		
	}


	@Override
	public void onFragmentPaused(FragmentManager fm, Fragment f) {
		// shouldIgnore is checked in all four callbacks, so changing its result affects every
		// forwarded event at once.
		if (null == f || shouldIgnore(f)) return;
		EventProperties fragEvent = buildFragmentEvent(f);
		dispatcher.notifyPaused(StackTraceCompactor.getLogTag(f), fragEvent);
	}
	
	@Override
	public void onFragmentResumed(FragmentManager fm, Fragment f) {
		if (null == f || shouldIgnore(f)) return;
		EventProperties fragEvent = buildFragmentEvent(f);
		dispatcher.notifyResumed(fragEvent);
	}

	@Override
	public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
		if (null == f || shouldIgnore(f)) return;
		dispatcher.notifyCreated(StackTraceCompactor.getLogTag(f));
	}

	@Override
	public void onFragmentStarted(FragmentManager fm, Fragment f) {
		if (null == f || shouldIgnore(f)) return;
		dispatcher.notifyStarted(StackTraceCompactor.getLogTag(f));
	}

	public String toString(){
		return "Glassbox Plain Fragment Lifecycle Callbacks";
	}
}
