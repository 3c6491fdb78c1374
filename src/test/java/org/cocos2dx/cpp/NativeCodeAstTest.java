/*
 * Checks NativeCodeAst's static entry points against a fresh Robolectric activity. Init attaches
 * one hidden row of four icon cells to the engine frame. Show and hide make that row visible or
 * invisible and start or stop the icon loader. Show or hide before init only log a message. The
 * tests read all of this back from the view tree and from the loader stub's log lines.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;

import jp.maru.mrd.IconCell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeCodeAstTest
{
	private AppActivity activity;
	private ViewGroup frame;

	@Before
	public void start() throws Exception {
		// The statics outlive each test's activity, so both are reset to null by reflection;
		// otherwise a row or loader left from an earlier test would make init skip, and the
		// results would depend on test order.
		for (String name : new String[] { "_adMain", "_iconLoader" }) {
			var field = NativeCodeAst.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * The path is frame, then its first child (the row), then the row's first child (the group of
	 * four slots).
	 */
	private ViewGroup icons() {
		return (ViewGroup) ((ViewGroup) frame.getChildAt(0)).getChildAt(0);
	}

	private String log(String tag, int i) {
		return ShadowLog.getLogsForTag(tag).get(i).msg;
	}

	@Test
	public void startSetsTheActivity() {
		assertSame(activity, AppActivity.getActivity());
	}

	@Test
	public void initAttachesHiddenRowOfFourBlackCells() {
		NativeCodeAst.initAstJni();
		assertEquals(View.INVISIBLE, frame.getChildAt(0).getVisibility());
		assertEquals(4, icons().getChildCount());
		for (int i = 0; i < 4; i++) {
			IconCell cell = (IconCell) ((ViewGroup) icons().getChildAt(i)).getChildAt(0);
			assertEquals(0xff000000, cell.getCurrentTextColor());
		}
	}

	@Test
	public void showStartsLoaderAndShowsRow() {
		NativeCodeAst.initAstJni();
		NativeCodeAst.showAstJni();
		assertEquals(View.VISIBLE, frame.getChildAt(0).getVisibility());
		// The loader stub logs its cell count and refresh interval, so this shows all four cells
		// were added before loading began, with a 15 second interval.
		assertEquals("startLoading: 4 cells, refresh 15 s", log("IconLoader", 0));
	}

	@Test
	public void hideStopsLoaderAndHidesRow() {
		NativeCodeAst.initAstJni();
		NativeCodeAst.showAstJni();
		NativeCodeAst.hideAstJni();
		assertEquals(View.INVISIBLE, frame.getChildAt(0).getVisibility());
		assertEquals("stopLoading: 4 cells, refresh 15 s", log("IconLoader", 1));
	}

	@Test
	public void beforeInitNothingChangesAndSecondInitIsSkipped() {
		NativeCodeAst.showAstJni();
		NativeCodeAst.hideAstJni();
		assertEquals(0, frame.getChildCount());
		assertEquals("*** NativeCodeAst is not initialized!", log("AST_DEBUG", 0));
		// Show and hide before init write the same message and attach nothing; only the second
		// init of the pair is skipped.
		assertEquals(log("AST_DEBUG", 0), log("AST_DEBUG", 1));
		NativeCodeAst.initAstJni();
		NativeCodeAst.initAstJni();
		assertEquals(1, frame.getChildCount());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void wideScreenMargins() {
		NativeCodeAst.initAstJni();
		MarginLayoutParams slot = (MarginLayoutParams) icons().getChildAt(3).getLayoutParams();
		assertEquals(15, slot.leftMargin);
		assertEquals(15, slot.rightMargin);
		// A 360x640 dp screen at xxhdpi is 1080x1920 px, so the expected margin is 1920*135/480 =
		// 540 px, which is 135 scaled by the screen height over 480.
		assertEquals(1920 * 135 / 480, ((MarginLayoutParams) icons().getLayoutParams()).bottomMargin);
	}
}
