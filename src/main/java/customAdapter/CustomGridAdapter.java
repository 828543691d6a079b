/*
 * Supplies the grid of puzzle tiles. Each row pairs an image resource, drawn at the dimensions
 * from grid_item_width and grid_item_height, with a text taken from the data list at the same
 * position. On every getView call the adapter reads the "IAP" flag from the preference name passed
 * in. It shows a lock overlay on the last ten positions unless that flag equals 1.
 */
package customAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telveria.horsepuzzlegamesforgirls.PreferenceDataCollector;
import com.telveria.horsepuzzlegamesforgirls.R;

import java.util.List;

public class CustomGridAdapter extends BaseAdapter {
	private Context mContext;
	private final String[] names;
	private String prefname;

	private final int[] Imageid;
	private int unlock_position = 0,pos,iap;
	List<String> time;
	private LayoutInflater inflater;
	/**
	 * These are pixel sizes read once in the constructor. The cast truncates the float dimensions,
	 * and every tile image is resized to them.
	 */
	private int item_width, item_height;
	/**
	 * Imageid and data must each have at least as many entries as names, because rows index all
	 * three with the same position.
	 */
	public CustomGridAdapter(Context c, String[] names, int[] Imageid , String prefname,List<String> data) {
		mContext = c;
		this.Imageid = Imageid;
		this.names = names;
		this.prefname = prefname;
		this.time=data;

		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		item_width = (int) mContext.getResources().getDimension(R.dimen.grid_item_width);
		item_height = (int) mContext.getResources().getDimension(R.dimen.grid_item_height);
	}


	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the image resource id, boxed as an Integer.
		return Imageid[position];
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View grid;
		// the last ten items stay locked unless the purchase flag is set
		pos=names.length - 10;
		grid = inflater.inflate(R.layout.main_ui_item, null);

		// Both values are reread from preferences on each call, so a changed "IAP" flag shows up
		// the next time rows are drawn.
		unlock_position = PreferenceDataCollector.readInteger(mContext,"UNLOCK POSITION",0,prefname);
		iap = PreferenceDataCollector.readInteger(mContext, "IAP", 0, prefname);

        TextView tVTime = grid.findViewById(R.id.time);
		ImageView iVimage = grid.findViewById(R.id.iVimage);
		ImageView iVlockedOverlay = grid.findViewById(R.id.iVlockedOverlay);



		// All three branches load the same image and text. Only the overlay's visibility differs.
		if (iap == 1) {
			iVlockedOverlay.setVisibility(View.GONE);
			Picasso.with(mContext).load(Imageid[position]).resize(item_width, item_height).into(iVimage);
			tVTime.setText(time.get(position));
		} else {
			// With 30 names, pos is 20: positions 0 to 19 are open and 20 to 29 show the overlay.
			// With fewer than 10 names, pos is negative, so every position is locked when the flag
			// is not 1.
			if (position < pos) {
				iVlockedOverlay.setVisibility(View.GONE);
				Picasso.with(mContext).load(Imageid[position]).resize(item_width, item_height).into(iVimage);
				tVTime.setText(time.get(position));
			} else {
				iVlockedOverlay.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(Imageid[position]).resize(item_width, item_height).into(iVimage);
				tVTime.setText(time.get(position));
			}
		}

		return grid;
	}

}
