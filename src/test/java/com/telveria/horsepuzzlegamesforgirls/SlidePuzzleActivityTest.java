/*
 * Robolectric tests of the slide puzzle: that a grid tap opens it and Back returns, that only a
 * tile next to the gap moves, and that solving stores a best time and keeps the better of two.
 * Boards are read through the adapter as nine-digit strings, and the solve helper finds a shortest
 * sequence of taps by breadth-first search and plays it through item clicks. Each puzzle is
 * started by first storing the picture index the activity reads.
 */
package com.telveria.horsepuzzlegamesforgirls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlidePuzzleActivityTest
{
	/**
	 * Tile numbers in place order; '8' marks the gap.
	 */
	private static final String SOLVED = "012345678";

	private final Context context = RuntimeEnvironment.getApplication();

	private SlidePuzzleActivity puzzle(int index)
	{
		// The grid stores the index the same way before it opens the puzzle, so the activity reads
		// it in onCreate.
		PreferenceDataCollector.writeInteger(context, PreferenceDataCollector.INDEX_POSITION, index, MainUiGrid.PUZZLE_IMAGE_INDEX);
		return Robolectric.buildActivity(SlidePuzzleActivity.class).setup().get();
	}

	/** The tile at each place, 8 being the gap. */
	private static String board(SlidePuzzleActivity puzzle)
	{
		GridView tiles = puzzle.findViewById(R.id.puzzlegrid);
		StringBuilder board = new StringBuilder();
		// getItem gives the tile number at each place; the numbers run 0 to 8, so each one appends
		// as a single digit.
		for (int place = 0; place < 9; place++)
			board.append(tiles.getAdapter().getItem(place));
		return board.toString();
	}

	/**
	 * The view is null because the activity's listener uses only the position.
	 */
	private static void tap(SlidePuzzleActivity puzzle, int place)
	{
		((GridView) puzzle.findViewById(R.id.puzzlegrid)).performItemClick(null, place, place);
	}

	private static int distance(int place, int other)
	{
		// The same Manhattan distance the activity uses, so a distance of 1 marks a tile that may
		// slide.
		return Math.abs(place / 3 - other / 3) + Math.abs(place % 3 - other % 3);
	}

	/** Solves the puzzle by taps, on the shortest way that a breadth-first search finds. */
	private static void solve(SlidePuzzleActivity puzzle)
	{
		Map<String, String> previous = new HashMap<String, String>();
		Deque<String> queue = new ArrayDeque<String>();
		queue.add(board(puzzle));
		previous.put(board(puzzle), "");
		// The search cannot run dry, since the shuffle made only legal moves from the solved
		// board, so SOLVED is always reachable; it stops once that state reaches the head of the
		// queue.
		while (!queue.peek().equals(SOLVED))
		{
			String state = queue.poll();
			int gap = state.indexOf('8');
			for (int place = 0; place < 9; place++)
			{
				if (distance(place, gap) != 1)
					continue;
				char[] next = state.toCharArray();
				next[gap] = next[place];
				next[place] = '8';
				// The map doubles as the visited set; each state keeps the first predecessor
				// found, and in breadth-first order that lies on a shortest path.
				if (!previous.containsKey(new String(next)))
				{
					previous.put(new String(next), state);
					queue.add(new String(next));
				}
			}
		}
		// The place tapped for each step is where the gap stands after it.
		LinkedList<Integer> taps = new LinkedList<Integer>();
		// The start state's predecessor is "", which ends the walk back; addFirst turns the walk
		// from SOLVED into playing order.
		for (String state = SOLVED; !previous.get(state).isEmpty(); state = previous.get(state))
			taps.addFirst(state.indexOf('8'));
		for (int place : taps)
			tap(puzzle, place);
	}

	/** A free cell opens its puzzle, and Back there opens the grid again. */
	@Test
	public void freeCellOpensItsPuzzleAndBackReturns()
	{
		// Position 3 lies among the ten free cells, so the tap opens the puzzle rather than the
		// unlock dialog.
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class).setup().get();
		((GridView) main.findViewById(R.id.maingrid)).performItemClick(null, 3, 0);

		assertEquals(3, PreferenceDataCollector.readInteger(context, PreferenceDataCollector.INDEX_POSITION, -1, MainUiGrid.PUZZLE_IMAGE_INDEX));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(SlidePuzzleActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(main.isFinishing());

		SlidePuzzleActivity puzzle = Robolectric.buildActivity(SlidePuzzleActivity.class, open).setup().get();
		// The shuffle never leaves the board solved.
		assertNotEquals(SOLVED, board(puzzle));
		puzzle.onBackPressed();
		assertEquals(MainUiGrid.class.getName(), shadowOf(puzzle).getNextStartedActivity().getComponent().getClassName());
		assertTrue(puzzle.isFinishing());
	}

	@Test
	public void onlyATileNextToTheGapSlides()
	{
		SlidePuzzleActivity puzzle = puzzle(0);
		String before = board(puzzle);
		int gap = before.indexOf('8');
		// Finds the first place at least two steps from the gap; one always exists on a 3 by 3
		// board, for example place 0 when the gap is at 4.
		int far = 0;
		while (distance(far, gap) < 2)
			far++;
		tap(puzzle, far);
		// Tapping the gap itself is at distance 0, so it is ignored as well.
		tap(puzzle, gap);
		assertEquals(before, board(puzzle));

		// Takes the left neighbour unless the gap is in the left column, then the right one: a gap
		// at 3 gives 4, and a gap at 5 gives 4.
		int near = gap % 3 > 0 ? gap - 1 : gap + 1;
		tap(puzzle, near);
		assertEquals(near, board(puzzle).indexOf('8'));
		// The tile that stood at near now stands where the gap was.
		assertEquals(before.charAt(near), board(puzzle).charAt(gap));
	}

	/** Solving stores the time taken and opens the grid again, which shows it. */
	@Test
	public void solveStoresTheTimeAndReturnsToTheGrid()
	{
		SlidePuzzleActivity puzzle = puzzle(4);
		// Running the main looper for 65 seconds advances SystemClock, while the taps themselves
		// take no simulated time, so the measured span is 65 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		solve(puzzle);

		assertEquals("01:05", PreferenceDataCollector.readString(context, "animal_4", null, MainUiGrid.ANIMALS));
		assertTrue(puzzle.isFinishing());
		Intent back = shadowOf(puzzle).getNextStartedActivity();
		// The grid is built from the intent the puzzle started, as the app would do.
		MainUiGrid main = Robolectric.buildActivity(MainUiGrid.class, back).setup().get();
		GridView grid = main.findViewById(R.id.maingrid);
		assertEquals("01:05", ((TextView) MainUiGridTest.cell(grid, 4).findViewById(R.id.time)).getText().toString());
	}

	@Test
	public void aSlowerSolveKeepsTheBetterTime()
	{
		// A stored 30 seconds beats the 65-second solve that follows, so it must stay.
		PreferenceDataCollector.writeString(context, "animal_5", "00:30", MainUiGrid.ANIMALS);
		SlidePuzzleActivity slower = puzzle(5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		solve(slower);
		assertEquals("00:30", PreferenceDataCollector.readString(context, "animal_5", null, MainUiGrid.ANIMALS));

		// A new puzzle takes its own startTime, so only the 10 seconds run after it count, and
		// they beat the stored 30.
		SlidePuzzleActivity faster = puzzle(5);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		solve(faster);
		assertEquals("00:10", PreferenceDataCollector.readString(context, "animal_5", null, MainUiGrid.ANIMALS));
	}
}
