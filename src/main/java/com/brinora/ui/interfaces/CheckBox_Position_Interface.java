/*
 * Callback carrying a position and its new checked state; the state is a boxed Boolean, so it may
 * arrive null.
 */
package com.brinora.ui.interfaces;

public interface CheckBox_Position_Interface {
	public void setCheckBoxChecked(int position, Boolean isChecked);
}
