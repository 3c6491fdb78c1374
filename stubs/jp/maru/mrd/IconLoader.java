// Stand-in for the ad network SDK's icon loader: logs each start and stop; loads no ads.
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T>
{
	final List<IconCell> cells = new ArrayList<IconCell>();
	private int refreshInterval;

	public IconLoader(String mediaCode, Context context) {
	}

	public void setRefreshInterval(int seconds) {
		refreshInterval = seconds;
	}

	public void startLoading() {
		log("startLoading");
	}

	public void stopLoading() {
		log("stopLoading");
	}

	private void log(String call) {
		Log.d("IconLoader", call + ": " + cells.size() + " cells, refresh " + refreshInterval + " s");
	}
}
