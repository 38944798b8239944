/*
 * Shows a list of product comment rows, each with a remote product image, a product name and an
 * optional reply area. getView inflates comment_item only when no recycled row is passed in,
 * caches its child views in a BuyProCommentViewHolder stored as the row's tag, then binds the
 * BuyProCommentVo at that position. The isComment flag given to the constructor, together with
 * each item's isReply value, decides whether the reply area is shown.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.mcd.vo.buy.BuyProCommentVo;
import cn.cyrenia.mcd.widget.RemoteImageView;

import java.util.ArrayList;

import unnamed.BuyProCommentViewHolder;

/**
 * 商品评论列表Adapter
 */

public class BuyProCommentAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private ArrayList<BuyProCommentVo> itemList;
    private Context context;
    /**
     * When false, the reply layout and reply text are hidden on every row, whatever the item's
     * isReply value.
     */
    private boolean isComment;

	
	public BuyProCommentAdapter(Context context,ArrayList<BuyProCommentVo> itemList, boolean isComment){
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The caller's list is kept, not copied, so getCount and getView always read its current
		// contents.
		this.itemList = itemList;
		this.context = context;
		this.isComment = isComment;
	}
	
	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BuyProCommentViewHolder holder = null;
		if(convertView == null){
			// The holder is built only on first inflation; a recycled row reuses the holder from
			// its tag, so the findViewById lookups run once per row view.
			convertView = mInflater.inflate(R.layout.comment_item, null);
			
			holder = new BuyProCommentViewHolder();
			holder.image = (RemoteImageView)convertView.findViewById(R.id.pro_icon);
			holder.name = (TextView)convertView.findViewById(R.id.pro_name);
			holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.reply_layout);
			holder.replyText = (TextView)convertView.findViewById(R.id.pro_comment);
			holder.replyButton = (Button)convertView.findViewById(R.id.btn_reply);
			convertView.setTag(holder);
		}else{
			holder = (BuyProCommentViewHolder)convertView.getTag();
		}
		BuyProCommentVo vo = itemList.get(position);
		if(vo != null){
			// The default image and URL are set on every bind, so a recycled row gets the current
			// item's picture rather than keeping the last one.
			holder.image.setDefaultImage(R.drawable.common_listhead_icon);
			holder.image.setImageUrl(vo.getPicPath());
			holder.name.setText(vo.getProductName());
			// Visibility is set on every path because a recycled row keeps the state of its
			// previous position. The reply area shows only when isComment is true and isReply
			// equals exactly "1"; null or any other string hides it.
			if (isComment)
			{
				if ("1".equals(itemList.get(position).getIsReply()))
				{
					holder.replyLayout.setVisibility(View.VISIBLE);
					holder.replyText.setVisibility(View.VISIBLE);
				}
				else
				{
					holder.replyLayout.setVisibility(View.GONE);
					holder.replyText.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.replyLayout.setVisibility(View.GONE);
				holder.replyText.setVisibility(View.GONE);
			}
			
		}

		return convertView;
	}
}
