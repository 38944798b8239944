/*
 * Cached views of one comment row: picture, product name, reply area with its text, and the reply
 * button.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;

/**
 * 评价列表行
 */
public class BuyProCommentViewHolder {
	public RemoteImageView image;
	public TextView name;
	public LinearLayout replyLayout;
	public TextView replyText;
	public Button replyButton;
}
