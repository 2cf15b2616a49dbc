package com.brinora.ui.interfaces;

/**
 *  Notifies a fragment when it is getting visible (resumed) or paused.
 */

public interface FragmentLifecycle {

    public void onPauseFragment();

    public void onResumeFragment();
}
