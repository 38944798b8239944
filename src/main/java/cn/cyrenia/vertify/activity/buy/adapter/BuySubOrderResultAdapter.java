/*
 * Lists the orders produced by submitting a purchase, with each row's order number, total price,
 * status text and icon, and payment controls. Clicks on a row are passed back to the owning
 * BuySubOrderResult activity: the pay button calls payOrder or payByArri, and the two pay-type
 * layouts call changePayType with the row position. Rows are recycled through a
 * BuySubOrderViewHolder kept in the view tag.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.mcd.util.ButtonColorFilter;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.vertify.activity.buy.BuySubOrderResult;

import java.util.ArrayList;

import unnamed.BuySubOrderViewHolder;

/**
 * 提交订单结果列表Adapter
 */
public class BuySubOrderResultAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private ArrayList<BuyOrderVo> itemList;

	/**
	 * Receives every click from the rows, so the adapter can only be built for that activity.
	 */
	private BuySubOrderResult act;

	
	public BuySubOrderResultAdapter(Context context, ArrayList<BuyOrderVo> itemList, BuySubOrderResult act){
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemList = itemList;
		this.act = act;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		BuySubOrderViewHolder holder = null;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.buy_suborder_result_item, null);
			holder = new BuySubOrderViewHolder();
			holder.orderNumber = (TextView)convertView.findViewById(R.id.order_number);
			holder.statusIcon = (TextView)convertView.findViewById(R.id.status_icon);
			holder.totalPrice = (TextView)convertView.findViewById(R.id.order_count);
			holder.statusText = (TextView)convertView.findViewById(R.id.status_txt);
			holder.payButton = (Button)convertView.findViewById(R.id.pay_btn);

			holder.firstPayLayout = (RelativeLayout)convertView.findViewById(R.id.first_pay_layout);
			holder.secondPayLayout = (RelativeLayout)convertView.findViewById(R.id.second_pay_layout);
			holder.firstPayTypeView = (TextView)convertView.findViewById(R.id.first_pay_type);
			holder.secondPayTypeView = (TextView)convertView.findViewById(R.id.second_pay_type);
			// The focus-change styling is attached once, when the row is first inflated, and stays
			// with the button when the row is recycled.
			ButtonColorFilter.setButtonFocusChanged(holder.payButton);

			convertView.setTag(holder);
		}else{
			holder = (BuySubOrderViewHolder)convertView.getTag();
		}
		
		BuyOrderVo vo = itemList.get(position);
		if(vo != null){
			holder.orderNumber.setText("订单号: "+vo.getOrderNumber());
			holder.totalPrice.setText(vo.getTotalPrice()+"");
			// A row is in the wait_pay state only when its status parses to 0 and virtualStatus is
			// null. A row with status 0 but virtualStatus "1" fails this test and goes to the paid
			// branch below.
			if(FunctionPublic.str2int(vo.getStatus()) == 0 && vo.getVirtualStatus()==null){
				holder.statusText.setText(R.string.wait_pay);
				holder.statusIcon.setBackgroundResource(R.drawable.buyblue);
				holder.payButton.setVisibility(View.GONE);
				
				holder.firstPayLayout.setVisibility(View.GONE);
				holder.secondPayLayout.setVisibility(View.GONE);
			}else if(FunctionPublic.str2int(vo.getStatus()) == 4 ||FunctionPublic.str2int(vo.getVirtualStatus()) == 1){
				holder.statusText.setText(R.string.paid);
				holder.statusIcon.setBackgroundResource(R.drawable.buywhite);
				//设置首选支付方式
				if(vo.getOnlinePayType() == 1 || vo.getOnlinePayType() == 3){
					holder.firstPayLayout.setVisibility(View.VISIBLE);
				}else{
					holder.firstPayLayout.setVisibility(View.GONE);
				}
				//设置后选支付方式
				if(vo.getOnlinePayType() == 2 || vo.getOnlinePayType() == 3){
					holder.secondPayLayout.setVisibility(View.VISIBLE);
				}else{
					holder.secondPayLayout.setVisibility(View.GONE);
				}
				// payType 1 marks the first choice as selected and 2 marks the second. Any other
				// value leaves both backgrounds as they were.
				if(vo.getPayType() == 1){
					holder.firstPayTypeView.setBackgroundResource(R.drawable.subarea_choice);
					holder.secondPayTypeView.setBackgroundResource(R.drawable.subarea_normal);
				}else if(vo.getPayType() == 2){
					holder.firstPayTypeView.setBackgroundResource(R.drawable.subarea_normal);
					holder.secondPayTypeView.setBackgroundResource(R.drawable.subarea_choice);
				}
				// Listeners are attached again on every bind so they capture this row's final
				// position. The click reads payType from the list when it happens, not when the
				// row was bound.
				holder.payButton.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						//点击联网支付，还是货到付款，更改订单状态
						if(itemList.get(position).getPayType() == 2){
							act.payOrder();
						}else{//货到付款
							act.payByArri();
						}
					}});
				holder.firstPayLayout.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						act.changePayType(position,1);
					}});
				holder.secondPayLayout.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						act.changePayType(position,2);
					}});
					
				holder.payButton.setVisibility(View.VISIBLE);
			}else{
				// For any other status the pay controls are hidden and the status text is cleared.
				holder.statusText.setText("");
				holder.payButton.setVisibility(View.GONE);
				holder.firstPayLayout.setVisibility(View.GONE);
				holder.secondPayLayout.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	/**
	 * Set only through the setter below.
	 */
	OnPayTypeChangeListener onPayTypeChangeListener;
	
	public void setOnPayTypeChangeListener(
			OnPayTypeChangeListener onPayTypeChangeListener) {
		this.onPayTypeChangeListener = onPayTypeChangeListener;
	}

	/**
	 * Callback with a row position and the pay type chosen for it, in the same order that the
	 * layouts' clicks pass to the activity's changePayType.
	 */
	public interface OnPayTypeChangeListener{
		void changePayType(int position,int payType);
	}
}
