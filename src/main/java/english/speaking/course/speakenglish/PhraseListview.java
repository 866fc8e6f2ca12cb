/*
 * Lists the phrases of one topic. onCreate reads the topic's position, file name and title from
 * the starting intent, sets up a banner and an interstitial ad, parses a text asset of that name
 * and runs AddTask to load the database table of the same name. AddTask shows a blocking progress
 * dialog, builds one map per row off the main thread and hands the maps to LazyAdapter1 on the
 * main thread. Tapping a row opens PhraseDataListview for the companion "_data" table and tries to
 * show the interstitial, which loads a new ad each time one is dismissed.
 */
package english.speaking.course.speakenglish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class PhraseListview extends AppCompatActivity {
    /**
     * Map keys that AddTask uses for each row's title and description in the maps handed to
     * LazyAdapter1.
     */
    static final String KEY_TITLE = "name";
    static final String KEY_DESC = "desc";
    private ListView list;
    private LazyAdapter1 adapter;
    SqlLiteDbHelper_new dbHelper;
    String file_name;
    public int pos;
    String sub_title;
    Sprefernce spref;
    private String[] textFile;
    /**
     * Presized to 1000, but setTextDisplay replaces category, mTitle and story with arrays sized
     * to the number of complete triples in the asset.
     */
    private String[] category = new String[1000];
    /**
     * Index into textFile for setTextDisplay; as a field rather than a local, it keeps its last
     * value after the loop ends.
     */
    int k = 0;
    private String[] mTitle = new String[1000];
    private String[] story = new String[1000];

    private void setTextDisplay() {
        try {
            AssetManager assetManager = getAssets();
            InputStream inputStream = assetManager.open(file_name);
            int size = inputStream.available();
            Log.i("Size", size + "***");
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String text = new String(buffer);
            textFile = text.split("@xyz@");
            // Integer division drops a trailing partial triple: 9 or 10 pieces both give 3
            // entries. With 10 pieces, k 0 to 8 fill all three arrays and k 9 then writes
            // mTitle[3], one past the end.
            int counter = textFile.length / 3;
            mTitle = new String[counter];
            category = new String[counter];
            story = new String[counter];
            // Runs until the index passes the end of the arrays; the exception ends the loop
            while (true) {
                // Example with 9 pieces: k 0, 3 and 6 fill mTitle[0..2], k 1, 4 and 7 fill
                // category, k 2, 5 and 8 fill story, and k 9 reads past textFile.
                if (k % 3 == 0) {
                    mTitle[k / 3] = textFile[k];
                } else if (k % 3 == 1) {
                    category[k / 3] = textFile[k];
                } else if (k % 3 == 2) {
                    story[k / 3] = textFile[k];
                }
                k++;
            }
        } catch (Exception e) {
            System.out.println("excepton occur" + e);
        }
    }

    /**
     * The starting intent must carry extras holding position, file_name and title; file_name names
     * both the text asset read by setTextDisplay and the table queried by AddTask.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_listview);
        getSupportActionBar().hide();
        // Sprefernce has to exist before the ad setup below, because the banner and interstitial
        // unit ids are read from it.
        spref=new Sprefernce(this);
        initFBInterstitialAd();
        loadFBAd();
        Fbbanner();
        dbHelper = new SqlLiteDbHelper_new(this);
        Bundle extras = getIntent().getExtras();
        pos = extras.getInt("position");
        file_name = getIntent().getExtras().getString("file_name");
        sub_title = getIntent().getExtras().getString("title");
        getSupportActionBar().setTitle(sub_title);
        setTextDisplay();
        list = (ListView) findViewById(R.id.msg_list);
        // doInBackground runs the table query and turns the rows into maps.
        new AddTask().execute();
        // The list has no rows until AddTask's onPostExecute sets adapter, so a click cannot run
        // before adapter is assigned.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The next screen gets the same title, the table name with "_data" appended and
                // the value adapter.getTitle gives for the tapped position as phrase_id; the
                // interstitial is tried only after startActivity.
                Intent intent=new Intent(PhraseListview.this,PhraseDataListview.class);
                intent.putExtra("title",sub_title);
                intent.putExtra("file_name",file_name + "_data");
                intent.putExtra("phrase_id", adapter.getTitle(position));
                startActivity(intent);
                showFBInterstitial();
            }
        });
    }
    private AdView madView;
    /**
     * Creates a 50dp-high banner with the unit id stored in preferences, adds it to
     * banner_container and starts loading it.
     */
    private void Fbbanner() {
        madView = new AdView(this,spref.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout b = (RelativeLayout) findViewById(R.id.banner_container);
        b.addView(madView);
        madView.loadAd();
    }
    private InterstitialAd interstitialAd;
    /**
     * Builds the interstitial with the stored unit id; loadFBAd uses interstitialAd, so this has
     * to run first. The only callback with a body is dismissal, which loads a new ad so a later
     * click can show one again.
     */
    public void initFBInterstitialAd() {
        interstitialAd = new InterstitialAd(this,spref.getFbinterstitial());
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
        // The null and loaded checks make this do nothing while no ad is ready.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
    /**
     * Runs the table query off the main thread; onPreExecute and onPostExecute run on the main
     * thread before and after it, opening and closing a progress dialog the user cannot cancel.
     */
    class AddTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {
        ArrayList<LalRowsData> Messagedata;
        ArrayList<HashMap<String, String>> astro = new ArrayList<HashMap<String, String>>();
        ProgressDialog dialog = new ProgressDialog(PhraseListview.this);

        protected ArrayList<HashMap<String, String>> doInBackground(Void... params) {
            Messagedata = dbHelper.getAllRowstable(file_name);
            ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < Messagedata.size(); ++i) {
                HashMap<String, String> map = new HashMap<String, String>();
                // id is the row's position in the query result, counting from 0, not a database
                // key.
                map.put("id", String.valueOf(i));
                map.put(KEY_TITLE, Messagedata.get(i).getTitle());
                map.put(KEY_DESC, Messagedata.get(i).getDescription());
                data.add(map);
            }
            return data;
        }

        /**
         * An empty table still gets an adapter, just with no rows.
         */
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            dialog.dismiss();
            adapter = new LazyAdapter1(PhraseListview.this, result);
            list.setAdapter(adapter);
        }

        protected void onPreExecute() {
            dialog.setMessage("LOADING...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
