package com.brinora.view.editprofile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.Constants;
import com.brinora.utils.MediaUploadKt;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;
import com.community.matrimony.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.databinding.HoroscopeGenerationBinding;
import base.BaseActivity;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The horoscope screen: the member makes a horoscope from the date, time and place of birth (with
 * chart style, language and time correction), or uploads one as an image. The form's prefill
 * (request 2037) gives the lists and what the member already gave; "Generate" sends the birth
 * details (request 2043), "Upload" sends a picked image (2043, multipart). Place, chart, language
 * and time correction are picked in the right drawer (horoscope.menu.HoroscopeRightMenuFragment,
 * which reports back through g0 and setMenuStatus); the date and time of birth in their pickers.
 * Started with "CallFrom" (and "pageFrom") by the splash, the profile and the home banners.
 */
public class HoroscopeGenerationNew extends BaseActivity implements View.OnClickListener, ApiRequestListener {

    /** The request of the form (prefill with parameters 2037, generation and upload as 2043). */
    public static final int HOROSCOPE_REQUEST = 2043;
    /**
     * The prefill goes to the same address as the form (built from 2043) but with the 2037
     * parameter set. It is queued under 2037 so that onReceiveResult can tell its answer from the
     * generation and upload answers.
     */
    public static final int PREFILL_REQUEST = 2037;
    /** The image picker's request code. */
    public static final int PICK_HOROSCOPE = 2;

    /** The chart styles, languages and time corrections of the prefill, by position ("0", "1", ...), for the drawer's lists. */
    public static JSONObject chartStyleOptions = new JSONObject();
    /**
     * These are static and filled by showPrefill. They stay empty until the prefill answers, and
     * onDestroy empties them again.
     */
    public static JSONObject languageOptions = new JSONObject();
    public static JSONObject timeCorrectionOptions = new JSONObject();

    /**
     * birthMonth counts from 1. A birthYear of 0 means no date yet, so the date picker opens
     * without a preset date.
     */
    public int birthYear, birthMonth, birthDay;
    /**
     * birthSession is 0 for AM and anything else for PM. birthHour is on a 12-hour clock, paired
     * with the session.
     */
    public int birthHour, birthMinute, birthSession;
    /** The date last scrolled to in the date picker, so it reopens there. */
    public int pickerDay, pickerMonth, pickerYear;
    /**
     * Only openDatePicker reads isDateChanged here; when it is true, the picker reopens at
     * pickerDay, pickerMonth and pickerYear instead of at birthYear.
     */
    public boolean isDateChanged, isTimeChanged;
    public ArrayList<String> paramValues;
    public String otherMatriId = "";
    public final ApiServices apiService = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));

    private HoroscopeGenerationBinding binding;
    /**
     * Generation and upload both answer under 2043, so this flag is how onReceiveResult knows
     * which one answered. It is set just before the upload is queued and cleared after any answer
     * or error.
     */
    private boolean uploading;

    /** The name of a month counted from 1 (1 = "January"). */
    public static String monthName(int month) {
        // month must be 1 to 12; 0 or below throws. English names keep the picker's "yyyy-MMM-dd"
        // string and the date field independent of the device language.
        return new DateFormatSymbols(Locale.ENGLISH).getMonths()[month - 1];
    }

    public HoroscopeGenerationBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.horoscope_generation_revamp);
        binding.setHoroscopeListener(this);
        binding.executePendingBindings();
        setTitle(R.string.title_generate_horoscope);
        binding.generateButton.setText(R.string.horo_generate);
        binding.saveButton.setText(R.string.horo_upload);
        // These picks are shared statics, and the drawer and the state/city checks in onClick read
        // them. Without this, a visit to another screen could leave stale keys that would unlock
        // the state or city lists or be sent with the form.
        Constants.regCountry = Constants.regCountryKey = Constants.regState = Constants.regStateKey = "";
        Constants.regCity = Constants.regCityKey = Constants.horoChartStyleKey = Constants.horoChartStyleValue = "";
        Constants.regLanguage = Constants.regLanguageKey = Constants.regTimecorrection = Constants.regTimecorrectionkey = "";
        loadPrefill();
    }

    /** Asks for the form's lists and the member's birth details. */
    private void loadPrefill() {
        binding.progressBar.setVisibility(View.VISIBLE);
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(Constants.COMMUNITYID);
        Call<HoroscopeGenerationModel> call = apiService.getHoroPrefill(UrlGenerator.getRetrofitRequestUrlForPost(HOROSCOPE_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, PREFILL_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, PREFILL_REQUEST);
    }

    @Override
    public void onClick(View view) {
        // Every tap is refused while offline, including the pickers and the drawer, not just the
        // two requests.
        if (!CommonUtilities.getInstance().isNetAvailable(this)) {
            CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
            return;
        }
        if (view == binding.generateButton) {
            generate();
        } else if (view == binding.saveButton) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            startActivityForResult(Intent.createChooser(pick, getString(R.string.horo_upload)), PICK_HOROSCOPE);
        } else if (view == binding.dobEditText) {
            openDatePicker();
        } else if (view == binding.tobEditText) {
            openTimePicker();
        } else if (view == binding.cobEditText) {
            openMenu(1);
        } else if (view == binding.sobEditText) {
            // The state list needs a country key and the city list needs a state key. Until the
            // country or state is chosen, the drawer does not open for them.
            if (Constants.regCountryKey.isEmpty()) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.horo_select_country), this);
            } else {
                openMenu(2);
            }
        } else if (view == binding.ctobEditText) {
            if (Constants.regStateKey.isEmpty()) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.horo_select_state), this);
            } else {
                openMenu(3);
            }
        } else if (view == binding.chartEditText) {
            openMenu(4);
        } else if (view == binding.langEditText) {
            openMenu(5);
        } else if (view == binding.timeCorrEditText) {
            openMenu(6);
        }
    }

    /** A pick in the drawer (1 country .. 6 time correction) stands in Constants: the field shows it; 10 closes the drawer. */
    public void g0(int flag) {
        // A new country empties the state and city, and a new state empties the city, text and
        // keys alike, so no key from the old place is sent. Flag 10, or any value outside 1 to 6,
        // only closes the drawer.
        switch (flag) {
            case 1:
                binding.cobEditText.setText(Constants.regCountry);
                binding.sobEditText.setText("");
                binding.ctobEditText.setText("");
                Constants.regState = Constants.regStateKey = Constants.regCity = Constants.regCityKey = "";
                break;
            case 2:
                binding.sobEditText.setText(Constants.regState);
                binding.ctobEditText.setText("");
                Constants.regCity = Constants.regCityKey = "";
                break;
            case 3:
                binding.ctobEditText.setText(Constants.regCity);
                break;
            case 4:
                binding.chartEditText.setText(Constants.horoChartStyleValue);
                break;
            case 5:
                binding.langEditText.setText(Constants.regLanguage);
                break;
            case 6:
                binding.timeCorrEditText.setText(Constants.regTimecorrection);
                break;
            default:
                break;
        }
        // afterFieldSelected ignores its argument and clears the errors of every picked field at
        // once.
        if (flag >= 1 && flag <= 6) {
            afterFieldSelected(flag);
        }
        setMenuStatus(0);
    }

    /** The date of birth's picker (app.splash.DatePickerPopup, reporting to BirthDateListener). */
    private void openDatePicker() {
        int thisYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        app.splash.DatePickerPopup.Builder builder = new app.splash.DatePickerPopup.Builder(this, new app.editlisteners.BirthDateListener(this));
        builder.confirmText = "SET";
        builder.cancelText = "CANCEL";
        // This keeps the member between 18 and 70 years old: the pickable years run from this year
        // minus 70 to this year minus 18.
        builder.minYear = thisYear - 70;
        builder.maxYear = thisYear - 18;
        if (birthYear != 0) {
            // This builds the "year-Mon-dd" form, for example 1990, 1, 5 → "1990-Jan-05".
            builder.dateString = birthYear + "-" + monthName(birthMonth).substring(0, 3) + "-" + String.format(Locale.ENGLISH, "%02d", birthDay);
        }
        app.splash.DatePickerPopup picker = builder.build();
        if (isDateChanged) {
            picker.setSelectedDate(pickerDay, pickerMonth, pickerYear, true);
        }
        picker.showFromBottom(this);
    }

    /** The time of birth's picker (app.splash.TimePickerDialog, reporting to TimeListener). */
    private void openTimePicker() {
        // An hour of 0 counts as unset, so the picker opens at 6 in that case.
        new app.splash.TimePickerDialog(this, birthHour == 0 ? 6 : birthHour, birthMinute, birthSession,
                new app.editlisteners.TimeListener(this)).show();
    }

    /** Opens the list of a field (1 country .. 6 time correction) in the right drawer. */
    private void openMenu(int flag) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putString("callFrom", "HoroscopeGeneration");
        horoscope.menu.HoroscopeRightMenuFragment menu = new horoscope.menu.HoroscopeRightMenuFragment();
        menu.setArguments(args);
        // The drawer opens before the list is committed. commitAllowingStateLoss lets a tap that
        // comes after onSaveInstanceState go through instead of throwing IllegalStateException.
        setMenuStatus(1);
        getSupportFragmentManager().beginTransaction().replace(R.id.editprofile_right_sliding_frameLayout, menu).commitAllowingStateLoss();
    }

    /** 0 closes the right drawer, 1 opens it. */
    public void setMenuStatus(int status) {
        if (status == 0) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /** The date of birth was picked: its field's error is cleared (BirthDateListener shows it). */
    public void afterDateSelected() {
        binding.dobLayout.setError(null);
    }

    /** A field (1 time or place, 4 chart, ...) was picked: its error is cleared. */
    public void afterFieldSelected(int field) {
        binding.tobLayout.setError(null);
        binding.cobLayout.setError(null);
        binding.sobLayout.setError(null);
        binding.ctobLayout.setError(null);
        binding.chartLayout.setError(null);
    }

    /** Checks the mandatory fields (date, time, country, state, city, chart style) and sends the birth details. */
    private void generate() {
        // The checks short-circuit, so only the first empty field, in form order, gets its error
        // and toast. Language and time correction are optional and may be sent as empty keys.
        if (!check(binding.dobEditText, binding.dobLayout, R.string.horo_select_dob)
                || !check(binding.tobEditText, binding.tobLayout, R.string.horo_select_tob)
                || !check(binding.cobEditText, binding.cobLayout, R.string.horo_select_country)
                || !check(binding.sobEditText, binding.sobLayout, R.string.horo_select_state)
                || !check(binding.ctobEditText, binding.ctobLayout, R.string.horo_select_city)
                || !check(binding.chartEditText, binding.chartLayout, R.string.horo_select_chartstyle)) {
            return;
        }
        JSONObject birth = new JSONObject();
        try {
            birth.put("month", String.format(Locale.ENGLISH, "%02d", birthMonth));
            birth.put("date", String.format(Locale.ENGLISH, "%02d", birthDay));
            birth.put("year", String.valueOf(birthYear));
            birth.put("hours", String.format(Locale.ENGLISH, "%02d", birthHour));
            birth.put("mins", String.format(Locale.ENGLISH, "%02d", birthMinute));
            birth.put("meridiem", birthSession == 0 ? "AM" : "PM");
            birth.put("country", Constants.regCountryKey);
            birth.put("state", Constants.regStateKey);
            // The city goes as its text, not a key, because the prefill sets only regCity and the
            // key can be empty.
            birth.put("city", binding.ctobEditText.getText().toString().trim());
            birth.put("chartStyle", Constants.horoChartStyleKey);
            birth.put("language", Constants.regLanguageKey);
            birth.put("timeCorrection", Constants.regTimecorrectionkey);
        } catch (JSONException e) {
            e.getMessage();
        }
        ArrayList<String> values = new ArrayList<>();
        values.add(Constants.MATRIID);
        values.add(Constants.COMMUNITYID);
        values.add(birth.toString());
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.progressmsg));
        Call<CommonParser> call = apiService.getCommonAPI(UrlGenerator.getRetrofitRequestUrlForPost(HOROSCOPE_REQUEST),
                WebServiceUrlParameters.getInstance().getRetroFitParameters(values, HOROSCOPE_REQUEST));
        RetrofitConnect.getInstance().AddToEnqueue(call, this, HOROSCOPE_REQUEST);
    }

    private boolean check(EditText field, com.google.android.material.textfield.TextInputLayout layout, int message) {
        if (field.getText().toString().trim().isEmpty()) {
            layout.setError(getString(message));
            CommonUtilities.getInstance().displayToastMessage(getString(message), this);
            return false;
        }
        layout.setError(null);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no Uri, does nothing.
        if (requestCode == PICK_HOROSCOPE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            File file = MediaUploadKt.uriToFile(this, data.getData());
            // A file that cannot be made from the Uri, or a name without an image extension, stops
            // the upload here.
            if (file == null || !CommonUtilities.getInstance().hasImageExtension(file.getName())) {
                CommonUtilities.getInstance().displayToastMessage(getString(R.string.horo_upld_type), this);
                return;
            }
            upload(file);
        }
    }

    /** Sends the horoscope image with the member's fields (multipart, as the old screen did). */
    private void upload(File file) {
        // The multipart parts are added to the RetrofitConnect singleton; its Map and body are
        // read below, so every add must come before that call.
        RetrofitConnect.getInstance().addImageFile("HoroscopeUpload", file);
        RetrofitConnect.getInstance().addField("MatriId", Constants.MATRIID);
        RetrofitConnect.getInstance().addField("HoroscopeRequest", "2");
        RetrofitConnect.getInstance().addField("CommunityId", Constants.COMMUNITYID);
        RetrofitConnect.getInstance().addField("TokenId", Constants.TOKENID);
        RetrofitConnect.getInstance().addField("OutputType", "2");
        RetrofitConnect.getInstance().addField("AppType", Constants.APP_TYPE);
        RetrofitConnect.getInstance().addField("AppVersion", Constants.AppVersion);
        CommonUtilities.getInstance().showProgressDialog(this, getString(R.string.horo_uploading));
        // This is set before queuing, so the 2043 answer is read as an upload.
        uploading = true;
        Call<String> call = apiService.uploadImageFile(UrlGenerator.getRetrofitRequestUrlForPost(HOROSCOPE_REQUEST),
                RetrofitConnect.getInstance().Map, RetrofitConnect.getInstance().body);
        RetrofitConnect.getInstance().AddToEnqueue(call, this, HOROSCOPE_REQUEST);
    }

    @Override
    public void onReceiveResult(int requestCode, Response response) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        try {
            if (requestCode == PREFILL_REQUEST) {
                binding.progressBar.setVisibility(View.GONE);
                HoroscopeGenerationModel model = RetrofitConnect.getInstance().dataConvertor(response, HoroscopeGenerationModel.class);
                // Success requires both the code "200" and a VALUE; otherwise the server's
                // ERRORDESC is shown and the fields stay empty.
                if ("200".equals(model.RESPONSECODE) && model.VALUE != null) {
                    showPrefill(model.VALUE);
                } else {
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, this);
                }
            } else if (requestCode == HOROSCOPE_REQUEST) {
                CommonParser model = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
                if ("200".equals(model.RESPONSECODE)) {
                    // HoroscopeStatus becomes "1" after an upload and "3" after a generation. The
                    // caller gets horoGeneratedFlag true only for a generation.
                    Constants.HoroscopeStatus = uploading ? "1" : "3";
                    CommonUtilities.getInstance().displayToastMessage(getString(uploading ? R.string.horo_uploaded : R.string.horo_generated), this);
                    setResult(RESULT_OK, new Intent().putExtra("horoGeneratedFlag", !uploading));
                    finish();
                } else {
                    CommonUtilities.getInstance().displayToastMessage(model.ERRORDESC, this);
                }
                // The flag is reset whatever the outcome, so a later Generate is not read as an
                // upload.
                uploading = false;
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /** Shows what the member already gave and keeps the lists for the drawer. */
    private void showPrefill(HoroscopeGenerationModel.VALUE value) {
        // A non-numeric year, month, day, hour or minute throws here. The catch in onReceiveResult
        // then leaves the remaining fields unfilled.
        if (value.DOB != null && value.DOB.USER_SELECTED != null && value.DOB.USER_SELECTED.YEARS != null) {
            birthYear = Integer.parseInt(value.DOB.USER_SELECTED.YEARS);
            birthMonth = Integer.parseInt(value.DOB.USER_SELECTED.MONTHS);
            birthDay = Integer.parseInt(value.DOB.USER_SELECTED.DAYS);
            binding.dobEditText.setText(birthDay + " " + monthName(birthMonth) + " " + birthYear);
        }
        if (value.TIME != null && value.TIME.USER_SELECTED != null && value.TIME.USER_SELECTED.HOURS != null) {
            birthHour = Integer.parseInt(value.TIME.USER_SELECTED.HOURS);
            birthMinute = Integer.parseInt(value.TIME.USER_SELECTED.MINS);
            birthSession = "PM".equalsIgnoreCase(value.TIME.USER_SELECTED.MERIDIEM) ? 1 : 0;
            // For example, 6, 5 and session 1 give "06:05 PM".
            binding.tobEditText.setText(String.format(Locale.ENGLISH, "%02d:%02d %s", birthHour, birthMinute, birthSession == 0 ? "AM" : "PM"));
        }
        if (value.COUNTRY != null && value.COUNTRY.USER_SELECTED != null) {
            Constants.regCountryKey = value.COUNTRY.USER_SELECTED.KEY;
            Constants.regCountry = value.COUNTRY.USER_SELECTED.VALUE;
            binding.cobEditText.setText(Constants.regCountry);
        }
        if (value.STATE != null && value.STATE.USER_SELECTED != null) {
            Constants.regStateKey = value.STATE.USER_SELECTED.KEY;
            Constants.regState = value.STATE.USER_SELECTED.VALUE;
            binding.sobEditText.setText(Constants.regState);
        }
        // Only the first city is used, and regCityKey is not set.
        if (value.CITY != null && value.CITY.USER_SELECTED != null && !value.CITY.USER_SELECTED.isEmpty()) {
            Constants.regCity = value.CITY.USER_SELECTED.get(0);
            binding.ctobEditText.setText(Constants.regCity);
        }
        // Each list is keyed by position, for example ["A", "B"] → {"0": "A", "1": "B"}. A missing
        // list gives an empty object.
        chartStyleOptions = options(value.CHART);
        languageOptions = options(value.LANGUAGE);
        timeCorrectionOptions = options(value.TIMECORRECTION);
        if (value.CHART != null && value.CHART.USER_SELECTED != null) {
            Constants.horoChartStyleKey = value.CHART.USER_SELECTED.KEY;
            Constants.horoChartStyleValue = value.CHART.USER_SELECTED.VALUE;
            binding.chartEditText.setText(Constants.horoChartStyleValue);
        }
    }

    private static JSONObject options(HoroscopeGenerationModel.OPTIONS options) {
        JSONObject byPosition = new JSONObject();
        List<String> listing = options == null || options.LISTING == null ? new ArrayList<>() : options.LISTING;
        try {
            for (int i = 0; i < listing.size(); i++) {
                byPosition.put(String.valueOf(i), listing.get(i));
            }
        } catch (JSONException e) {
            e.getMessage();
        }
        return byPosition;
    }

    @Override
    public void onReceiveError(int requestCode, String error) {
        CommonUtilities.getInstance().cancelProgressDialog(this);
        binding.progressBar.setVisibility(View.GONE);
        // Clearing the flag here means the next successful answer is not taken as an upload.
        uploading = false;
        CommonUtilities.getInstance().displayToastMessage(getString(R.string.network_msg), this);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            setMenuStatus(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the static lists stops a later screen from showing this prefill's options
        // before its own prefill answers.
        chartStyleOptions = new JSONObject();
        languageOptions = new JSONObject();
        timeCorrectionOptions = new JSONObject();
    }
}
