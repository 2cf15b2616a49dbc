/*
 * Collects a gift-order request (occasion, number of gifts, budget, email and phone) through a
 * form whose occasion picker lives in a right-side drawer that only the code can open. Tapping the
 * occasion field puts HoroscopeRightMenu in the drawer with flag 5; when that menu reports item 5
 * through onItemSelect, the field shows the public static tambulyaOccasionValue. On submit the
 * fields are checked in a fixed order, and the first failure shows a toast and stops. A valid form
 * logs an analytics event, starts the background parameter task, moves ServiceActivity's pager to
 * the page passed in the "Page" extra and closes the screen. The static occasion key, value and
 * map are cleared in onDestroy.
 */
package com.brinora.ui.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brinora.R;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.helpers.CustomButton;
import com.brinora.ui.adapter.ServicesPagerAdapter;
import com.brinora.ui.fragments.CommonRefineSearch_Fragment;
import com.brinora.ui.fragments.HoroscopeRightMenu;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.UrlGenerator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Serves as the listener for both fragments that can fill the drawer: HoroscopeRightMenu reports
 * through onItemSelect and CommonRefineSearch_Fragment through onSearchSelect.
 */
public class TambulyaLead extends BaseScreenActivity implements View.OnClickListener
        , CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener, HoroscopeRightMenu.HoroscopeRightMenuFragmentListener, ApiRequestListener {


    private EditText etNoGifts, etBudget, etEmail, etPhoneNo;
    private FrameLayout flTambulyaRightSlide;
    private DrawerLayout mDrawerLayout;
    private TextView tvOccasion;

    //Key for Store occasion value
    public static String
            tambulyaOccasionKey = "";

    //Value for Store Occasion value
    public static String tambulyaOccasionValue = "";


    //Key and Value for Occasion spinner
    public static JSONObject jsonOccasion = null;

    private FragmentManager mFragmentManager;

    private FragmentTransaction mFragmentTransaction;
    /**
     * Page index read from the "Page" extra in onCreate, defaulting to 0. It picks the toolbar
     * title from ServicesPagerAdapter.TITLES and is restored on ServiceActivity's pager after a
     * valid submit.
     */
    private int pos;
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(0));
    private ApiRequestListener mListener = this;
    private List<Call> mCallList = new ArrayList<>();

    @Override
    public void onBackPressed() {

        // Back closes an open drawer first and otherwise ends the activity through finish()
        // without calling super. Back stack entries added by the drawer transactions are therefore
        // not popped one by one.
        if (mDrawerLayout.isDrawerOpen(flTambulyaRightSlide))
            mDrawerLayout.closeDrawer(flTambulyaRightSlide);
        else
            finish();

    }


    //onClick listener for the Views
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        //check network connectivity
        if (!CommonUtilities.getInstance().isNetAvailable(getApplicationContext())) {
            final String msg = getResources().getString(R.string.network_msg);
            CommonUtilities.getInstance().displayToastMessage(msg, getApplicationContext());
            return;
        }
        switch (viewId) {
            case R.id.tvOccasion:
                onClickItem(5);
                break;
            case R.id.btnSubmitTambulya:
                // The occasion counts as unselected when it is blank after trimming or still
                // equals the placeholder string, compared without regard to case.
                if (tvOccasion.getText().toString().trim().length() == 0 ||
                        tvOccasion.getText().toString().trim().equalsIgnoreCase(getResources().getString(R.string.tambulya_select_occasion))) {
                    CommonUtilities.getInstance().displayToastMessage("Select Occasion", getApplicationContext());
                    return;
                } else if (etNoGifts.getText().toString().trim().length() == 0) {
                    CommonUtilities.getInstance().displayToastMessage("Enter No.of Gifts", getApplicationContext());
                    return;
                } else if (etNoGifts.getText().toString().startsWith("0")) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Valid No.of Gifts", getApplicationContext());
                    return;
                } else if (etBudget.getText().toString().trim().length() == 0) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Budget", getApplicationContext());
                    return;
                } else if (etBudget.getText().toString().startsWith("0")) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Valid Budget", getApplicationContext());
                    return;
                } else if (etEmail.getText().toString().trim().length() == 0) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Email", getApplicationContext());
                    return;
                } else if (etEmail.getText().toString().startsWith("0")) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Valid Email", getApplicationContext());
                    return;
                } else if (etPhoneNo.getText().toString().trim().length() == 0) {
                    CommonUtilities.getInstance().displayToastMessage("Enter Phone Number", getApplicationContext());
                    return;
                } else if (!CommonUtilities.getInstance().isValidPhoneNumber(etPhoneNo.getText().toString().trim())) {
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.mobile_number_valid), getApplicationContext());
                    return;
                } else {
                    GAAnalyticsOperations.getInstance().sendAnalyticsEvent(this, getResources().getString(R.string.Services_Tambulya), getResources().getString(R.string.action_click), getResources().getString(R.string.label_tambulya_submit), 1l);
                    captureTambulyaLead();
                    // ServiceActivity.pager is reached statically and set back to pos before
                    // finish(), so the services pager shows the page this screen was opened for.
                    ServiceActivity.pager.setCurrentItem(pos);
                    finish();
                }
                break;
            default:
        }
    }

    //Opens the right drawer with the menu for the given flag
    private void onClickItem(int id) {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("flag", id);
            // The drawer opens first. Pending transactions are then flushed so that the new
            // replace runs after any queued one. Each call swaps the drawer content and adds a
            // back stack entry.
            mDrawerLayout.openDrawer(flTambulyaRightSlide);
            getSupportFragmentManager().executePendingTransactions();
            mFragmentManager = getSupportFragmentManager();
            mFragmentTransaction = mFragmentManager.beginTransaction();
            HoroscopeRightMenu horoscopeRightMenu = new HoroscopeRightMenu();
            horoscopeRightMenu.setArguments(bundle);
            mFragmentTransaction.replace(R.id.flTambulyaRightSlide, horoscopeRightMenu);
            mFragmentTransaction.addToBackStack(null);
            mFragmentTransaction.commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.services_tambulya_promo);
            Intent intent = getIntent();
            pos = intent.getIntExtra("Page", 0);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(ServicesPagerAdapter.TITLES[pos]);
            tvOccasion = (TextView) findViewById(R.id.tvOccasion);
            etNoGifts = (EditText) findViewById(R.id.etNoGifts);
            etBudget = (EditText) findViewById(R.id.etBudget);
            etEmail = (EditText) findViewById(R.id.etEmail);
            etPhoneNo = (EditText) findViewById(R.id.etPhoneNo);
            CustomButton btnSubmit = (CustomButton) findViewById(R.id.btnSubmitTambulya);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerTambulya);

            flTambulyaRightSlide = (FrameLayout) findViewById(R.id.flTambulyaRightSlide);
            btnSubmit.setBackgroundResource(R.drawable.rounded_btn_services);
            tvOccasion.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
            // Locking the drawer closed stops users from swiping it open. openDrawer calls from
            // code still work, so onClickItem and onSearchSelect are the only ways it opens.
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, flTambulyaRightSlide);
            // The map is rebuilt on every onCreate. Its string keys run from "0" to "6" and map to
            // occasion labels. It is public static, so other code can read it until onDestroy sets
            // it to null.
            jsonOccasion = new JSONObject();
            jsonOccasion.put("0", "Wedding");
            jsonOccasion.put("1", "House Warming");
            jsonOccasion.put("2", "Kids Birthday");
            jsonOccasion.put("3", "Corporate");
            jsonOccasion.put("4", "Other");
            jsonOccasion.put("5", "Baby Shower");
            jsonOccasion.put("6", "Not Selected");
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the lead parameters on a background thread.
     */
    private void captureTambulyaLead() {
        try {
            AsyncTask<Void, Void, String> captureTambulyaLead = new AsyncTask<Void, Void, String>() {
                private String sResult = "";

                @Override
                protected String doInBackground(Void... params) {
                    try {
                        // Parameter order is fixed: occasion key, gifts, budget, email, phone,
                        // then the constant "23". The field text is read when the background task
                        // runs, not when the button is tapped.
                        List<String> tambulyaServiceParams = new ArrayList<String>();
                        tambulyaServiceParams.add(tambulyaOccasionKey);
                        tambulyaServiceParams.add(etNoGifts.getText().toString());
                        tambulyaServiceParams.add(etBudget.getText().toString());
                        tambulyaServiceParams.add(etEmail.getText().toString());
                        tambulyaServiceParams.add(etPhoneNo.getText().toString());
                        tambulyaServiceParams.add("23");
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    return sResult;
                }
            };
            // A null varargs array is passed because doInBackground takes no input; execute uses
            // AsyncTask's default executor.
            captureTambulyaLead.execute((Void[]) null);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (jsonOccasion != null)
            jsonOccasion = null;
        // Resetting the static key and value keeps the next instance from starting with the
        // previous occasion selected.
        tambulyaOccasionKey = "";
        tambulyaOccasionValue = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar Up arrow goes through onBackPressed, so it also closes the drawer before
            // finishing.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onItemSelect(int itemPosition) {
        // Any selection from the drawer menu closes the drawer, but only position 5, the flag
        // onClickItem passes, updates the occasion text.
        if (mDrawerLayout.isDrawerOpen(flTambulyaRightSlide))
            mDrawerLayout.closeDrawer(flTambulyaRightSlide);

        if (itemPosition == 5) {
            tvOccasion.setText(tambulyaOccasionValue);
        }
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {

    }

    @Override
    public void onReceiveError(int requestCode, String error) {

    }

    @Override
    public void onSearchSelect(int searchScreenType) {
        // Shows CommonRefineSearch_Fragment in the same drawer container. Unlike onClickItem, it
        // reuses mFragmentManager when that is already set and has no try/catch.
        Bundle args = new Bundle();
        args.putInt("flag", searchScreenType);
        mDrawerLayout.openDrawer(flTambulyaRightSlide);
        getSupportFragmentManager().executePendingTransactions();
        if (mFragmentManager == null)
            mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        CommonRefineSearch_Fragment refineSearch_fragment = new CommonRefineSearch_Fragment();
        refineSearch_fragment.setArguments(args);
        mFragmentTransaction.replace(R.id.flTambulyaRightSlide, refineSearch_fragment);
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.commit();
    }

    @Override
    public void onTickItem(int searchScreenType, String selectedId, String selectedName) {

    }
}
