/*
 * Lists areas for selection and shows a trailing arrow on the entries that have a next level.
 * getView reuses recycled rows through a BuySelAreaViewHolder kept in the view tag. It displays
 * only the part of each area name after its last dot.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.mcd.vo.buy.BuyBaseAreaVo;

import java.util.ArrayList;

import unnamed.BuySelAreaViewHolder;

/**
 * 地区选择列表Adapter
 */
public class BuySelAreaListAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private ArrayList<BuyBaseAreaVo> itemList;

	
	public BuySelAreaListAdapter(Context context,ArrayList<BuyBaseAreaVo> itemList){
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The list is held by reference, so the adapter shows whatever the caller's list holds at
		// draw time.
		this.itemList = itemList;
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
		BuySelAreaViewHolder holder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.selarea_item, null);
			holder = new BuySelAreaViewHolder();
			holder.container = (LinearLayout)convertView.findViewById(R.id.lay_con);
			holder.nextArrow = (ImageView)convertView.findViewById(R.id.next_arrow);
			holder.nameText = (TextView)convertView.findViewById(R.id.area_name);
			convertView.setTag(holder);
		}else{
			holder = (BuySelAreaViewHolder)convertView.getTag();
		}
		BuyBaseAreaVo vo = itemList.get(position);
		if(vo != null){
			// The name must not be null, because length() and contains() are called on it. Worked
			// example: "a.b.c" gives lastIndexOf 3 and index 4, which displays "c". A name with no
			// dot keeps index 0 and shows in full, and a name ending in "." shows an empty string.
			String name = vo.getName();
			int len = name.length();
			int index = 0;
			// 只显示最后一个"."之后的部分
			if(name.contains(".")){
				index = name.lastIndexOf(".")+1;
			}
			holder.nameText.setText(name.substring(index, len));
			// The arrow is set to VISIBLE or GONE on every bind so a recycled row does not keep
			// its previous item's arrow.
			if(vo.isNext()){
				holder.nextArrow.setVisibility(View.VISIBLE);
			}else{
				holder.nextArrow.setVisibility(View.GONE);
			}
		}
		

		return convertView;
	}
}
