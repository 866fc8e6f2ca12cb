/*
 * Shows a full-screen grid with one cell per entry of the grid_image array, each an image with the
 * caption at the same index of sub_title, and opens a different screen for the tapped position.
 * Positions 0 to 3 open FiftyHour with an asset page URL, 7 and 8 open IdeamsListview, 9 and 10
 * open PhraseListview, and the rest open MainListview; each gets the position and that position's
 * file_name entry, and the list screens also get the caption as a title. A banner is added at
 * start, and an interstitial is loaded once, shown after each launch if ready, and loaded again
 * after it is dismissed.
 */
package english.speaking.course.speakenglish;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity {
    private GridView gridView;
    private GridViewAdapter gridAdapter;
    Boolean isFirstRun;
    private InterstitialAd interstitialAd;
    private AdView madView;
    Sprefernce spref;
    /**
     * Indexed by grid position, so it must stay aligned with sub_title and with the position
     * ranges in the click listener. The first four entries are asset page URLs that FiftyHour
     * loads in its WebView, and the others are plain names passed on to the list screens.
     */
    private String[] file_name={"file:///android_asset/fiftyhours/index.html","file:///android_asset/notes/index.html",
            "file:///android_asset/vocabulary/index.html",
            "file:///android_asset/converse/index.html",
            "SimpleConversation","waystotalk","Discussionstopics",
            "Idems","dictionary","phrase","vocab"};
    /**
     * Used both as grid captions and as screen titles, with the same indexing as file_name.
     * getData reads sub_title[i] for every image, so grid_image may hold at most these eleven
     * entries.
     */
    String[]sub_title={ "इंग्लिश सीखे 50 घंटों में","Speech - भाषा/बातचीत", "रोजाना प्रयोग होने वाले शब्\u200dद "
            ,"Conversation - बातचीत",
            "साधारण रोजाना के वाक्य","बातचीत करने के तरीके","Discussion - चर्चा के विषय",
            "Idioms - मुहावरों का उपयोग","Dictionary - शब्दकोश",
            "Phrases - आसान वाक्यांश ","सरल शब्दावली"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature request has to come before setContentView, which is why it sits at
        // the top of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_category);
        getSupportActionBar().hide();

        // Created before the ad setup because both ad methods read their placement ids from this
        // object.
        spref=new Sprefernce(CategoryActivity.this);

        // The init call must come first, because loadFBAd calls loadAd on the interstitialAd field
        // that initFBInterstitialAd assigns.
        initFBInterstitialAd();
        loadFBAd();

        Fbbanner();



        gridView = (GridView) findViewById(R.id.gridView);
        gridAdapter = new GridViewAdapter(this, R.layout.header_card, getData());
        gridView.setAdapter(gridAdapter);
        SharedPreferences sharedpreferences = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // Defaults to true when the key has never been stored.
        isFirstRun = sharedpreferences.getBoolean("isFirstRun", true);

        gridView.setOnItemClickListener( new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick( AdapterView<?> gridView , View view , int pos , long id )
            {

                // For example, pos 2 opens FiftyHour with the vocabulary page URL, while pos 5
                // falls through to the last branch and opens MainListview with "waystotalk" and
                // its caption.
                if (pos<4) {
                    Intent i = new Intent(CategoryActivity.this, FiftyHour.class);
                    i.putExtra("position",pos);
                    i.putExtra("file_name",file_name[pos]);
                    startActivity(i);
                    // The ad appears over the new screen only if one has already finished loading;
                    // if not, the call does nothing.
                    showFBInterstitial();
                }
                else if (pos==7||pos==8) {
                    Intent i = new Intent(CategoryActivity.this, IdeamsListview.class);
                    i.putExtra("position",pos);
                    i.putExtra("file_name",file_name[pos]);
                    i.putExtra("title",sub_title[pos]);
                    startActivity(i);
                    showFBInterstitial();
                }
                else if (pos==9||pos==10) {
                    Intent i = new Intent(CategoryActivity.this, PhraseListview.class);
                    i.putExtra("position",pos);
                    i.putExtra("file_name",file_name[pos]);
                    i.putExtra("title",sub_title[pos]);
                    startActivity(i);
                    showFBInterstitial();
                }

                else {
                    Intent ii = new Intent(CategoryActivity.this, MainListview.class);
                    ii.putExtra("position",pos);
                    ii.putExtra("title",sub_title[pos]);
                    ii.putExtra("file_name",file_name[pos]);
                    startActivity(ii);
                    showFBInterstitial();
                }
            }
        });



    }
    /**
     * Decodes each drawable id in the typed array into a Bitmap and pairs it with the caption at
     * the same index. getResourceId returns -1 for an entry that is not a resource.
     */
    private ArrayList<ImageItem> getData() {
        final ArrayList<ImageItem> imageItems = new ArrayList<>();
        TypedArray imgs = getResources().obtainTypedArray(R.array.grid_image);
        for (int i = 0; i < imgs.length(); i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imgs.getResourceId(i, -1));
            imageItems.add(new ImageItem(bitmap, sub_title[i]));
        }
        return imageItems;
    }

    // banner ad code here

    private void Fbbanner() {
        // The placement id comes from the preferences object, and the banner is a fixed 50dp high.
        madView = new AdView(this, spref.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        adContainer.addView(madView);
        madView.loadAd();
    }


    //interstitial Ad code here

    public void initFBInterstitialAd() {
        interstitialAd = new InterstitialAd(CategoryActivity.this, spref.getFbinterstitial());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading again after dismissal gives the next grid tap a fresh ad to show.
                loadFBAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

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
        // Both checks are needed: the field is null until init runs, and show is only attempted
        // once an ad has finished loading.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }


}
