/*
 * Prints the ad row's state after each native call, as text on standard output, with no
 * assertions; that text is what shows the order's effect.
 */
package org.cocos2dx.cpp;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The README's start: launches AppActivity, then makes the native side's calls.
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample
{
	private ViewGroup frame;

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The content view's only child is the frame that the engine activity's onCreate sets, and
		// any ad row is attached inside it.
		frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		NativeCodeAst.showAstJni();
		print("showAstJni before init");
		NativeCodeAst.initAstJni();
		print("initAstJni");
		NativeCodeAst.showAstJni();
		print("showAstJni");
		NativeCodeAst.hideAstJni();
		print("hideAstJni");
	}

	private void print(String call) {
		// The row is taken as the frame's first child; null means nothing has been attached yet,
		// which is the expected result after a show that comes before init.
		ViewGroup row = (ViewGroup) frame.getChildAt(0);
		String held = "no ad row";
		if (row != null) {
			ViewGroup icons = (ViewGroup) row.getChildAt(0);
			int cells = 0;
			// The row's first child holds one slot per icon, and the cells inside every slot are
			// summed; after init, four slots of one cell each give 4.
			for (int i = 0; i < icons.getChildCount(); i++) {
				cells += ((ViewGroup) icons.getChildAt(i)).getChildCount();
			}
			held = "ad row attached, " + (row.getVisibility() == View.VISIBLE ? "visible" : "hidden") + ", " + cells + " icon cells";
		}
		System.out.println("after " + call + ": " + held);
	}
}
