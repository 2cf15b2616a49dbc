package com.brinora.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinora.R;
import com.brinora.ui.fragments.FilterRefineFragment;

/**
 * The filter and refine page of a match list (FilterRefineFragment "filterRefine"); "from" tells
 * which list opened it ("filterALL" all matches, "filterLM" latest matches). Applying finishes it
 * with RESULT_OK.
 */
public class FilterRefineActivity extends AppCompatActivity {
    /** The list that opened the page, as the intent's "from" gave it. */
    public static String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static and read outside this page. It is set before the fragment is created, and each
        // new opening overwrites it.
        from = getIntent().getStringExtra("from");
        setContentView(R.layout.filter_refine_activity);
        // After a recreation the fragment manager restores the page. Replacing it again would swap
        // in a fresh one and lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_filter_refine, new FilterRefineFragment("filterRefine"), "filter_refine").commit();
        }
    }
}
