/*
 * Shows a web page in a WebView, with the title and URL taken from the "ModuleTitle" and
 * "MatchesId" extras. A progress dialog covers each page load, links open in the same WebView, and
 * back steps through its history before it returns to the home screen.
 */
package com.brinora.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brinora.R;
import com.brinora.utils.Constants;

/**
 * Helps loads the operations url using web view.
 *
 */
public class PushWebview extends BaseScreenActivity {
    private WebView webview =null;
    private ProgressDialog pd=null;
    @Override
    public void onBackPressed() {

        try{
            // Back first walks the WebView's history. Only when none is left does it clear
            // Constants.alllistdata and start HomeScreenActivity in a new task with the old task
            // cleared, so home becomes the only screen on the stack.
            if(webview.canGoBack()){
                webview.goBack();
            }else{
                Constants.alllistdata = null;
                Intent intent = new Intent(PushWebview.this, HomeScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }catch(Exception e){
            e.printStackTrace();
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            getIntent().getExtras().getString("LoginId");
            String MODULE_TITLE = getIntent().getExtras().getString("ModuleTitle");
            String MATCHES_URL = getIntent().getExtras().getString("MatchesId");
            getIntent().getStringExtra(getResources().getString(R.string.ga_event_category));

            setContentView(R.layout.common_webview);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(MODULE_TITLE);
            // The dialog is shown before loadUrl and is dismissed in onPageFinished.
            pd = new ProgressDialog(this);
            pd.setMessage("Loading...");
            pd.show();
            webview = (WebView) findViewById(R.id.webView);
            webview.setWebViewClient(new MyWebViewClient());
            webview.getSettings().setJavaScriptEnabled(true);
            webview.getSettings().setUseWideViewPort(true);
            webview.getSettings().setBuiltInZoomControls(true);
            webview.loadUrl(MATCHES_URL);
        }catch (Exception e){
            e.getMessage();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: onBackPressed(); break;
        }
        // Every menu item is reported as handled, though only the home button has an action.
        return true;
    }
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each clicked link is loaded inside this WebView, and returning true tells the
            // WebView the load was handled here; the dialog is shown again for the new page.
            view.loadUrl(url);
            if(!pd.isShowing()){
                pd.show();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(pd.isShowing()){
                pd.dismiss();
            }
        }
    }
}
