package com.brinora.ui.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.bumptech.glide.Glide;
import com.community.matrimony.R;

import java.util.ArrayList;
import java.util.List;

import app.splash.HoroscopeDialogListener;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A member's horoscope ("HoroUrl", of "OppMemberName"), opened from the profile for result 1. On
 * one's own ("showMenu") the menu deletes it: HoroscopeDialogListener asks and sends the delete (2044
 * on the horoscope's path); the profile then gets RESULT_OK.
 */
public class HoroscopeActivity extends BaseScreenActivity {

    public ProgressDialog progressDialog;
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(com.brinora.utils.UrlGenerator.getRetrofitBaseUrl(2043));
    public final List<Call> callList = new ArrayList<>();

    public final ApiRequestListener responseListener = new ApiRequestListener() {
        @Override
        public void onReceiveResult(int requestCode, Response response) {
            // Null when no dialog was ever shown.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            try {
                CommonParser model = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                // On success, HoroscopeStatus "0" is set and RESULT_OK comes before finish, so the
                // profile sees the result.
                if ("200".equals(model.RESPONSECODE)) {
                    Constants.HoroscopeStatus = "0";
                    CommonUtilities.getInstance().displayToastMessage(getString(R.string.horo_deleted), HoroscopeActivity.this);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, HoroscopeActivity.this);
                }
            } catch (Exception e) {
                // A reply that cannot be parsed shows nothing and leaves the screen open.
                e.getMessage();
            }
        }

        @Override
        public void onReceiveError(int requestCode, String error) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), HoroscopeActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horoscope_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String name = getIntent().getStringExtra("OppMemberName");
        // With no name, the title falls back to the generic text and the caption gets an empty
        // name.
        setTitle(name == null ? getString(R.string.horo_title) : name);
        ((TextView) findViewById(R.id.tvHoroscopeOf)).setText(getString(R.string.horo_of, name == null ? "" : name));
        Glide.with(this).load(CommonUtilities.getInstance().getimageUrl(getIntent().getStringExtra("HoroUrl")))
                .placeholder(R.drawable.add_photo_random).into((ImageView) findViewById(R.id.ivHoroscope));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The delete item is added only for the member's own horoscope. Returning true shows the
        // menu even when it is empty.
        if (getIntent().getBooleanExtra("showMenu", false)) {
            menu.add(0, R.id.action_delete_horoscope, 0, R.string.horo_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_horoscope) {
            // The same listener handles both the yes and the no button.
            HoroscopeDialogListener listener = new HoroscopeDialogListener(this, 0);
            new AlertDialog.Builder(this).setMessage(R.string.horo_delete_ask)
                    .setPositiveButton(R.string.yes, listener).setNegativeButton(R.string.no, listener).show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
