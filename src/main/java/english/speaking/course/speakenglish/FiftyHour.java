/*
 * Shows one asset web page, named by the file_name extra, in a full-screen WebView with JavaScript
 * on, below a banner ad. A nested WebViewClient keeps every link inside the view. When a URL
 * matches one of two billing result addresses, it sets an activity result carrying a transStatus
 * message and finishes. Back presses step through the WebView history before leaving the screen.
 */
package english.speaking.course.speakenglish;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FiftyHour extends AppCompatActivity {
    String mous,msisdn;
    String URL;
    private WebView webView;
    int count;
    private AdView madView;
    Sprefernce sp;

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fifty_hour);
        getSupportActionBar().hide();

        sp=new Sprefernce(FiftyHour.this);
        Fbbanner();
        Bundle extras = getIntent().getExtras();
        // getExtras must not be null here, and CategoryActivity always puts extras into its
        // intent.
        URL = getIntent().getExtras().getString("file_name");

        // CategoryActivity does not send "msisdn" or "minutes", so both fields are null when this
        // screen is opened from the grid.
        msisdn=extras.getString("msisdn");
        mous=extras.getString("minutes");

        webView = (WebView) findViewById(R.id.webView1);
        // Lets scripts inside the asset pages run.
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new HelloWebViewClient());
        webView.loadUrl(URL);

        // On API levels above GINGERBREAD, this replaces the main-thread StrictMode policy with
        // one that permits every operation, so disk and network calls on the UI thread are not
        // flagged.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        count=0;
    }


    //banner ad code here

    private void Fbbanner() {
        madView = new AdView(this, sp.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        adContainer.addView(madView);
        madView.loadAd();
    }



    private class HelloWebViewClient extends WebViewClient
    {
        ProgressDialog pd=null;
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
                super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // When the URL contains the success page address, this returns RESULT_OK with
            // "Transaction Successful." and finishes. The method still goes on to the load below.
            if(url.contains("http://billing.example/wap/And_billing_success.php"))
            {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("transStatus", "Transaction Successful." );
                setResult(RESULT_OK,returnIntent);
                finish();

            }

            // When the URL contains the failure page address, this returns RESULT_CANCELED with
            // "Transaction Declined!" and finishes.
            if(url.contains("http://billing.example/wap/And_billing_fail.php"))
            {

                Intent returnIntent = new Intent();
                returnIntent.putExtra("transStatus", "Transaction Declined!");
                setResult(RESULT_CANCELED,returnIntent);
                finish();

            }

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            }
            // Loading the URL in the same view and returning true keeps navigation inside this
            // WebView rather than passing it to another app.
            view.loadUrl(url);
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while there is WebView history; only on the first page
        // does it close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

}
