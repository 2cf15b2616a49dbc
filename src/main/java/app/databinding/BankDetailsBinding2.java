/*
 * Binds a layout whose one exposed view is the CustomTextView handed to the constructor. It has no
 * variables and observes no fields, so its only state is dirtyFlags. invalidateAll() sets the flag
 * and requests a rebind, hasPendingBindings() reports whether it is set, and executeBindings()
 * clears it without writing to any view. The static viewIds table pairs twenty-two layout ids with
 * slots 1 to 22.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.community.matrimony.R;
import com.brinora.helpers.CustomTextView;

public final class BankDetailsBinding2 extends SingleTextBaseBinding {

          /**
           * Only 0 and 1 are ever written here, each time under the object's lock.
           * hasPendingBindings() treats any nonzero value as pending.
           */
          public long dirtyFlags;
          /**
           * Filled once in the static block. Slots run from 1 to 22 in the order the ids are
           * listed, for example tvAccName at 1 and tvcorrespondentbankswiftcode at 22.
           */
          public static final SparseIntArray viewIds;

     static {
          viewIds = new SparseIntArray();
          viewIds.put(R.id.tvAccName, 1);
          viewIds.put(R.id.tvAccNo, 2);
          viewIds.put(R.id.laytype, 3);
          viewIds.put(R.id.tvtype, 4);
          viewIds.put(R.id.laycurrency, 5);
          viewIds.put(R.id.tvcurrency, 6);
          viewIds.put(R.id.laybankname, 7);
          viewIds.put(R.id.tvbankname, 8);
          viewIds.put(R.id.laybranchname, 9);
          viewIds.put(R.id.tvbranchname, 10);
          viewIds.put(R.id.layifsccode, 11);
          viewIds.put(R.id.tvifsccode, 12);
          viewIds.put(R.id.laySwiftCode, 13);
          viewIds.put(R.id.tvSwiftCode, 14);
          viewIds.put(R.id.laycorrespondentname, 15);
          viewIds.put(R.id.tvcorrespondentname, 16);
          viewIds.put(R.id.laycorrespondentaccno, 17);
          viewIds.put(R.id.tvcorrespondentaccno, 18);
          viewIds.put(R.id.layaccdetails, 19);
          viewIds.put(R.id.tvaccdetails, 20);
          viewIds.put(R.id.laycorrespondentbankswiftcode, 21);
          viewIds.put(R.id.tvcorrespondentbankswiftcode, 22);
    }

     public BankDetailsBinding2(DataBindingComponent bindingComponent, View root, CustomTextView textView) {
        super(bindingComponent, root, textView);
        }

     @Override
     public final void executeBindings() {
        // No view is updated. Resetting the flag is the whole pass, so hasPendingBindings()
        // returns false afterward.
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
        // 1 flags the binding for one pass, which requestRebind() then requests.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

     @Override
     public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // The base registers 0 observed fields, so no change can arrive and false is returned.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        return false;
    }
}
