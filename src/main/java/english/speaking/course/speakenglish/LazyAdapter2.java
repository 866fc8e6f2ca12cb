/*
 * Adapts a list of string maps to rows of the lazy_list layout. Each title is numbered from 1, and
 * each map's "desc" value appears beneath it. Rows are inflated only when the ListView has none to
 * reuse. IdeamsListview builds the maps under the "name" and "desc" keys that the getters read.
 */
package english.speaking.course.speakenglish;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter2 extends BaseAdapter {
	
	
	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so it is shared by all instances and replaced on each construction.
	 */
	private static LayoutInflater inflater = null;
	 
	private int []colors=new int[]{Color.parseColor("#33cc33"),Color.parseColor("#ab59f7"),Color.parseColor("#e6f81a"),Color.parseColor("#5eb6db"),Color.parseColor("#f44b17"),Color.parseColor("#1bf764"),Color.parseColor("#e4ba12"),Color.parseColor("#66ccff")};

	
	public LazyAdapter2(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}


	public int getCount() {
		
		return data.size();

		}


	public Object getItem(int position) {
		// Returns the 1-based row number, not the map at that position.
		return position+1;
	}


	
	
	
	public String getTitle(int i)
	{
		// A map without a "name" entry makes toString throw a NullPointerException.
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


	@Override
	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent)
	{
		View vi=convertView;
		// A reused row has both texts overwritten below, so it never keeps an earlier row's
		// values.
		if(convertView==null)

			vi = inflater.inflate(R.layout.lazy_list, null);
		TextView catName=(TextView)vi.findViewById(R.id.list_item_text);
		TextView sub_title = (TextView)vi.findViewById(R.id.subtitle);
		// The number is position plus one, so position 0 with the title "Title" shows "1. Title".
		catName.setText((position+1)+". "+getTitle(position));

		sub_title.setText(getDescription(position));


		return vi;
	}

}
