/*
 * Adapts a list of string maps to rows of the cat_list layout. Each row shows the map's "name"
 * value as the main text and its "desc" value as the subtitle. A row view is inflated only when
 * the ListView has none to reuse.
 */
package english.speaking.course.speakenglish;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter1 extends BaseAdapter {
	
	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter's constructor overwrites the inflater that all instances share.
	 */
	private static LayoutInflater inflater = null;
	 


	
	public LazyAdapter1(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}


	public int getCount() {
		
		return data.size();

		}


	/**
	 * Returns the 1-based row number, not the map at that position.
	 */
	public Object getItem(int position) {
		return position+1;
	}


	public long getItemId(int position) {
		return position;
	}
	
	
	public String getTitle(int i)
	{
		// Each map must hold a "name" entry. If the key is missing, toString throws a
		// NullPointerException, and the same holds for the other getters and their keys.
		return (data.get(i).get("name")).toString();
		
	}

	public String getSubTitle(int i)
	{
		return (data.get(i).get("subname")).toString();
		
	}
	public String getDescription(int i)
	{
		return (data.get(i).get("desc")).toString();
		
	}
	public String getArtist(int i)
	{
		return (data.get(i).get("read")).toString();
		
	}
	public String getDuration(int i)
	{
		return (data.get(i).get("bookmark")).toString();
		
	}
	public String getImg(int i)
	{
		// Returns the same fixed string for every index.
		return "abc";
	}
	
	
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		// A reused row still has both of its texts set again below, so recycled views never show
		// another row's values.
		if(convertView==null)
		
		vi = inflater.inflate(R.layout.cat_list, null);
		TextView sub_title = (TextView)vi.findViewById(R.id.subtitle);
		ImageView circleImage = (ImageView) vi.findViewById(R.id.imageView1);
		TextView catName=(TextView)vi.findViewById(R.id.list_item_text);
		catName.setText(getTitle(position));
		sub_title.setText(getDescription(position));
		
		
		return vi;
	}

}
