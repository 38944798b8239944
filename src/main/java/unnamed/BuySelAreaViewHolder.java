/*
 * Cached views of one area row: its container, next-level arrow and name text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 地区列表行
 */
public class BuySelAreaViewHolder {
	public LinearLayout container;
	public ImageView nextArrow;
	public TextView nameText;
}
