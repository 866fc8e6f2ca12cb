/*
 * Shows one text screen: the "title" and "receipe" extras from the starting intent go into two
 * TextViews, under a banner ad whose unit id comes from Sprefernce.
 */
package english.speaking.course.speakenglish;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class Receipes extends AppCompatActivity {
    Typeface font;
    TextView receipe;
    TextView ingred;
    private AdView madView;
    Sprefernce spref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_receipes);
        getSupportActionBar().hide();
        spref=new Sprefernce(this);
        Fbbanner();
        // The starting intent must carry extras, or getExtras() returns null and this call throws.
        String title = getIntent().getExtras().getString("title");
        String rec = getIntent().getExtras().getString("receipe");
        ingred = (TextView) findViewById(R.id.title);
        receipe = (TextView) findViewById(R.id.receipes);
        font = Typeface.createFromAsset(getAssets(), "shruti.ttf");
        ingred.setText(title);
        receipe.setText(rec);
    }
    /**
     * Adds the banner to banner_container; spref must be created first, as onCreate does, since
     * the unit id is read from it.
     */
    private void Fbbanner() {
        madView = new AdView(this,spref.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout b = (RelativeLayout) findViewById(R.id.banner_container);
        b.addView(madView);
        madView.loadAd();
    }
}
