/*
 * Callbacks for a profile search screen: match count updates, panel open and close, view-more
 * clicks, an empty result and scroll positions.
 */
package com.brinora.ui.interfaces;

public interface ProfileSearchInterface {
     void updateMatchesCount(String match);
     void onPanelOpened();
     void onPanelClosed();
     void viewMoreClicked(String mViewMorePg);
     void profileSearchEmpyt();
     void setPositionToScroll(int position);
     void matchesScroll(String search_id,int matchesOrhighlightedTabs);

}
