/*
 * Shows the feedback screen by placing FeedbackFragment in the R.id.loginfragment container on
 * first creation, and rebuilds the action bar with a custom feedback title on each resume. Back
 * and the Up button both finish the activity directly.
 */
package com.brinora.ui.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.brinora.R;
import com.brinora.helpers.CustomTextView;
import com.brinora.ui.fragments.FeedbackFragment;
import com.brinora.utils.CommonUtilities;

/*FeedbackMainActivity.java
* This Class is Used To show the feedback screen in postlogin settings
*/

public class FeedbackMainActivity extends BaseScreenActivity {
    private View quickTourTitle = null;

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * This method is called to add fragment dynamically to class
     * @param param_name
     */
    private void callCommonFragment(Fragment param_name) {

        // Pending transactions run before the replace, so earlier queued ones apply first; the
        // fragment is not put on the back stack.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        manager.executePendingTransactions();
        fragmentTransaction.replace(R.id.loginfragment, param_name);
        fragmentTransaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_login);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // After recreation the FragmentManager restores FeedbackFragment itself, so a new one is
        // added only on first creation.
        if (savedInstanceState == null)
            callCommonFragment(new FeedbackFragment());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is set up on every resume: display options are reset to the custom view only,
        // then Up is enabled.
        ActionBar mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        CommonUtilities.getInstance().loadSharedPreferencesIntoConstants(this);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // The title view is inflated once and reused on later resumes.
        if(quickTourTitle == null)
            quickTourTitle = mInflater.inflate(R.layout.manage_photos_title,null);
        CustomTextView manage_photos_title = (CustomTextView)quickTourTitle.findViewById(R.id.title);
        manage_photos_title.setText(getResources().getString(R.string.ln_feedback));
        // 30 pixels of left padding inset the title text.
        quickTourTitle.findViewById(R.id.title).setPadding(30, 0, 0, 0);
        mActionBar.setCustomView(quickTourTitle);

    }
}
