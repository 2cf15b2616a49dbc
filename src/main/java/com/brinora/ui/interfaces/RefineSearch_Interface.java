/*
 * Two-step callback: one hook before a request runs and one that receives its string result.
 */
package com.brinora.ui.interfaces;

public interface RefineSearch_Interface {
	public void PreEexcute();

	public void PostExecuteMethod(String result);

}
