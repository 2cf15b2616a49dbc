package com.brinora.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.parser.BranchList;
import com.brinora.ui.activities.BranchMap;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import androidx.fragment.app.Fragment;

/**
 * Shows either a contact web page or a list of branches near the device's last known position. The
 * list comes from request 2030, whose answer arrives in onReceiveResult through the
 * ApiRequestListener callback.
 */
@SuppressLint("NewApi")
public class BranchLocatorFragment extends Fragment implements ApiRequestListener {

    /**
     * Reassigned for every parsed branch, so after parsing it refers to the last BranchList built;
     * the list itself holds them all.
     */
    private BranchList branchList = null;
    private ProgressBar progressBranch = null;
    /**
     * Retry panel, shown when the network check fails; tapping it hides itself and tries the
     * request again.
     */
    private RelativeLayout connection_timeout_id = null;
    /**
     * Together with longitude, the pair 0,0 stands for "no fix": onCreateView resets both to 0,
     * and onReceiveResult then shows the contact page instead of the list.
     */
    private double latitude = 0;
    private double longitude = 0;
    private View layBranchList = null;
    /**
     * Contact page view, toggled opposite to layBranchList so that only one of the two is visible
     * after a response or the CallUs path.
     */
    private WebView WebviewBranch = null;
    private ListView lvBranchList = null;
    /**
     * Backing data for BranchListAdapter, which reads this field directly. Tapping a row also
     * passes it to BranchMap as a serializable extra.
     */
    private ArrayList<BranchList> branchArrayList = new ArrayList<BranchList>();

    /**
     * Built once when the fragment is instantiated, from base URL key 1000.
     */
    private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(1000));
    /**
     * Listener handed to every enqueued call, so results come back to onReceiveResult here.
     */
    private ApiRequestListener mListener = this;
    /**
     * Each call enqueued by fillBranchList is appended here.
     */
    private List<Call> mCallList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays null and is returned as null if a Resources.NotFoundException interrupts the setup
        // before inflation finishes.
        View view = null;
        try{
            latitude = 0;
            longitude = 0;
            // Created with the activity only to reach LocationManager; it is used as a plain
            // object and not started as a system service.
            AppLocationService mLocationService = new AppLocationService(getActivity());
            view = inflater.inflate(R.layout.fragment_branch_locator, container, false);
            connection_timeout_id = (RelativeLayout) view.findViewById(R.id.connection_timeout_id);
            progressBranch = (ProgressBar) view.findViewById(R.id.progressBranch);
            layBranchList = view.findViewById(R.id.layBranchList);
            WebviewBranch = (WebView) view.findViewById(R.id.WebviewBranch);
            lvBranchList = (ListView) view.findViewById(R.id.lvBranchList);
            TextView tvHead = (TextView) view.findViewById(R.id.tvHead);

            // An intent extra CallFrom equal to CallUs, ignoring case, skips location and network
            // work and goes straight to the contact page. The null check comes before
            // equalsIgnoreCase so that a missing extra does not throw.
            if (getActivity().getIntent().getStringExtra("CallFrom") != null && getActivity().getIntent().getStringExtra("CallFrom").equalsIgnoreCase("CallUs")){
                layBranchList.setVisibility(View.GONE);
                WebviewBranch.setVisibility(View.VISIBLE);
                WebviewBranch.setWebViewClient(new myWebClient());
                WebviewBranch.getSettings().setJavaScriptEnabled(true);
                WebviewBranch.getSettings().setUseWideViewPort(true);
                WebviewBranch.loadUrl(Constants.CONTACT_US_URL);
                progressBranch.setVisibility(View.GONE);
            }else{

                connection_timeout_id.setVisibility(View.GONE);

                tvHead.setText(CommonUtilities.getInstance().setFromHtml("<p>" + "Discover <b> 190+ branches </b> across India, <BR> Largest Network of its kind" + "</BR></p>"));

                // This registers for updates on every enabled provider. It returns the most
                // accurate last known fix, or null, in which case the coordinates stay 0,0, as
                // they do without the location permission.
                Location location = null;
                try {
                    location = mLocationService.getLocation();
                } catch (SecurityException e) {
                    e.getMessage();
                }

                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                }

                // Retry repeats the initial network check. On failure the panel and toast come
                // back and the progress bar goes INVISIBLE rather than GONE, keeping its space in
                // the layout.
                connection_timeout_id.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramAnonymousView) {

                        connection_timeout_id.setVisibility(View.GONE);
                        progressBranch.setVisibility(View.VISIBLE);

                        if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                            fillBranchList();

                        } else {
                            connection_timeout_id.setVisibility(View.VISIBLE);
                            progressBranch.setVisibility(View.INVISIBLE);
                            CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                        }

                    }
                });

                // Initial fetch, done only after latitude and longitude are set, because
                // fillBranchList reads them.
                if (CommonUtilities.getInstance().isNetAvailable(getActivity())) {
                    fillBranchList();
                } else {
                    connection_timeout_id.setVisibility(View.VISIBLE);
                    progressBranch.setVisibility(View.INVISIBLE);
                    CommonUtilities.getInstance().displayToastMessage(getActivity().getResources().getString(R.string.network_msg), getActivity());
                }

            }

        }catch (Resources.NotFoundException e){
            e.getMessage();
        }
        return view;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void fillBranchList() {

        // Stays visible until onReceiveResult hides it in its finally block.
        progressBranch.setVisibility(View.VISIBLE);

        List<String> parametersList = new ArrayList<>();
        // Sent as text, latitude first and longitude second. Without a fix both become "0.0",
        // because concatenating a double 0 with "" gives "0.0".
        parametersList.add(latitude + "");
        parametersList.add(longitude + "");

        // The id 2030 picks both the URL and the parameter layout, and it tags the callback so
        // that onReceiveResult can recognise the answer.
        Call<String> callBranchList = RetroApiCall.getStringData(UrlGenerator.getRetrofitRequestUrlForPost(2030), WebServiceUrlParameters.getInstance().getRetroFitParameters(parametersList, 2030));
        mCallList.add(callBranchList);
        RetrofitConnect.getInstance().AddToEnqueue(callBranchList,mListener, 2030);
    }

    @Override
    public void onReceiveResult(int reqId, Response response) {
        // Answers with any other request id are ignored.
        if (reqId == 2030) {
            try {

                JSONObject mainJson = null;
                String result = (String) response.body();
                progressBranch.setVisibility(View.GONE);

                // A null or empty body leaves mainJson null, which leads to the contact page in
                // the else branch. A body that is not JSON throws, is caught below, and leaves the
                // views as they were.
                if (result != null && !result.isEmpty())
                    mainJson = new JSONObject(result);

                if (mainJson != null) {

                    // The raw text is checked for the ExceptionBlock marker before any field is
                    // read. When it is found, a timeout toast is shown and the method returns with
                    // the list untouched.
                    if (result.contains("ExceptionBlock")) {
                        String[] str = result.split("~");
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
                        if (!str[1].isEmpty()) {
                        }
                        return;
                    }

                    // No location known or a country list returned: show the contact page instead
                    if ((latitude == 0 && longitude == 0) || mainJson.has("COUNTRYLIST")){
                        layBranchList.setVisibility(View.GONE);
                        WebviewBranch.setVisibility(View.VISIBLE);
                        WebviewBranch.setWebViewClient(new myWebClient());
                        WebviewBranch.getSettings().setJavaScriptEnabled(true);
                        WebviewBranch.getSettings().setUseWideViewPort(true);
                        WebviewBranch.loadUrl(Constants.CONTACT_US_URL);
                    }else{

                        // Only a RESPONSECODE of "1" fills the list; other codes leave both views
                        // unchanged. A missing key throws JSONException, which is caught below.
                        if (mainJson.getString("RESPONSECODE").equalsIgnoreCase("1")) {

                            layBranchList.setVisibility(View.VISIBLE);
                            WebviewBranch.setVisibility(View.GONE);
                            JSONObject jsonOfficeDet = mainJson.getJSONObject("OFFICEDET");
                            JSONArray jsonOfficeIdArray = jsonOfficeDet.getJSONArray("OFFICEID");

                            // branchArrayList is cleared first, so each successful response
                            // replaces the branches already held.
                            branchArrayList.clear();
                            // Each entry of OFFICEDET.OFFICEID becomes one BranchList. A missing
                            // key in any entry throws and stops the loop before the adapter is
                            // replaced, so the ListView keeps its old adapter.
                            for (int i = 0; jsonOfficeIdArray.length() > i; i++) {

                                JSONObject jsonOfficeIdObj = jsonOfficeIdArray.getJSONObject(i);
                                List<String> PhoneArray = new ArrayList<>();
                                List<String> TagArray = new ArrayList<>();

                                branchList = new BranchList();

                                branchList.setCountry(jsonOfficeIdObj.getString("COUNTRY"));
                                branchList.setState(jsonOfficeIdObj.getString("STATE"));
                                branchList.setCity(jsonOfficeIdObj.getString("CITY"));
                                branchList.setLocality(jsonOfficeIdObj.getString("LOCALITY"));
                                branchList.setLatitude(jsonOfficeIdObj.getString("LATITUDE"));
                                branchList.setLongitude(jsonOfficeIdObj.getString("LONGITUDE"));
                                branchList.setAddress(jsonOfficeIdObj.getString("ADDRESS"));
                                branchList.setEmail(jsonOfficeIdObj.getString("CONTACTEMAIL"));

                                JSONArray ContactNoArray = jsonOfficeIdObj.getJSONArray("CONTACTNO");
                                for (int j = 0; ContactNoArray.length() > j; j++) {

                                    JSONObject jsonContactNoObj = ContactNoArray.getJSONObject(j);
                                    PhoneArray.add(jsonContactNoObj.getString("PHONE"));
                                    TagArray.add(jsonContactNoObj.getString("TAG"));
                                }
                                // Each list is flattened by stripping the brackets from
                                // List.toString. For example, phones [111, 222] become "111, 222",
                                // and an empty CONTACTNO gives "". Tags and phones are added in
                                // the same order, so the nth tag matches the nth phone.
                                branchList.setTag((TagArray.toString().replace("[", "").replace("]", "").trim()));
                                branchList.setPhoneNo(PhoneArray.toString().replace("[", "").replace("]", "").trim());
                                branchArrayList.add(branchList);
                            }


                            // A new adapter is created for each successful response. It reads
                            // branchArrayList at draw time, so it shows the list just rebuilt.
                            BranchListAdapter mAdapter = new BranchListAdapter(getActivity());
                            lvBranchList.setAdapter(mAdapter);

                        }
                    }

                } else {
                    layBranchList.setVisibility(View.GONE);
                    WebviewBranch.setVisibility(View.VISIBLE);
                    WebviewBranch.setWebViewClient(new myWebClient());
                    WebviewBranch.getSettings().setJavaScriptEnabled(true);
                    WebviewBranch.getSettings().setUseWideViewPort(true);
                    WebviewBranch.loadUrl(Constants.CONTACT_US_URL);
                }

            }catch (Exception e) {
                // Any parsing or view error is only logged. The finally block still hides the
                // progress bar on every path, including the early return.
                e.printStackTrace();
            } finally {
                progressBranch.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onReceiveError(int serviceId, String errorMsg) {
    }

    // Get the user's most accurate last known latitude and longitude
    public static class AppLocationService extends Service implements
            LocationListener {
        /**
         * Set only by the Context constructor, and only if getSystemService does not throw.
         */
        protected LocationManager locationManager;
        Location location;

        // The minimum distance to change Updates in meters
        private static final long MIN_DISTANCE_FOR_UPDATE = 10; // 10 meters

        // The minimum time between updates in milliseconds
        private static final long MIN_TIME_FOR_UPDATE = 1000 * 60 * 2; // 2 minute

        /** For the system, which creates the service from its manifest entry. */
        public AppLocationService() {
        }

        public AppLocationService(Context context) {
            try {
                locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
            }catch(Exception e){
                e.getMessage();
            }
        }

        /**
         * A smaller getAccuracy value means a tighter fix. For example, a GPS fix at 20 m beats a
         * network fix at 500 m, whichever provider is visited first. Fixes with no accuracy report
         * 0 and so win any comparison.
         */
        public Location getLocation() {
            Location finalLocation=null;
            for(String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates( provider, MIN_TIME_FOR_UPDATE, MIN_DISTANCE_FOR_UPDATE,this);
                Location newLocation = locationManager.getLastKnownLocation(provider);
                if(newLocation !=null && (finalLocation==null || newLocation.getAccuracy() < finalLocation.getAccuracy())) {
                    finalLocation = newLocation;
                }
            }
            if(finalLocation==null)
                return null;
            else
                return finalLocation;
        }

        /**
         * These callbacks do nothing, so updates delivered after registration are never used; only
         * the last known fixes read in getLocation count.
         */
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * Returning null means clients cannot bind to this service.
         */
        @Override
        public IBinder onBind(Intent arg0) {
            return null;
        }

    }

    /**
     * An inner class, so it reads the fragment's branchArrayList and can start activities through
     * the fragment.
     */
    public class BranchListAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater mInflater;
        private Typeface typeFace;

        public BranchListAdapter(Context context) {
            this.context = context;
            // The inflater comes from the fragment's own context, while the constructor argument
            // is kept only for building the map intent.
            mInflater = LayoutInflater.from(getContext());
            // The font is loaded from assets each time an adapter is built, which happens on each
            // successful response.
            typeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Light.otf");
        }

        @Override
        public int getCount() {
            return branchArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return branchArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is inflated, styled once, and stores its holder in its tag. Recycled rows
         * reuse that holder, so the typefaces carry over and only the text and click listener are
         * set again.
         */
        @SuppressLint("ViewHolder")
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View rowView = convertView;
            ViewHolder holderView = null;
            try {
                if (rowView != null) {
                    holderView = (ViewHolder) rowView.getTag();
                } else {
                    rowView = mInflater.inflate(R.layout.fragment_branchlist_row, parent, false);
                    holderView = new ViewHolder();
                    holderView.tvAddress = (TextView) rowView.findViewById(R.id.tvAddress);
                    holderView.tvPhoneNo = (TextView) rowView.findViewById(R.id.tvPhoneNo);
                    holderView.tvShowMap = (TextView) rowView.findViewById(R.id.tvShowMap);
                    holderView.layShowMap = (LinearLayout) rowView.findViewById(R.id.layShowMap);


                    holderView.tvAddress.setTypeface(typeFace,Typeface.BOLD);
                    holderView.tvPhoneNo.setTypeface(typeFace,Typeface.BOLD);
                    holderView.tvShowMap.setTypeface(typeFace);

                    rowView.setTag(holderView);
                }

                holderView.tvAddress.setText(branchArrayList.get(position).getAddress());
                holderView.tvPhoneNo.setText(branchArrayList.get(position).getPhoneNo());

                // The listener is replaced on every bind, so a recycled row opens the branch at
                // its current position rather than its old one.
                holderView.tvShowMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(context, BranchMap.class);
                        Bundle data = new Bundle();
                        data.putSerializable("BranchArrayList", branchArrayList);
                        // BranchMap receives the whole list plus this index, so it can pick out
                        // the tapped branch.
                        data.putInt("BranchPos", position);
                        i.putExtras(data);
                        startActivity(i);
                    }
                });


            } catch (Exception e) {
                // If binding fails, the exception is swallowed and the row is returned as far as
                // it got.
                e.getMessage();
            }
            return rowView;
        }


        public class ViewHolder {
            TextView tvAddress;
            TextView tvPhoneNo;
            TextView tvShowMap;
            LinearLayout layShowMap;
        }

    }

    /**
     * Hides the fragment's progress bar when a page finishes, and routes links tapped inside the
     * contact page.
     */
    public class myWebClient extends WebViewClient{
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBranch.setVisibility(View.GONE);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * tel: links open the dialer, and http and https links load in this same WebView with the
         * progress bar shown. Returning true for every URL stops the WebView from handling
         * anything itself, so links with other schemes do nothing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no app on the device can handle the dial intent.
                    CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.common_error_msg), getActivity());
                }
            } else if ((url.startsWith("http:")) || (url.startsWith("https:"))) {
                progressBranch.setVisibility(view.VISIBLE);
                view.loadUrl(url);
            }
            return true;

        }

    }

}
