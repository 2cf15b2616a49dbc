/*
 * Builds the screen where a user enters birth date, time, place and chart style and asks the
 * server to generate a horoscope, or picks a horoscope image from the gallery to upload. On start
 * it sends a prefill request (type 2037), and its result fills either fixed date labels or date
 * spinners, plus the time spinners, place labels and chart list, then shows the form. Place and
 * chart choices open a right-side drawer holding HoroscopeRightMenu or
 * CommonRefineSearch_Fragment, which call back into onItemSelect; the chosen keys are read from
 * Constants fields. Generate validates the form and posts a JSON body as type 2043, while an
 * upload builds a multipart request on the shared RetrofitConnect instance. The
 * userSelectAvailable flag, set by the prefill result, decides which date views validation and the
 * request read.
 */
package com.brinora.ui.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brinora.R;
import com.brinora.utils.Constants;
import com.brinora.data.api.ApiServices;
import com.brinora.data.api.RetrofitConnect;
import com.brinora.data.model.CommonParser;
import com.brinora.data.model.HoroscopeGenerationModel;
import com.brinora.data.model.HoroscopeModel;
import com.brinora.database.SharedPreferenceData;
import com.brinora.helpers.ImageFilePath;
import com.brinora.ui.fragments.CommonRefineSearch_Fragment;
import com.brinora.ui.fragments.HoroscopeRightMenu;
import com.brinora.ui.interfaces.ApiRequestListener;
import com.brinora.utils.CommonUtilities;
import com.brinora.utils.GAAnalyticsOperations;
import com.brinora.utils.PermissionsHelper;
import com.brinora.utils.UrlGenerator;
import com.brinora.utils.WebServiceUrlParameters;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.cx;
import unnamed.de;
import unnamed.hx;

public class HoroscopeGeneration extends BaseScreenActivity implements View.OnClickListener, CommonRefineSearch_Fragment.CommonRefineSearchFragmentListener, HoroscopeRightMenu.HoroscopeRightMenuFragmentListener, ApiRequestListener
{
	private TextView tvBirthDay, tvBirthMonth, tvBirthYear, tvCountry, tvState, tvCity, tvChartStyle;
	private Spinner spinHour, spinMin, spinMeridiem, spinMonth, spinDate, spinYear;
	private View layUserDOB, laySpinDOB, connection_timeout_id, layHoroscope;

	private ProgressBar pbHoroscope = null;

	private boolean userSelectAvailable = false;			//To check whether DOB given by user exists
	private boolean horoGeneratedFlag = false;			//To recheck horo generated
	private FrameLayout editprofile_right_sliding_frameLayout;
	private DrawerLayout mDrawerLayout;
	private cx mFragmentManager;
	private de mFragmentTransaction;

	/**
	 * Built once when the field is initialized, from base-URL code 20051; the prefill, generate
	 * and upload requests all go through this one service.
	 */
	private ApiServices RetroApiCall = RetrofitConnect.getInstance().retrofit(UrlGenerator.getRetrofitBaseUrl(20051));
	/**
	 * Pointing the listener at the activity routes prefill and generate results to
	 * onReceiveResult, where they are told apart by request type.
	 */
	private ApiRequestListener mListener = this;
	/**
	 * Each enqueued call (prefill, generate, upload) is appended here.
	 */
	private List<Call> mCallList = new ArrayList<>();
	/**
	 * A single dialog field shared by generate and upload; each request replaces it and the
	 * matching result or error handler dismisses it. It stays null until the first request.
	 */
	private ProgressDialog progress = null;

	/**
	 * Holds the chart-style listing from the prefill response, keyed by index as a string. It is
	 * public static so it can be reached without an instance, and onDestroy clears it.
	 */
	public static JSONObject jsonChartResult;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// All view setup is inside one try, so an exception part-way leaves later views unbound
		// and unlistened, with no message shown.
		try
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.horoscope_generation);
			horoGeneratedFlag = false;
			userSelectAvailable = false;

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			hx ab = getSupportActionBar();
			ab.a(true);
			ab.a(getResources().getString(R.string.title_generate_horoscope));

			View layHoroTextContent = findViewById(R.id.layHoroTextContent);
			View tvAstroHorotext = findViewById(R.id.tvAstroHorotext);
			View layHoroUpload = findViewById(R.id.layHoroUpload);

			// When CallFrom is "1", the text content and upload section are hidden and only the
			// astro text shows. Any other value, including a missing extra, only hides the astro
			// text. A null extra cannot throw because the literal is the receiver of
			// equalsIgnoreCase.
			String callFrom = getIntent().getStringExtra("CallFrom");
			if ("1".equalsIgnoreCase(callFrom))
			{
				layHoroTextContent.setVisibility(View.GONE);
				layHoroUpload.setVisibility(View.GONE);
				tvAstroHorotext.setVisibility(View.VISIBLE);
			} else
			{
				tvAstroHorotext.setVisibility(View.GONE);
			}

			editprofile_right_sliding_frameLayout = (FrameLayout) findViewById(R.id.editprofile_right_sliding_frameLayout);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.editprofile_drawer_layout);
			mDrawerLayout.a(1, editprofile_right_sliding_frameLayout);

			pbHoroscope = (ProgressBar) findViewById(R.id.pbHoroscope);
			layHoroscope = findViewById(R.id.layHoroscope);

			tvBirthDay = (TextView) findViewById(R.id.tvBirthDay);
			tvBirthMonth = (TextView) findViewById(R.id.tvBirthMonth);
			tvBirthYear = (TextView) findViewById(R.id.tvBirthYear);

			tvCountry = (TextView) findViewById(R.id.tvCountry);
			tvState = (TextView) findViewById(R.id.tvState);
			tvCity = (TextView) findViewById(R.id.tvCity);

			tvChartStyle = (TextView) findViewById(R.id.tvChartStyle);
			spinHour = (Spinner) findViewById(R.id.spinHour);
			spinMin = (Spinner) findViewById(R.id.spinMin);
			spinMeridiem = (Spinner) findViewById(R.id.spinMeridiem);

			spinMonth = (Spinner) findViewById(R.id.spinMonth);
			spinDate = (Spinner) findViewById(R.id.spinDate);
			spinYear = (Spinner) findViewById(R.id.spinYear);
			layUserDOB = findViewById(R.id.layUserDOB);
			laySpinDOB = findViewById(R.id.laySpinDOB);

			Button btnGenerate = (Button) findViewById(R.id.btnGenerateHoroscope);
			Button btnUpload = (Button) findViewById(R.id.btnUpload);
			ImageView ivDobHelp = (ImageView) findViewById(R.id.ivDobHelp);
			TextView horoUpLmt = (TextView) findViewById(R.id.horoUpLmt);

			// The timeout view is looked up inside the connection frame and also acts as a retry
			// button (see onClick).
			connection_timeout_id = ((FrameLayout) findViewById(R.id.layFrameConnection)).findViewById(R.id.connection_timeout_id);

			tvCountry.setOnClickListener(this);
			tvState.setOnClickListener(this);
			tvCity.setOnClickListener(this);
			tvChartStyle.setOnClickListener(this);
			connection_timeout_id.setOnClickListener(this);
			btnGenerate.setOnClickListener(this);
			btnUpload.setOnClickListener(this);
			ivDobHelp.setOnClickListener(this);

			//Get UploadLimt from sharedPrefernce and set in horoUpLmt
			String upLimit = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "HOROSCOPE_PHOTO_MAX");
			// The stored limit is a byte count as text. When present, the label shows it converted
			// to MB. A missing or blank value falls back to the plain file-type hint.
			if (upLimit != null && !upLimit.trim().isEmpty())
				upLimit = getResources().getString(R.string.horo_up_limit) + "(max. size " + CommonUtilities.getInstance().convertBytesToMB(upLimit) + "MB)";
			else
				upLimit = "" + getResources().getString(R.string.horo_upld_type);
			horoUpLmt.setText(upLimit);

			// INVISIBLE keeps the form's space in the layout while it is hidden and the progress
			// bar shows until the prefill result arrives.
			layHoroscope.setVisibility(View.INVISIBLE);
			pbHoroscope.setVisibility(View.VISIBLE);
			showDefaultHoroscopeData();
		} catch (Exception e)
		{
			e.getMessage();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the static chart listing so the prefill data does not outlive this screen.
		if (jsonChartResult != null)
			jsonChartResult = null;
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		// Every click, including the help icon, is blocked by this network check before the switch
		// runs.
		if (!CommonUtilities.getInstance().isNetAvailable(this))
		{
			CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
			return;
		}
		switch (id)
		{
			case R.id.tvCountry:
				onClickItem(1);
				break;

			case R.id.tvState:
				// A selection is detected by comparing the label with its placeholder text. State
				// needs a chosen country, so break leaves the switch without opening the menu.
				if (tvCountry.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_country)))
				{
					Toast.makeText(this, "Select a valid country", Toast.LENGTH_SHORT).show();
					break;
				}
				onClickItem(2);
				break;

			case R.id.tvCity:
				// City needs both country and state chosen. Country is checked first, so only one
				// toast shows.
				if (tvCountry.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_country)))
				{
					Toast.makeText(this, "Select a valid country", Toast.LENGTH_SHORT).show();
					break;
				} else if (tvState.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_state)))
				{
					Toast.makeText(this, "Select a valid state", Toast.LENGTH_SHORT).show();
					break;
				}
				onClickItem(3);
				break;

			case R.id.tvChartStyle:
				onClickItem(4);
				break;

			case R.id.btnGenerateHoroscope:
				if (CommonUtilities.getInstance().isNetAvailable(this))
				{
					horoGenerateValidation();
				} else
					CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
				break;

			case R.id.connection_timeout_id:
				// Retry hides the timeout view, shows progress and requests the prefill again. If
				// still offline it restores the timeout state so the user can tap again.
				connection_timeout_id.setVisibility(View.GONE);
				layHoroscope.setVisibility(View.INVISIBLE);
				pbHoroscope.setVisibility(View.VISIBLE);
				if (CommonUtilities.getInstance().isNetAvailable(this))
				{
					showDefaultHoroscopeData();
				} else
				{
					connection_timeout_id.setVisibility(View.VISIBLE);
					pbHoroscope.setVisibility(View.INVISIBLE);
					layHoroscope.setVisibility(View.INVISIBLE);
					CommonUtilities.getInstance().displayToastMessage(getResources().getString(R.string.network_msg), this);
				}
				break;

			case R.id.ivDobHelp:
				GAAnalyticsOperations.getInstance().sendAnalyticsEvent(HoroscopeGeneration.this, getResources().getString(R.string.category_editprofile), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Horo_dob_help), 1);
				GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Horo_dob_help), this);
				showCustomPopup(true, false);
				break;

			case R.id.btnUpload:
				GAAnalyticsOperations.getInstance().sendAnalyticsEvent(HoroscopeGeneration.this, getResources().getString(R.string.category_editprofile), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Horo_Upload), 1);
				GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Horo_Upload), this);

				// Read-storage permission is requested first. The callback checks the grant
				// directly rather than the results map, and on a grant opens the image picker with
				// request code 2, which onActivityResult matches.
				String permissions[] = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE};
				PermissionsHelper.getInstance().requestPermissions(HoroscopeGeneration.this, permissions, new PermissionsHelper.PermissionCallback() {
					@Override
					public void onResponseReceived(HashMap<String, PermissionsHelper.PermissionGrant> permissionResults) {
						if (PermissionsHelper.getInstance().isPermissionGranted(HoroscopeGeneration.this, Manifest.permission.READ_EXTERNAL_STORAGE))
						{
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(Intent.createChooser(intent, "Complete action using"), 2);
						}
						else
						{
							PermissionsHelper.getInstance().showPermissionSettings(HoroscopeGeneration.this, permissionResults);
						}
					}
				});
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		String callFrom = getIntent().getStringExtra("CallFrom");
		// The CallFrom value picks the exit path. "commHistory" returns with result -1 (RESULT_OK)
		// and the launching intent. "Notify" opens HomeScreenActivity either fresh when
		// Constants.home is null, or with the task cleared and Constants.alllistdata reset
		// otherwise. The drawer check below runs after any of these branches.
		if (callFrom != null && callFrom.equalsIgnoreCase("commHistory"))
		{
			setResult(-1, getIntent());
			finish();
		} else if (callFrom != null && callFrom.equalsIgnoreCase("Notify") && Constants.home == null)
		{
			finish();
			Intent intent = new Intent(getApplicationContext(), HomeScreenActivity.class);
			startActivity(intent);
		} else if (callFrom != null && callFrom.equalsIgnoreCase("Notify") && Constants.home != null)
		{
			Constants.alllistdata = null;
			Intent intent = new Intent(this, HomeScreenActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivityForResult(intent, 200);
			finish();
		}
		if (DrawerLayout.b(editprofile_right_sliding_frameLayout))
		{
			mDrawerLayout.b_5(editprofile_right_sliding_frameLayout);
		} else
			finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Respond to the action bar's Up/Home button
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	//	Bind data to the spinner, with the given hint as first item
	private void fillSpinnerArrarys(final Spinner spin, final String item, final List<String> data)
	{
		try
		{
			ArrayList<String> spinList = new ArrayList<>();
			spinList.add(item);
			for (int i = 0; i < data.size(); i++)
			{
				spinList.add(data.get(i));
			}

			ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinList);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spin.setAdapter(dataAdapter);
		} catch (Exception e)
		{
			e.getMessage();
		}
	}

	//	Method to generate horoscope
	private void generateHoroscope()
	{
		try
		{
			// The dialog cannot be cancelled, so it stays up until onReceiveResult case 2043 or
			// onReceiveError dismisses it.
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
			progress.setIndeterminate(true);
			progress.setMessage("Processing...");
			progress.show();
			JSONObject jsonRoot = new JSONObject();
			// The list holds matri id, community id and then the JSON body in that order. It is
			// passed together with parameter code 2043.
			ArrayList<String> headertagsList = new ArrayList<>();
			headertagsList.add(Constants.MATRIID);
			headertagsList.add(Constants.COMMUNITYID);
			// With fixed date labels, the month label is turned into a two-digit number, so "Mar"
			// becomes "03". With spinners, the selected text is sent as it is. In both branches,
			// country and state are sent as the keys held in Constants, while city is sent as its
			// display text.
			if (userSelectAvailable)
			{
				jsonRoot.put("month", getMonthNumbers(tvBirthMonth.getText().toString().trim()));
				jsonRoot.put("date", tvBirthDay.getText().toString().trim());
				jsonRoot.put("year", tvBirthYear.getText().toString().trim());
				jsonRoot.put("hours", spinHour.getSelectedItem().toString());
				jsonRoot.put("mins", spinMin.getSelectedItem().toString());
				jsonRoot.put("meridiem", spinMeridiem.getSelectedItem().toString());
				jsonRoot.put("country", Constants.regCountryKey);
				jsonRoot.put("state", Constants.regStateKey);
				jsonRoot.put("city", tvCity.getText().toString().trim());
			} else
			{
				jsonRoot.put("month", spinMonth.getSelectedItem().toString().trim());
				jsonRoot.put("date", spinDate.getSelectedItem().toString().trim());
				jsonRoot.put("year", spinYear.getSelectedItem().toString().trim());
				jsonRoot.put("hours", spinHour.getSelectedItem().toString());
				jsonRoot.put("mins", spinMin.getSelectedItem().toString());
				jsonRoot.put("meridiem", spinMeridiem.getSelectedItem().toString());
				jsonRoot.put("country", Constants.regCountryKey);
				jsonRoot.put("state", Constants.regStateKey);
				jsonRoot.put("city", tvCity.getText().toString().trim());
			}
			// The chart key comes from Constants, set by the prefill or by the right menu's
			// selection.
			jsonRoot.put("chartStyle", Constants.horoChartStyleKey);
			headertagsList.add(jsonRoot.toString());

			Call<HoroscopeModel> call = RetroApiCall.doGenerateHoroscope(UrlGenerator.getRetrofitRequestUrlForPost(2043), WebServiceUrlParameters.getInstance().getRetroFitParameters(headertagsList, 2043));
			mCallList.add(call);
			RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 2043);
		} catch (Resources.NotFoundException | JSONException e)
		{
		}
	}

	//	Method to generate horoscope validation
	private void horoGenerateValidation()
	{
		try
		{
			// Checks run in a fixed order: date (only when spinners are shown), then hour, minute,
			// meridiem, country, state, city and chart style. The first failure shows a toast and
			// returns without sending anything.
			if(userSelectAvailable == false)
			{
				if (spinMonth.getSelectedItem().toString().equalsIgnoreCase("Month"))
				{
					Toast.makeText(HoroscopeGeneration.this, "Please select the month of birth", Toast.LENGTH_SHORT).show();
					return;
				} else if (spinDate.getSelectedItem().toString().equalsIgnoreCase("Date"))
				{
					Toast.makeText(HoroscopeGeneration.this, "Please select the date of birth", Toast.LENGTH_SHORT).show();
					return;
				} else if (spinYear.getSelectedItem().toString().equalsIgnoreCase("Year"))
				{
					Toast.makeText(HoroscopeGeneration.this, "Please select the year of birth", Toast.LENGTH_SHORT).show();
					return;
				} else
				{
					// The minimum age depends on the gender code: "1" needs 21 and "2" needs 18.
					// Any other code skips the age check.
					if (Constants.USER_GENDER.equals("1"))
					{
						int age = getAgeDifference(spinYear.getSelectedItem().toString(), spinMonth.getSelectedItem().toString(), spinDate.getSelectedItem().toString());
						if (age < 21)
						{
							Toast.makeText(HoroscopeGeneration.this, "The minimum allowed age is 21", Toast.LENGTH_SHORT).show();
							return;
						}
					} else if (Constants.USER_GENDER.equals("2"))
					{
						int age = getAgeDifference(spinYear.getSelectedItem().toString(), spinMonth.getSelectedItem().toString(), spinDate.getSelectedItem().toString());
						if (age < 18)
						{
							Toast.makeText(HoroscopeGeneration.this, "The minimum allowed age is 18", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
			}
			// Each time field still showing its hint text counts as not selected.
			if (spinHour.getSelectedItem().toString().equalsIgnoreCase("Hours"))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the hour of birth", Toast.LENGTH_SHORT).show();
				return;
			} else if (spinMin.getSelectedItem().toString().equalsIgnoreCase("Min"))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the minutes", Toast.LENGTH_SHORT).show();
				return;
			} else if (spinMeridiem.getSelectedItem().toString().equalsIgnoreCase("Meridiem"))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select AM/PM", Toast.LENGTH_SHORT).show();
				return;
			} else if (tvCountry.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_country)))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the Country of birth", Toast.LENGTH_SHORT).show();
				return;
			} else if (tvState.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_state)))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the State of birth", Toast.LENGTH_SHORT).show();
				return;
			} else if (tvCity.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_city)))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the City of birth", Toast.LENGTH_SHORT).show();
				return;
			} else if (tvChartStyle.getText().toString().equalsIgnoreCase(getResources().getString(R.string.horo_select_chartstyle)))
			{
				Toast.makeText(HoroscopeGeneration.this, "Please select the Chart Style", Toast.LENGTH_SHORT).show();
				return;
			} else
			{
				// The analytics event and screen data are sent only after every check passes, just
				// before the request.
				GAAnalyticsOperations.getInstance().sendAnalyticsEvent(HoroscopeGeneration.this, getResources().getString(R.string.category_editprofile), getResources().getString(R.string.action_click), getResources().getString(R.string.label_Horo_Generate), 1);
				GAAnalyticsOperations.getInstance().sendScreenData(getResources().getString(R.string.label_Horo_Generate), this);
				generateHoroscope();
			}

		} catch (Exception e)
		{
			e.getMessage();
		}
	}

	//	Method to get user age from year, month, day
	private int getAgeDifference(String birthYear, String birthMonth, String birthDay)
	{
		int ageDiff = 0;
		try
		{
			GregorianCalendar cal = new GregorianCalendar();
			int y, m, d, a;
			y = cal.get(Calendar.YEAR);
			m = cal.get(Calendar.MONTH);
			d = cal.get(Calendar.DAY_OF_MONTH);
			// The parsed birth month (1-12) is shifted to Calendar's 0-based scale, so it is
			// compared with the current month on the same scale. Non-numeric input makes
			// parseInt throw, and the method then returns 0.
			cal.set(Integer.parseInt(birthYear), Integer.parseInt(birthMonth) - 1, Integer.parseInt(birthDay));
			// a is the raw difference in years, before the birthday adjustment below.
			a = y - cal.get(Calendar.YEAR);

			// If birthday has not occured yet this year.
			if ((m < cal.get(Calendar.MONTH)) || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH))))
			{
				--a;
			}
			ageDiff = a;
			// A negative result throws here, but the catch below absorbs it. The negative value,
			// already stored in ageDiff, is then returned.
			if (ageDiff < 0)
			{
				throw new IllegalArgumentException("age < 0");
			}
		} catch (Exception e)
		{
			e.getMessage();
		}
		return ageDiff;
	}

	//	Method to get number from Month text
	private String getMonthNumbers(String text)
	{
		try
		{
			// Matches three-letter month abbreviations without regard to case, so "Mar" or "MAR"
			// gives "03". Anything else, such as "March", falls through and returns "".
			String[] months = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
			String[] numbers = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
			for (int i = 0; i < months.length; i++)
			{
				if (months[i].equalsIgnoreCase(text))
					return numbers[i];
			}
		} catch (Exception e)
		{
			e.getMessage();
		}
		return "";
	}

	//	Method to open the Right Menu for the given selection
	private void onClickItem(int flag)
	{
		try
		{
			Bundle args = new Bundle();
			args.putInt("flag", flag);
			mDrawerLayout.a_9(editprofile_right_sliding_frameLayout);
			getSupportFragmentManager().b();
			mFragmentManager = getSupportFragmentManager();
			mFragmentTransaction = mFragmentManager.a_4();
			HoroscopeRightMenu horoscopeRightMenu = new HoroscopeRightMenu();
			horoscopeRightMenu.setArguments(args);
			mFragmentTransaction.b(R.id.editprofile_right_sliding_frameLayout, horoscopeRightMenu);
			mFragmentTransaction.a((String) null);
			mFragmentTransaction.b_4();
		} catch (Exception e)
		{
			e.getMessage();
		}
	}

	@Override
	public void onItemSelect(int flag)
	{
		if (DrawerLayout.b(editprofile_right_sliding_frameLayout))
		{
			mDrawerLayout.b_5(editprofile_right_sliding_frameLayout);
		}
		switch (flag)
		{
			case 1:
				tvCountry.setText(Constants.regCountry);
				tvState.setText(getResources().getString(R.string.horo_select_state));
				tvCity.setText(getResources().getString(R.string.horo_select_city));
				break;

			case 2:
				tvState.setText(Constants.regState);
				tvCity.setText(getResources().getString(R.string.horo_select_city));
				break;

			case 3:
				tvCity.setText(Constants.regCity);
				break;

			case 4:
				tvChartStyle.setText(Constants.horoChartStyleValue);
				break;

			default:
				break;
		}
	}

	@Override
	public void onTickItem(int totalCount, String selectedText, String frameFlag)
	{
	}

	@Override
	public void onSearchSelect(int flag)
	{
		Bundle args = new Bundle();
		args.putInt("flag", flag);
		mDrawerLayout.a_9(editprofile_right_sliding_frameLayout);
		getSupportFragmentManager().b();
		if (mFragmentManager == null)
		{
			mFragmentManager = getSupportFragmentManager();
		}
		mFragmentTransaction = mFragmentManager.a_4();
		CommonRefineSearch_Fragment pStateTownSearch = new CommonRefineSearch_Fragment();
		pStateTownSearch.setArguments(args);
		mFragmentTransaction.b(R.id.editprofile_right_sliding_frameLayout, pStateTownSearch);
		mFragmentTransaction.a((String) null);
		mFragmentTransaction.b_4();
	}

	//	Method to show/hide custom popup
	private void showCustomPopup(final boolean showHelp, final boolean horoUpload)
	{
		try
		{
			final Dialog dialogView = new Dialog(this);
			dialogView.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialogView.setContentView(R.layout.horoscope_generate_popup);
			dialogView.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
			// The dialog can be cancelled only when help is shown without upload mode.
			if (!showHelp || horoUpload)
				dialogView.setCancelable(false);
			dialogView.show();

			final LinearLayout laySuccess = (LinearLayout) dialogView.findViewById(R.id.layHoroSuccess);
			final LinearLayout layHelp = (LinearLayout) dialogView.findViewById(R.id.layHoroHelp);
			ImageView ivClose = (ImageView) dialogView.findViewById(R.id.ivHoroGenerateClose);
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					dialogView.dismiss();
					// After generation, the result carrying horoGeneratedFlag is set before
					// onBackPressed. The commHistory branch of onBackPressed replaces it with the
					// launching intent.
					if (!showHelp)
					{
						setResult(Activity.RESULT_OK, new Intent().putExtra("horoGeneratedFlag", horoGeneratedFlag));
						onBackPressed();
					}
					if (horoUpload)
					{onBackPressed();}
				}
			});

			if (showHelp)
			{
				TextView tvHelp = (TextView) dialogView.findViewById(R.id.tvHoroHelp);
				laySuccess.setVisibility(View.GONE);
				layHelp.setVisibility(View.VISIBLE);
				Spanned content;
				// Upload mode reuses the help layout with a fixed message and hides the DOB text.
				if (horoUpload)
				{
					View tvDOB = dialogView.findViewById(R.id.tvHoroDobText);
					tvDOB.setVisibility(View.GONE);
					content = CommonUtilities.getInstance().setFromHtml("Horoscope has been uploaded, post validation others will be able to view it.");
				} else
				{
					content = CommonUtilities.getInstance().setFromHtml("Please <u>contact customer support</u> to make changes.");
				}
				tvHelp.setText(content);
				// Tapping the help text opens ContactActivity and closes the popup, in both help
				// and upload modes.
				tvHelp.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(HoroscopeGeneration.this, ContactActivity.class);
						startActivity(intent);
						dialogView.dismiss();
					}
				});
			} else
			{
				laySuccess.setVisibility(View.VISIBLE);
				layHelp.setVisibility(View.GONE);
			}
		} catch (Exception e)
		{
			e.getMessage();
		}
	}

	//	Loads the prefilled horoscope details of the user
	private void showDefaultHoroscopeData()
	{
		// The post URL is built with code 2043 but the parameters and listener use 2037, so the
		// result arrives in case 2037 of onReceiveResult.
		pbHoroscope.setVisibility(View.VISIBLE);
		ArrayList<String> headertagsList = new ArrayList<>();
		headertagsList.add(Constants.MATRIID);
		headertagsList.add(Constants.COMMUNITYID);

		Call<HoroscopeGenerationModel> call = RetroApiCall.getHoroPrefill(UrlGenerator.getRetrofitRequestUrlForPost(2043), WebServiceUrlParameters.getInstance().getRetroFitParameters(headertagsList, 2037));
		mCallList.add(call);
		RetrofitConnect.getInstance().AddToEnqueue(call, mListener, 2037);
	}

	//	Horoscope upload to server
	private void uploadFromGallery(File uploadFile)
	{
		try
		{
			// The fields and image accumulate on the RetrofitConnect singleton. Its Map and body
			// are read only after every addField call, so the order of these steps matters.
			progress = new ProgressDialog(this);
			progress.setCancelable(false);
			progress.setIndeterminate(true);
			progress.setMessage("Uploading Horoscope...");
			progress.show();
			RetrofitConnect.getInstance().addImageFile("HoroscopeUpload", uploadFile);
			RetrofitConnect.getInstance().addField("MatriId", Constants.MATRIID);
			RetrofitConnect.getInstance().addField("HoroscopeRequest", "2");
			RetrofitConnect.getInstance().addField("CommunityId", Constants.COMMUNITYID);
			RetrofitConnect.getInstance().addField("TokenId", CommonUtilities.getInstance().getEncrptionKey());
			RetrofitConnect.getInstance().addField("EncryptId", CommonUtilities.getInstance().getEncryptMatriId(Constants.MATRIID));
			RetrofitConnect.getInstance().addField("OutputType", "2");
			RetrofitConnect.getInstance().addField("AppType", Constants.APP_TYPE);
			RetrofitConnect.getInstance().addField("AppVersion", Constants.AppVersion);
			RetrofitConnect.getInstance().addField("DevicePlatform", Constants.DevicePlatform);
			RetrofitConnect.getInstance().addField("DeviceModel", Constants.deviceModel);
			RetrofitConnect.getInstance().addField("DeviceVersion", Constants.osVersion);

			// The upload reports to its own listener, so later requests sent through mListener,
			// including a generate call, still report to the activity.
			ApiRequestListener uploadListener = new ApiRequestListener() {
				@Override
				public void onReceiveResult(int requestType, Response response)
				{
					// Any response from the upload call arrives here, not in the activity's case
					// 2043. A code of 200 sets HoroscopeStatus to "1" and shows the upload popup;
					// any other code shows the server's error text.
					try
					{
						if (progress != null)
							progress.dismiss();
						CommonParser model = RetrofitConnect.getInstance().dataConvertor(response, CommonParser.class);
						if (response != null)
						{
							if (model.RESPONSECODE.equalsIgnoreCase("200"))
							{
								Constants.HoroscopeStatus = "1";
								Toast.makeText(HoroscopeGeneration.this, "Horoscope has been uploaded, post validation others will be able to view it", Toast.LENGTH_SHORT).show();
								showCustomPopup(true, true);
							} else
								Toast.makeText(HoroscopeGeneration.this, model.ERRORDESC, Toast.LENGTH_SHORT).show();
						} else
							Toast.makeText(HoroscopeGeneration.this, "Failed to upload the file", Toast.LENGTH_SHORT).show();
					} catch (Exception e)
					{
						e.getMessage();
					}
				}

				@Override
				public void onReceiveError(int requestType, String message)
				{
					// On a failed upload, the only action taken is closing the dialog.
					if (progress != null)
						progress.dismiss();
				}
			};

			Call<String> call = RetroApiCall.uploadImageFile(UrlGenerator.getRetrofitRequestUrlForPost(2043), RetrofitConnect.getInstance().Map, RetrofitConnect.getInstance().body);
			mCallList.add(call);
			// The request type 2043 is passed, but results go to uploadListener, so the activity's
			// generate handling does not run for uploads.
			RetrofitConnect.getInstance().AddToEnqueue(call, uploadListener, 2043);
		} catch (Exception e)
		{
			if (progress != null)
				progress.dismiss();
			e.getMessage();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick does nothing. Request code 2 comes from
		// the gallery picker started in onClick.
		if (resultCode == Activity.RESULT_OK)
		{
			try
			{
				if (requestCode == 2)
				{
					// The max size is stored as bytes and compared with File.length(), which is
					// also in bytes. A missing preference makes parseFloat throw, which ends in
					// the "Failed to upload" toast.
					String filePath = ImageFilePath.getPath(this, data.getData());
					String photoLen = SharedPreferenceData.getInstance().getDataInSharedPreferences(this, "HOROSCOPE_PHOTO_MAX");
					Float photoMax = Float.parseFloat(photoLen);
					// The extension check runs before the size check, so a wrong format is
					// reported even for a file that is too large.
					if (CommonUtilities.getInstance().hasImageExtension(filePath))
					{
						if (new File(filePath).length() <= photoMax)
						{
							File file = new File(filePath);
							uploadFromGallery(file);
						} else
							Toast.makeText(this, "Max file size limit is only " + CommonUtilities.getInstance().convertBytesToMB(photoLen) + "MB", Toast.LENGTH_SHORT).show();
					} else
						Toast.makeText(this, "Upload valid file format .Png, .Jpg, .Gif", Toast.LENGTH_SHORT).show();
				} else
					Toast.makeText(this, "Choose file to upload", Toast.LENGTH_SHORT).show();
			} catch (Exception e)
			{
				e.getMessage();
				Toast.makeText(this, "Failed to upload the file", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onReceiveResult(int requestType, Response response)
	{
		// Routes by request type: 2037 is the prefill and 2043 is generation.
		switch (requestType)
		{
			case 2037:
				try
				{
					if (pbHoroscope != null)
						pbHoroscope.setVisibility(View.GONE);

					HoroscopeGenerationModel model = RetrofitConnect.getInstance().dataConvertor(response, HoroscopeGenerationModel.class);
					if (model.RESPONSECODE.equalsIgnoreCase("200"))
					{
						// If the server already holds the user's date of birth, fixed labels are
						// shown and the date spinners stay hidden. Otherwise the three date
						// spinners are filled from the server listings.
						if (model.VALUE.DOB.USER_SELECTED != null)
						{
							userSelectAvailable = true;
							layUserDOB.setVisibility(View.VISIBLE);
							laySpinDOB.setVisibility(View.GONE);
							tvBirthDay.setText(model.VALUE.DOB.USER_SELECTED.DAYS);
							tvBirthMonth.setText(model.VALUE.DOB.USER_SELECTED.MONTHS);
							tvBirthYear.setText(model.VALUE.DOB.USER_SELECTED.YEARS);
						} else
						{
							userSelectAvailable = false;
							layUserDOB.setVisibility(View.GONE);
							laySpinDOB.setVisibility(View.VISIBLE);
							fillSpinnerArrarys(spinMonth, "Month", model.VALUE.DOB.LISTING.MONTHS);
							fillSpinnerArrarys(spinDate, "Date", model.VALUE.DOB.LISTING.DAYS);
							fillSpinnerArrarys(spinYear, "Year", model.VALUE.DOB.LISTING.YEARS);
						}
						// The minutes spinner is refilled on every successful prefill, whether or
						// not a time was stored.
						fillSpinnerArrarys(spinMin, "Min", model.VALUE.TIME.LISTING.MINS);
						if (model.VALUE.TIME.USER_SELECTED != null)
						{
							String text = "00";
							if (model.VALUE.TIME.USER_SELECTED.HOURS != null)
							{
								text = model.VALUE.TIME.USER_SELECTED.HOURS;
								if (text.equals(""))
									text = "00";
							}
							// The hour is used directly as a spinner position, and a missing or
							// empty hour becomes "00", which is position 0. Minutes are shifted by
							// one for the hint, so "30" selects position 31. AM selects position 1
							// and anything else selects 2.
							spinHour.setSelection(Integer.parseInt(text));
							spinMin.setSelection(Integer.parseInt(model.VALUE.TIME.USER_SELECTED.MINS) + 1);
							if (model.VALUE.TIME.USER_SELECTED.MERIDIEM.equalsIgnoreCase("AM"))
								spinMeridiem.setSelection(1);
							else
								spinMeridiem.setSelection(2);
						}
						// The country and state keys go into Constants, so generateHoroscope sends
						// them unless the right menu changes them later.
						if (model.VALUE.COUNTRY != null && model.VALUE.COUNTRY.USER_SELECTED != null)
						{
							tvCountry.setText(model.VALUE.COUNTRY.USER_SELECTED.VALUE);
							Constants.regCountryKey = model.VALUE.COUNTRY.USER_SELECTED.KEY;
						}
						if (model.VALUE.STATE != null && model.VALUE.STATE.USER_SELECTED != null)
						{
							tvState.setText(model.VALUE.STATE.USER_SELECTED.VALUE);
							Constants.regStateKey = model.VALUE.STATE.USER_SELECTED.KEY;
						}
						if (model.VALUE.CITY != null && model.VALUE.CITY.USER_SELECTED != null)
						{
							// The city label takes the first entry of the selected-city list.
							tvCity.setText(model.VALUE.CITY.USER_SELECTED.get(0));
						}
						// Each chart entry is stored under its index as a string, so a listing of
						// three gives keys "0", "1" and "2".
						jsonChartResult = new JSONObject();
						for (int i = 0; i < model.VALUE.CHART.LISTING.size(); i++)
						{
							jsonChartResult.put(String.valueOf(i), model.VALUE.CHART.LISTING.get(i));
						}
						// The chart key is stored for the generate request, and the label shows
						// its display value.
						if (model.VALUE.CHART.USER_SELECTED != null)
						{
							Constants.horoChartStyleKey = model.VALUE.CHART.USER_SELECTED.KEY;
							tvChartStyle.setText(model.VALUE.CHART.USER_SELECTED.VALUE);
						}
						layHoroscope.setVisibility(View.VISIBLE);
					} else
					{
						// A non-200 code hides the form and shows the timeout view, so the user
						// can retry the prefill.
						layHoroscope.setVisibility(View.INVISIBLE);
						connection_timeout_id.setVisibility(View.VISIBLE);
						pbHoroscope.setVisibility(View.GONE);
					}
				} catch (Exception e)
				{
					// Any exception while reading the nested model, such as a missing section,
					// leads to the same retry state as a non-200 code.
					layHoroscope.setVisibility(View.INVISIBLE);
					connection_timeout_id.setVisibility(View.VISIBLE);
					pbHoroscope.setVisibility(View.INVISIBLE);
					e.getMessage();
				}
				break;

			case 2043:
				try
				{
					// The dialog is dismissed only if it is showing, since this type can also
					// arrive after onReceiveError has closed it.
					if (progress != null && progress.isShowing())
						progress.dismiss();

					HoroscopeModel model = RetrofitConnect.getInstance().dataConvertor(response, HoroscopeModel.class);
					if (model.RESPONSECODE.equalsIgnoreCase("200"))
					{
						// On success, horoGeneratedFlag becomes true and is returned through the
						// success popup's close button. HoroscopeStatus is set to "3".
						horoGeneratedFlag = true;
						Constants.HoroscopeStatus = "3";
						showCustomPopup(false, false);
					} else
					{
						Toast.makeText(this, model.ERRORDESC, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e)
				{
					e.getMessage();
				}
				break;
		}
	}

	@Override
	public void onReceiveError(int requestType, String message)
	{
		// Any request failure, including a failed generate, hides the form and shows the timeout
		// view. Tapping retry then reloads the prefill data.
		if (progress != null && progress.isShowing())
			progress.dismiss();

		if (pbHoroscope != null)
			pbHoroscope.setVisibility(View.GONE);
		// pbHoroscope ends INVISIBLE because the later call overrides the GONE set just above.
		layHoroscope.setVisibility(View.INVISIBLE);
		connection_timeout_id.setVisibility(View.VISIBLE);
		pbHoroscope.setVisibility(View.INVISIBLE);
		Toast.makeText(this, getResources().getString(R.string.connection_timeout), Toast.LENGTH_SHORT).show();
	}
}
