/*
 * Shows either the terms page or the privacy policy page in a WebView, chosen by the "policyId"
 * intent extra, with a toolbar Up button that acts as Back. A progress dialog is opened before
 * loading and closed when a page finishes or the activity is destroyed.
 */
package com.brinora.ui.webview;

import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinora.R;
import com.brinora.utils.Constants;

import androidx.appcompat.app.ActionBar;

import base.BaseActivity;

public class WebViewActivity extends BaseActivity {

	private String privacyPolicy;
	private String termsAndConditionURL;
	private ProgressDialog progressDialog;

	/**
	 * Both addresses start with Constants.PROTOCOL, followed by a fixed host and path.
	 */
	public WebViewActivity(){
		termsAndConditionURL = Constants.PROTOCOL + "://m.portal.example/cbsmob/registration/terms.php";
		privacyPolicy = Constants.PROTOCOL + "://m.portal.example/cbsmob/registration/privacypolicy.php";
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_webview);
			WebView webView = (WebView) findViewById(R.id.webView);
			Toolbar toolbar =(Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			ActionBar actionBar = getSupportActionBar();
			actionBar.setTitle("Back");
			actionBar.setDisplayHomeAsUpEnabled(true);

			// A value of 1 selects the terms page; any other value, including the default 0 when
			// the extra is missing, selects the privacy policy.
			int url = getIntent().getIntExtra("policyId", 0);

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setDomStorageEnabled(true);
			progressDialog = ProgressDialog.show(WebViewActivity.this, "Loading", "Please wait for a moment...");

			String urlStr = (url == 1) ? termsAndConditionURL : privacyPolicy;
			webView.loadUrl(urlStr);

			webView.setWebViewClient(new WebViewClient(){
				// Every followed link loads in this same view, and returning true marks the
				// navigation as handled here.
				public boolean shouldOverrideUrlLoading(WebView view, String url){
					view.loadUrl(url);
					return true;
				}
				public void onPageFinished(WebView view, String url) {
					// This runs for every finished page, so the check keeps later navigations from
					// dismissing a dialog that is already closed.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing here keeps the dialog from outliving the activity when it closes before
		// loading ends.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onDestroy();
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
}
