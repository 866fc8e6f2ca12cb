/*
 * Shows the rows of the database table named in the "file_name" extra under a banner ad, and opens
 * Receipes with the tapped row's title and description. onCreate reads the extras and starts
 * AddTask. The task reads the rows off the main thread, turns each row into a map, and then builds
 * LazyAdapter1 on the main thread. Until that happens the list is empty, so no tap can reach the
 * adapter before it exists.
 */
package english.speaking.course.speakenglish;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the rows of the conversation table named by the "file_name" extra, the way
 * IdeamsListview lists its rows, with LazyAdapter1. Tapping a row opens Receipes.
 */
public class MainListview extends AppCompatActivity {

    /**
     * Keys under which each row's title and description are stored in the maps handed to
     * LazyAdapter1.
     */
    static final String KEY_TITLE = "name";
    static final String KEY_DESC = "desc";
    private LazyAdapter1 adapter;
    private ListView list;
    SqlLiteDbHelper_new dbHelper;
    public int pos;
    String file_name;
    private AdView madView;
    Sprefernce sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws. The fullscreen
        // flag also hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_listview);
        getSupportActionBar().hide();

        // The preferences must exist before Fbbanner runs, because it reads the banner placement
        // id from them.
        sp=new Sprefernce(MainListview.this);
        Fbbanner();

        dbHelper = new SqlLiteDbHelper_new(MainListview.this);
        // getExtras() is not null-checked, so the starting intent must carry these extras.
        // "position" is passed on to Receipes as "cat_pos".
        pos = getIntent().getExtras().getInt("position");
        file_name = getIntent().getExtras().getString("file_name");

        list = (ListView) findViewById(R.id.msg_list);

        new AddTask().execute();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent i2 = new Intent(MainListview.this, Receipes.class);
                i2.putExtra("title", adapter.getTitle(i));
                i2.putExtra("receipe", adapter.getDescription(i));
                i2.putExtra("cat_pos", pos);
                startActivity(i2);
            }
        });
    }

    private void Fbbanner() {
        // The placement id is the banner id kept in Sprefernce. The view is added to
        // banner_container before it loads.
        madView = new AdView(this, sp.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        adContainer.addView(madView);
        madView.loadAd();
    }

    class AddTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {

        ArrayList<LalRowsData> Messagedata;
        /**
         * Each AddTask owns its own dialog: onPreExecute shows it and onPostExecute dismisses it.
         */
        ProgressDialog dialog = new ProgressDialog(MainListview.this);

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            Messagedata = dbHelper.getAllRowstable(file_name);
            ArrayList<HashMap<String, String>> mapArrayList = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < Messagedata.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                // "id" is the row's index in this result, for example "0" for the first row, not
                // its database id.
                map.put("id", String.valueOf(i));
                map.put(KEY_TITLE, Messagedata.get(i).getTitle());
                map.put(KEY_DESC, Messagedata.get(i).getDescription());
                mapArrayList.add(map);
            }
            return mapArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            dialog.dismiss();
            adapter = new LazyAdapter1(MainListview.this, hashMaps);
            list.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so it stays up until loading ends.
            dialog.setMessage("LOADING...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
