// Stand-in for the ad network SDK's icon cell: a view that shows its title; it shows no ad.
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class IconCell extends TextView
{
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.cells.add(this);
	}

	public void setTitleColor(int color) {
		setTextColor(color);
	}
}
