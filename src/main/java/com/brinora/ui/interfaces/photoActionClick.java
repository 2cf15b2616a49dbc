package com.brinora.ui.interfaces;

/** Hears the answer to a photo request action (grant, decline) on a member's row or profile. */
public interface photoActionClick {
    /**
     * position is the row the action came from, so that row can be updated.
     */
    void returnPhotoAction(String matriId, int action, int position);
}
