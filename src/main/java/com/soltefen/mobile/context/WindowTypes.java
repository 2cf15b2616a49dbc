/*
 * Declares the window kinds ViewStackTracker reports; allValues returns a fresh array in
 * declaration order.
 */
package com.soltefen.mobile.context;

public interface WindowTypes {
	
	  enum WindowType {
          Unknown,
          Dialog,
          Popup,
          FloatingWindow,
          Activity,
          Background;

		public static WindowType[] allValues() {
			return new WindowType[] { Unknown, Dialog, Popup, FloatingWindow, Activity, Background };
		}
	}


}
