/*
 * Startup screen whose network step is gated twice: it runs only once mayRequestPermission reports
 * all permissions granted and Glob.isOnline is true, and onRequestPermissionsResult takes the same
 * path after the user answers the prompt. The response handler is the only place here that writes
 * the ad ids and ver. A status other than "1", a JSON or network error, or no connection leaves
 * the splash screen showing with no navigation.
 */
package english.speaking.course.speakenglish;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies the bundled database, fetches the ad ids and version from Glob.speakingdata, then opens
 * CategoryActivity 3000 ms after a successful response.
 */
public class SplashActivity extends AppCompatActivity {
    ImageView splash;
    SqlLiteDbHelper_new dbHelper;
RequestQueue requestQueue;
    Sprefernce sp;
    /**
     * Set only by a successful response; until then it is null.
     */
    public static String ver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        sp = new Sprefernce(this);
        dbHelper = new SqlLiteDbHelper_new(this);
        // A failed copy is only printed and startup carries on.
        try {
            dbHelper.CopyDataBaseFromAsset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        splash = (ImageView) findViewById(R.id.splash_img);
        // When permissions are still missing, mayRequestPermission starts the prompt and returns
        // false, so the network call waits for onRequestPermissionsResult.
        if (mayRequestPermission()) {
            if (Glob.isOnline(this)) {
                Appdata();
            } else {
                Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }
        // Appdata only queues its request and the response arrives later, so the interstitial
        // built here uses the id already in preferences, not the one this launch's response is
        // about to store.
        initFBInterstitialAd();
        loadFBAd();
    }

    /**
     * Below API 23 permissions are granted at install, so it returns true at once; otherwise it
     * returns true only when all three are granted, and else requests all three with code 222 and
     * returns false.
     */
    private boolean mayRequestPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[]{Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 222);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, is
        // ignored. Only the first result, for INTERNET, decides between the Snackbar and
        // continuing.
        if (grantResults.length == 0) {
        } else if (requestCode == 222 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // The indefinite Snackbar's OK action opens this app's page in system settings so the
            // user can grant the permission there.
            Snackbar.make(splash, "Permission must be needed", Snackbar.LENGTH_INDEFINITE)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @TargetApi(23)
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            intent.setData(Uri.parse("package:" + getPackageName()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivity(intent);
                        }
                    })
                    .show();
        } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (Glob.isOnline(this)) {
                Appdata();
            } else {
                Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    public void Appdata() {
        // Each call builds a new queue, and both callbacks stop it once the single request has
        // finished.
        requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Glob.speakingdata,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("Status");
                            // Status is compared as the string "1"; a missing "FB" or "VERSION"
                            // object throws JSONException, which is only printed, so
                            // CategoryActivity is not opened.
                            if (status.equals("1")) {
                                JSONObject fb = jsonObject.getJSONObject("FB");
                                sp.setFbinterstitial(fb.getString("interstitial"));
                                sp.setFbbanner(fb.getString("banner"));
                                sp.setFbnative(fb.getString("native"));
                                JSONObject version = jsonObject.getJSONObject("VERSION");
                                ver=version.getString("versionName");
                                // onResponse runs on the main thread, so this Handler posts run
                                // back to the main thread 3000 ms later.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startActivity(new Intent(SplashActivity.this, CategoryActivity.class));
                                        // The ad is shown after CategoryActivity is started and before
                                        // this activity finishes.
                                        showFBInterstitial();
                                        // finish takes the splash off the back stack, so Back from
                                        // CategoryActivity does not return here.
                                        finish();
                                    }
                                }, 3000);
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
                Log.e("Volley", "Error");
            }
        });
        requestQueue.add(stringRequest);
    }
    private InterstitialAd interstitialAd;
    public void initFBInterstitialAd() {
        // The unit id string is read once here; a later change in preferences does not reach this
        // instance.
        interstitialAd = new InterstitialAd(this,sp.getFbinterstitial());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBAd();
            }
            @Override
            public void onError(Ad ad, AdError error) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
            }
            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }
    public void loadFBAd() {
        interstitialAd.loadAd();
    }
    public void showFBInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

}
