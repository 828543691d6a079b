/*
 * Reads the picture index that the grid stored, cuts that picture into nine bitmaps, and keeps a
 * board array saying which tile stands at each place. onCreate shuffles the board by legal gap
 * moves, the adapter draws the board through tiles, and each tap goes to slide, which moves a
 * neighbouring tile into the gap and redraws. When slide finds every tile home, it records the
 * elapsed time against the picture index, then starts the grid and finishes itself. Back leaves
 * the same way without saving.
 */
package com.telveria.horsepuzzlegamesforgirls;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Locale;
import java.util.Random;

/**
 * The puzzle: the picture picked on the grid, cut into 3 by 3 tiles with one place empty. A tile
 * next to the gap slides into it; when every tile is home the time is kept and the grid opens again.
 */
public class SlidePuzzleActivity extends Activity
{
	private static final int SIZE = 3;
	/**
	 * GAP is 8, so the bottom-right tile is the one left blank and a solved board has the gap in
	 * that corner.
	 */
	private static final int GAP = SIZE * SIZE - 1;

	/** board[place] is the tile standing there; tile GAP is the empty place. */
	private final int[] board = new int[SIZE * SIZE];
	/**
	 * Indexed by tile number, not by place: tiles[board[place]] is what the cell at place shows.
	 */
	private final Bitmap[] tiles = new Bitmap[SIZE * SIZE];
	/**
	 * The picture chosen on the grid; it also forms the preference key of the best time.
	 */
	private int index;
	/**
	 * Taken when setup ends, so the timed span covers only the solving.
	 */
	private long startTime;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.slide_puzzle);

		// The grid writes this value before it opens the puzzle; 0 is used when nothing was
		// stored.
		index = PreferenceDataCollector.readInteger(this, PreferenceDataCollector.INDEX_POSITION, 0, MainUiGrid.PUZZLE_IMAGE_INDEX);
		TypedArray images = getResources().obtainTypedArray(R.array.Animals_image);
		Bitmap picture = BitmapFactory.decodeResource(getResources(), images.getResourceId(index, 0));
		images.recycle();
		// Integer division drops leftover pixels: a picture 301 pixels wide gives tiles 100 pixels
		// wide, and its last column is never shown.
		int width = picture.getWidth() / SIZE, height = picture.getHeight() / SIZE;
		for (int i = 0; i < board.length; i++)
		{
			// The board starts solved, so the shuffle that follows works only from a reachable
			// arrangement.
			board[i] = i;
			tiles[i] = Bitmap.createBitmap(picture, (i % SIZE) * width, (i / SIZE) * height, width, height);
		}
		shuffle();

		adapter = new BaseAdapter()
		{
			public int getCount()
			{
				return board.length;
			}

			public Object getItem(int position)
			{
				return board[position];
			}

			public long getItemId(int position)
			{
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent)
			{
				ImageView tile = convertView != null ? (ImageView) convertView : new ImageView(SlidePuzzleActivity.this);
				tile.setAdjustViewBounds(true);
				// The gap's cell is given a null image, so a recycled view cannot keep showing the
				// tile it drew before.
				tile.setImageBitmap(board[position] == GAP ? null : tiles[board[position]]);
				return tile;
			}
		};
		GridView puzzle = findViewById(R.id.puzzlegrid);
		puzzle.setAdapter(adapter);
		puzzle.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				slide(position);
			}
		});
		startTime = SystemClock.elapsedRealtime();
	}

	/** Random legal moves of the gap from the solved picture, so it can always be solved again. */
	private void shuffle()
	{
		Random random = new Random();
		// If the hundred random moves happen to end on the solved board, another hundred are made,
		// so the puzzle never opens solved.
		while (isSolved())
		{
			for (int move = 0; move < 100; move++)
			{
				// Only a pick next to the gap moves, so one round makes fewer than a hundred
				// moves.
				int next = random.nextInt(board.length);
				if (nextToGap(next))
					swapWithGap(next);
			}
		}
	}

	private int gap()
	{
		// There is no bound because the board always holds exactly one GAP, so the loop returns
		// before it runs past the array.
		for (int place = 0;; place++)
			if (board[place] == GAP)
				return place;
	}

	private boolean nextToGap(int place)
	{
		int gap = gap();
		// Being a neighbour means a Manhattan distance of 1. With the gap at 4, place 1 gives 1+0,
		// a neighbour, while place 0 gives 1+1. Place equal to the gap gives 0, so tapping the gap
		// moves nothing.
		int rows = Math.abs(place / SIZE - gap / SIZE), columns = Math.abs(place % SIZE - gap % SIZE);
		return rows + columns == 1;
	}

	private void swapWithGap(int place)
	{
		// The gap must be found before place is overwritten with GAP; with the two lines swapped,
		// gap() would find place itself.
		board[gap()] = board[place];
		board[place] = GAP;
	}

	private boolean isSolved()
	{
		for (int place = 0; place < board.length; place++)
			if (board[place] != place)
				return false;
		return true;
	}

	/** A tile next to the gap slides into it; any other tap does nothing. */
	private void slide(int place)
	{
		if (!nextToGap(place))
			return;
		swapWithGap(place);
		// Redraws every cell, since both the old gap and the moved tile change.
		adapter.notifyDataSetChanged();
		if (isSolved())
		{
			saveTime();
			gotoGrid();
		}
	}

	/** Keeps the time as "mm:ss" under animal_<index>, unless a better one is kept ("00:00" is none). */
	private void saveTime()
	{
		// Truncated to whole seconds: 65.9 seconds becomes 65, which is stored as "01:05".
		int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
		String key = "animal_" + index;
		String best = PreferenceDataCollector.readString(this, key, "00:00", MainUiGrid.ANIMALS);
		String[] parts = best.split(":");
		// A stored "01:05" gives 1*60+5 = 65 seconds; the "00:00" default gives 0, which counts as
		// no time kept, so any solve wins.
		int bestSeconds = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
		// Locale.US keeps ASCII digits whatever app language is set, so the split and parseInt
		// above can read the value back.
		if (bestSeconds == 0 || seconds < bestSeconds)
			PreferenceDataCollector.writeString(this, key, String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60), MainUiGrid.ANIMALS);
	}

	// The grid finished itself when the puzzle opened, so it is opened again.
	private void gotoGrid()
	{
		// The grid is started before this activity finishes, so the app always has an activity to
		// show.
		startActivity(new Intent(this, MainUiGrid.class));
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// Back leaves through the grid rather than by the default finish alone, and no time is
		// saved.
		gotoGrid();
	}
}
