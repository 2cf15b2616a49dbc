/*
 * Bridges AndroidX fragment lifecycle callbacks into a FragmentLifecycleDispatcher. Created and
 * started callbacks forward only the fragment's log tag. Paused and resumed callbacks first build
 * an EventProperties snapshot through buildFragmentEvent, covering the host activity class, decor
 * view, fragment view, dialog and a view id. A prefix taken from the Fragment class's package is
 * computed once at class load and is used to flag fragments whose class names share it.
 */
package com.soltefen.mobile.lifecycle;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.core2.Ratio;

import com.soltefen.mobile.event.EventProperties;
import com.soltefen.mobile.utils.StackTraceCompactor;

import java.lang.ref.WeakReference;

public final class AndroidXFragmentCallbacks extends androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks{

	public final FragmentLifecycleDispatcher dispatcher;

	/**
	 * First segment of the Fragment class's package name, for example "androidx" for
	 * androidx.fragment.app. It is null when the package is unavailable, and then no fragment is
	 * flagged as a system component.
	 */
	public static final String packagePrefix;	

	static{
		String packageName;
		Package fragmentPackage=Fragment.class.getPackage();
		String[] packageNameParts=null;
	
		if(fragmentPackage!=null){
			packageName=fragmentPackage.getName();
			packageNameParts=packageName.split("\\.");
			if(packageNameParts!=null&&packageNameParts.length>0){
				packagePrefix=packageNameParts[0];
			}else{
				packagePrefix=null;
			}
		}else{
			packagePrefix=null;
		}
	}

	public AndroidXFragmentCallbacks(FragmentLifecycleDispatcher dispatcher) {
		this.dispatcher = dispatcher;
	}

	public static EventProperties buildFragmentEvent(Fragment fragment){
		FragmentActivity activity = fragment.getActivity() != null ? fragment.getActivity() : null;
		Class<? extends FragmentActivity> activityClass = (null != activity) ? activity.getClass() : null;
		Dialog dialog=null;
		View fragmentView=fragment.getView();
		View decorView=null;
		Window activityWindow=null;

		if(fragment.getActivity()!=null){
			activityWindow=fragment.getActivity().getWindow(); // a fragment may not be attached to an activity
		}

		if(activityWindow!=null){ 
			decorView=activityWindow.getDecorView();
		}

		if(fragment instanceof DialogFragment){
			dialog=((DialogFragment)fragment).getDialog();
		}

		// Stays -1 unless a Ratio fragment's value() is positive, so 7 is kept while 0 or -3
		// become -1.
		int flutterFragmentViewId=-1;
		if(fragment instanceof Ratio){
			int tempId=((Ratio)fragment).value();
			flutterFragmentViewId=tempId>0?tempId:-1;
		}
		
		String fragmentTag=StackTraceCompactor.getLogTag(fragment);
		StackTraceCompactor.getLogTag(activity);
		EventProperties eventProperties = new EventProperties(activityClass,fragmentTag,decorView,fragmentView);
		// The dialog is held weakly so the event does not keep it reachable; the reference holds
		// null for fragments that are not DialogFragments.
		eventProperties.dialogRef=new WeakReference<>(dialog);
		eventProperties.properties.put("flutterViewId",flutterFragmentViewId);
		String currFragmentName=fragment.getClass().getName();
		// Plain prefix test on the class name. With prefix "androidx",
		// androidx.navigation.fragment.NavHostFragment is flagged true and a fragment under any
		// other root package is flagged false.
		eventProperties.properties.put("isSystemComponent",packagePrefix!=null?currFragmentName.startsWith(packagePrefix):false);
		return eventProperties;
		
	}

	@Override
	public void onFragmentPaused(FragmentManager fm, Fragment f) {
		if (null == f) return;
		EventProperties fragEvent = buildFragmentEvent(f);
		// Paused passes the tag explicitly, whereas resumed hands over only the event and the
		// dispatcher reads the name from it.
		dispatcher.notifyPaused(StackTraceCompactor.getLogTag(f), fragEvent);
	}
	
	@Override
	public void onFragmentResumed(FragmentManager fm, Fragment f) {
		if (null == f) return;
		EventProperties fragEvent = buildFragmentEvent(f);
		dispatcher.notifyResumed(fragEvent);
	}

	@Override
	public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
		if (null == f) return;
		dispatcher.notifyCreated(StackTraceCompactor.getLogTag(f));
	}

	@Override
	public void onFragmentStarted(FragmentManager fm, Fragment f) {
		if (null == f) return;
		dispatcher.notifyStarted(StackTraceCompactor.getLogTag(f));
	}

	@Override
	public String toString(){
		return "Glassbox androidX Fragment Lifecycle Callbacks";
	}
}
