/*
 * A placeholder fragment that inflates dummy_fragment_page. Both factories return a plain new
 * instance and keep neither the position nor the listener.
 */
package com.brinora.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinora.R;

import androidx.fragment.app.Fragment;

public class DummyFragment extends Fragment {

    // Creates a new instance of the fragment.
    public static  DummyFragment newInstance(int position){
        return new DummyFragment();
    }

    public static  DummyFragment newInstance(FirstPageFragmentListener listener){
        return new DummyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Overriding this method to create the view to present to the user
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dummy_fragment_page, container, false);

        return view;
    }

    /**
     * Declares a single page-switch callback that a host can implement.
     */
    public interface FirstPageFragmentListener{
        public void onSwitchToNextFragment();

    }

}
