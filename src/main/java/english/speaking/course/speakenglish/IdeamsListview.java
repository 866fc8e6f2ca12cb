/*
 * Lists one content set, named by the file_name extra, in a ListView below a banner ad. Tapping a
 * row opens Receipes with that row's title and description plus the grid position. The rows are
 * read from the database helper's table for file_name inside an AsyncTask, behind a non-cancelable
 * progress dialog. They are turned into maps keyed "name" and "desc" for LazyAdapter2. Separately,
 * setTextDisplay splits an asset file of the same name into three parallel arrays.
 */
package english.speaking.course.speakenglish;

import android.app.ProgressDialog;
import android.content.Intent;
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

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class IdeamsListview extends AppCompatActivity {

    /**
     * These key strings must match the ones LazyAdapter2 reads in getTitle and getDescription.
     */
    static final String KEY_TITLE = "name";
    static final String KEY_DESC = "desc";
    private LazyAdapter2 adapter;
    private ListView list;
    String sub_title;
    SqlLiteDbHelper_new dbHelper;
    public int pos;
    String file_name;
    private String[] textFile;
    /**
     * The 1000-slot arrays are only initial values; setTextDisplay replaces them with arrays sized
     * to the file.
     */
    private String[] category = new String[1000];
    int k = 0;
    private String[] mTitle = new String[1000];
    private String[] story = new String[1000];
    private AdView madView;
    Sprefernce sp;


    private void setTextDisplay() {
        try {
            InputStream is = getAssets().open(file_name);
            // available() is taken as the whole asset size, and the file is read with a single
            // read into a buffer of that size.
            int size = is.available();
            Log.i("Size", size + "***");
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String str = new String(buffer);
            // Pieces between "@xyz@" separators form records of three: title, category, story.
            // With 7 pieces the arrays have length 2, so k=6 writes mTitle[2], which is out of
            // range, and the seventh piece is dropped.
            textFile = str.split("@xyz@");
            mTitle = new String[textFile.length / 3];
            category = new String[textFile.length / 3];
            story = new String[textFile.length / 3];
            // runs until an index goes out of bounds; the exception ends the loop
            for (; ; k++) {
                if (k % 3 == 0)
                    mTitle[k / 3] = textFile[k];
                else if (k % 3 == 1)
                    category[k / 3] = textFile[k];
                else if (k % 3 == 2)
                    story[k / 3] = textFile[k];
            }
        } catch (Exception e) {
            // Any failure ends here with only a printed message, including a missing asset and the
            // normal end of the loop; the arrays keep whatever was filled.
            System.out.println("excepton occur" + e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_phrase_data_listview);
        getSupportActionBar().hide();

        sp=new Sprefernce(IdeamsListview.this);
        Fbbanner();

        dbHelper = new SqlLiteDbHelper_new(IdeamsListview.this);
        // getExtras must not be null. The position, file name and title all come from the grid
        // screen.
        pos = getIntent().getExtras().getInt("position");
        file_name = getIntent().getExtras().getString("file_name");
        sub_title = getIntent().getExtras().getString("title");
        getSupportActionBar().setTitle(sub_title);

        setTextDisplay();

        list = (ListView) findViewById(R.id.msg_list);

        // The adapter is only assigned in onPostExecute. Until then the list has no rows, so the
        // click listener below cannot run with a null adapter.
        new AddTask().execute();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent i2 = new Intent(IdeamsListview.this, Receipes.class);
                // The tapped row index is used as the index into the adapter's map list, which
                // keeps the same order as the database rows.
                i2.putExtra("title", adapter.getTitle(i));
                i2.putExtra("receipe", adapter.getDescription(i));
                i2.putExtra("cat_pos", pos);
                startActivity(i2);
            }
        });

    }



    /**
     * The rows to list; PhraseDataListview lists one phrase group's rows instead.
     */
    ArrayList<LalRowsData> getRows() {
        return dbHelper.getAllRowstable(file_name);
    }

        //banner ad code here

    private void Fbbanner() {
        madView = new AdView(this, sp.getFbbanner(), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.banner_container);
        adContainer.addView(madView);
        madView.loadAd();
    }



    class AddTask extends AsyncTask<Void, String, ArrayList<HashMap<String, String>>> {

        /**
         * Filled in doInBackground, so the database read runs in the background.
         */
        ArrayList<LalRowsData> Messagedata;
        ArrayList<HashMap<String, String>> astro;
        ProgressDialog dialog;

        public AddTask() {
            astro = new ArrayList<>();
            // The dialog is built in the constructor, which runs on the UI thread when execute is
            // called.
            dialog = new ProgressDialog(IdeamsListview.this);
        }

        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Void... voids) {
            // getRows runs here on the background thread, so the table read does not block the UI.
            Messagedata = getRows();

            ArrayList<HashMap<String, String>> mapArrayList = new ArrayList<HashMap<String, String>>();

            for (int i = 0; i < Messagedata.size(); i++) {
                HashMap<String, String> map = new HashMap<String, String>();
                // Stores the row's index as text; the adapter only reads the name and desc keys.
                map.put("id", String.valueOf(i));
                map.put(KEY_TITLE, Messagedata.get(i).getTitle());
                map.put(KEY_DESC, Messagedata.get(i).getDescription());
                mapArrayList.add(map);
            }

            return mapArrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> hashMaps) {
            // Runs on the UI thread: the dialog is closed before the adapter is attached.
            dialog.dismiss();
            adapter = new LazyAdapter2(IdeamsListview.this, hashMaps);
            list.setAdapter(adapter);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("LOADING...");
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

}
