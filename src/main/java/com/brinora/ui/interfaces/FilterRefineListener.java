/*
 * Callbacks for selection or change at a position or section, plus a signal that scrolling reached
 * the bottom.
 */
package com.brinora.ui.interfaces;

public interface FilterRefineListener {

	public void itemSelected(int position,String section);
	public void itemChangeListener(int position);

	 public void scrollBottom();
	public void filterItemChangeListener(int section);

}
