/*
 * Builds a strip of ad icon cells at the bottom of the activity and shows or hides it, with every
 * step posted to the UI thread through runOnUiThread. initAstJni must be called first. showAstJni
 * and hideAstJni only log and return while _iconLoader is null. That field is set as the last step
 * of initAstJni_main, so a non-null loader means _adMain has been built and attached.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minetia.HelloCocos6.R;

import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

public class NativeCodeAst
{
	/**
	 * Layout width in density-independent units that the four icons are sized for; any extra
	 * screen width is spread as side margins.
	 */
	private static final int DEVICE_BASE_WIDTH = 320;

	private static final String _MEDIA_CODE = "YOUR_MEDIA_CODE";

	private static final int AST_ICON_COUNT = 4;
	private final static int AST_ICON_WIDTH = 80;

	////////////////////////////////////////

	private static RelativeLayout _adMain;
	/**
	 * A non-null value is the sign that initialization has finished; show and hide test it.
	 */
	private static IconLoader<Integer> _iconLoader;

	////////////////////////////////////////

	/**
	 * Constructor
	 */
	private NativeCodeAst() {
		// NOP
	}

	//  AST: Java callable (initAstJni)
	public static void initAstJni()
	{
		final AppActivity activity = AppActivity.getActivity();
		activity.runOnUiThread(new Runnable()
			{ public void run() {
				// Makes repeated init calls do nothing once setup has finished; setup itself runs
				// on the UI thread, so calls cannot interleave.
				if (_iconLoader == null) {
					initAstJni_main(activity);
				}
			} });
	}

	//  AST: Java callable (showAstJni)
	public static void showAstJni()
	{
		final AppActivity activity = AppActivity.getActivity();
		activity.runOnUiThread(new Runnable()
			{ public void run() {
				if (_iconLoader == null) {
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
					return ;
				}
			// Loading starts only while the strip is shown, and hideAstJni stops it again.
			_iconLoader.startLoading();
			_adMain.setVisibility(View.VISIBLE);
			} });
	}

	//  AST: Java callable (hideAstJni)
	public static void hideAstJni()
	{
		final AppActivity activity = AppActivity.getActivity();
		activity.runOnUiThread(new Runnable()
			{ public void run() {
				if (_iconLoader == null) {
					Log.d("AST_DEBUG", "*** NativeCodeAst is not initialized!");
					return ;
				}
			_iconLoader.stopLoading();
			_adMain.setVisibility(View.INVISIBLE);
			} });
	}

	//  AST:  (initAstJni_main)
	//   * runs on the UI thread
	static private void initAstJni_main(AppActivity activity)
	{
	_adMain = new RelativeLayout(activity);
	LinearLayout iconAdView = new LinearLayout(activity);
	Resources r = activity.getResources();
	DisplayMetrics metrics = r.getDisplayMetrics();
	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
		RelativeLayout.LayoutParams.FILL_PARENT,
		(int)(AST_ICON_WIDTH * metrics.density)
	);
	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

      WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      int ad_position_y = display.getHeight();
      // Multiplying before dividing keeps integer precision; the result becomes the strip's bottom
      // margin, lifting it above the screen bottom.
      ad_position_y = ad_position_y * 135 / 480;

	// (720) * 135/480 = 202, (480) * 135/480 = 135
      params.setMargins(20, 0, 20, ad_position_y);

	iconAdView.setGravity(Gravity.CENTER_HORIZONTAL);
	iconAdView.setLayoutParams(params);

	// To create IconLoader object, Media ID and visible context objects are needed.
	IconLoader<Integer> iconLoader = new IconLoader<Integer>(_MEDIA_CODE, activity);
	iconLoader.setRefreshInterval(15); // 15 seconds interval

	for (int i = 0; i < AST_ICON_COUNT; i++) {
		LinearLayout iconAdSubView = new LinearLayout(activity);
		LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(
			1, // For the ratio by weight. Width's value is ignored
			(int)(AST_ICON_WIDTH * metrics.density), // pixel
			1
		);

		// Apply margin for wide screen
		int screenWidth = metrics.widthPixels;
		// Example: density 2.0 gives 640 px; on a 1080 px screen the 440 px excess divided by 8
		// gives 55 px on each side of each cell.
		int icon_actual_width = (int)( DEVICE_BASE_WIDTH * metrics.density + 0.5f );
		if (screenWidth - icon_actual_width > 0) {
			int interval = (screenWidth - icon_actual_width) / (AST_ICON_COUNT * 2);
			subParams.setMargins(interval, 0, interval, 0);
		}

		iconAdSubView.setLayoutParams(subParams);

		View view = activity.getLayoutInflater().inflate(R.layout.icon, null);
		// Only an IconCell is registered with the loader; any other view is dropped, leaving an
		// empty weighted slot.
		if (view instanceof IconCell) {
			((IconCell) view).addToIconLoader(iconLoader);
			// support to change title color
			((IconCell) view).setTitleColor(0xff000000);
			iconAdSubView.addView(view);
		}

		iconAdView.addView(iconAdSubView);
	}

	// Fill sub layouts to the Relative layout
	_adMain.addView(iconAdView);

	// Add to the first child of the content view
	ViewGroup contentRootView = (ViewGroup)((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
	// Attached to the first child of the content view and kept invisible until showAstJni runs.
	contentRootView.addView(_adMain);
	_adMain.setVisibility(View.INVISIBLE);

		_iconLoader = iconLoader;
	}
}
