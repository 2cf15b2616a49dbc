/*
 * Binds a profile card layout with no variables and no observed fields, so its only state is
 * dirtyFlags. invalidateAll() sets the flag and requests a rebind, hasPendingBindings() reports
 * it, and executeBindings() clears it without writing to any view. The static viewIds table pairs
 * the card's layout ids with slots 3 to 54, and slots 1 and 2 do not appear in it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;

public final class ProfileCardBinding extends ProfileCardBaseBinding {

          /**
           * Only 0 and 1 are written here. hasPendingBindings() treats any nonzero value as
           * pending.
           */
          public long dirtyFlags;
          /**
           * Numbering starts at 3 and runs without gaps to 54, one slot per listed id, for example
           * cardView at 3 and inboxProgress at 54.
           */
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.cardView, 3);
          viewIds.put(R.id.lay1, 4);
          viewIds.put(R.id.first, 5);
          viewIds.put(R.id.rlTopProfImage, 6);
          viewIds.put(R.id.profileimg, 7);
          viewIds.put(R.id.profileLayout, 8);
          viewIds.put(R.id.common, 9);
          viewIds.put(R.id.profileMatriId, 10);
          viewIds.put(R.id.imgTopMatIDLockActivate, 11);
          viewIds.put(R.id.profileUsername, 12);
          viewIds.put(R.id.profileUsername_dvm, 13);
          viewIds.put(R.id.profileDesc, 14);
          viewIds.put(R.id.viewLine, 15);
          viewIds.put(R.id.messageview, 16);
          viewIds.put(R.id.message, 17);
          viewIds.put(R.id.tv_int_declineLayout, 18);
          viewIds.put(R.id.tv_int_decline, 19);
          viewIds.put(R.id.tv_shortlistLayout, 20);
          viewIds.put(R.id.tv_shortlist, 21);
          viewIds.put(R.id.tv_int_acceptLayout, 22);
          viewIds.put(R.id.tv_int_accept, 23);
          viewIds.put(R.id.tv_sendmailLayout, 24);
          viewIds.put(R.id.tv_sendmail, 25);
          viewIds.put(R.id.tv_view_replyLayout, 26);
          viewIds.put(R.id.tv_view_reply, 27);
          viewIds.put(R.id.view_div, 28);
          viewIds.put(R.id.layCommAction, 29);
          viewIds.put(R.id.shorlist_or_deleteLayout, 30);
          viewIds.put(R.id.shorlist_or_deleteImage, 31);
          viewIds.put(R.id.shorlist_or_deleteButton, 32);
          viewIds.put(R.id.chatLayout, 33);
          viewIds.put(R.id.chatImage, 34);
          viewIds.put(R.id.chatButton, 35);
          viewIds.put(R.id.send_interestLayout, 36);
          viewIds.put(R.id.send_interestImage, 37);
          viewIds.put(R.id.send_interestButton, 38);
          viewIds.put(R.id.dateval, 39);
          viewIds.put(R.id.layout_inbx_content, 40);
          viewIds.put(R.id.inbox_pending, 41);
          viewIds.put(R.id.iv_inbox_msg, 42);
          viewIds.put(R.id.inbox_dateval, 43);
          viewIds.put(R.id.photo_request_revokeLay, 44);
          viewIds.put(R.id.add_photo_button, 45);
          viewIds.put(R.id.revoke_button, 46);
          viewIds.put(R.id.photo_request_buttons_layout, 47);
          viewIds.put(R.id.decline_button, 48);
          viewIds.put(R.id.grant_button, 49);
          viewIds.put(R.id.lay2, 50);
          viewIds.put(R.id.img, 51);
          viewIds.put(R.id.txtDesc, 52);
          viewIds.put(R.id.txtAction, 53);
          viewIds.put(R.id.inboxProgress, 54);
    }

     /**
      * mainLayout and footerLayout are passed straight to the base, which stores them as final
      * fields.
      */
     public ProfileCardBinding(DataBindingComponent bindingComponent, View root, RelativeLayout mainLayout, LinearLayout footerLayout) {
        super(bindingComponent, root, mainLayout, footerLayout);
        }

     @Override
     public final void executeBindings() {
        // No view is updated. Clearing the flag is the whole pass, so hasPendingBindings() stays
        // false until invalidateAll() runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

     @Override
     public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

     @Override
     public final void invalidateAll() {
        // Here 1 marks the whole binding dirty, a different value from the 2 used in some sibling
        // bindings. requestRebind() schedules the pass.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The base was built with 0 observed fields, so no change reaches this method and false is
        // returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist here, so false tells the caller the id is unknown.
        return false;
    }
}
