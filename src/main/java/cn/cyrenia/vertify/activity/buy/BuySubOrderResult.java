/*
 * Shows the submitted orders from the "orderList" extra, lets each row pick a pay type, and
 * submits one pay type for every listed order to the change-pay-type endpoint. On success the
 * reply's "list" replaces the list contents and the adapter redraws; on failure a toast appears.
 */
package cn.cyrenia.vertify.activity.buy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.ckj10598004.YYGYContants;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.activity.buy.adapter.BuySubOrderResultAdapter;
import cn.cyrenia.vertify.network.request.HttpPostRequestPool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 提交订单结果：显示intent中的订单(orderList)，选择支付方式并提交
 */
public class BuySubOrderResult extends BaseAct {
	private ArrayList<BuyOrderVo> orderList;
	private BuySubOrderResultAdapter adapter;

	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			JSONObject json = PublicUtil.getResult(msg.obj);
			if (json == null) {
				initToast("提交失败", Toast.LENGTH_SHORT);
				return;
			}
			// Cleared and refilled in place because the adapter was built over this same list
			// object; assigning a new list would leave the adapter showing the old one.
			orderList.clear();
			orderList.addAll(new Gson().fromJson(json.optString("list"),
					new TypeToken<ArrayList<BuyOrderVo>>() {}.getType()));
			adapter.notifyDataSetChanged();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_suborder_result);
		orderList = (ArrayList<BuyOrderVo>) getIntent().getSerializableExtra("orderList");
		adapter = new BuySubOrderResultAdapter(this, orderList, this);
		((ListView) findViewById(R.id.buy_suborder_result_list)).setAdapter(adapter);
	}

	/**
	 * 选择订单的支付方式：1货到付款 2在线支付
	 */
	public void changePayType(int position, int payType) {
		// position indexes orderList directly, so it must be a valid row index.
		orderList.get(position).setPayType(payType);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 在线支付
	 */
	public void payOrder() {
		submitPayType(2);
	}

	/**
	 * 货到付款
	 */
	public void payByArri() {
		submitPayType(1);
	}

	/**
	 * 提交所列订单的支付方式，后台据此更改订单状态
	 */
	private void submitPayType(int payType) {
		// Collects every order id, e.g. orders "a" and "b" send orderIds ["a","b"] together with
		// the single payType argument; the per-order values set by changePayType are not read
		// here.
		ArrayList<String> ids = new ArrayList<String>();
		for (BuyOrderVo vo : orderList) {
			ids.add(vo.getId());
		}
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("orderIds", ids);
		rpcParamsMap.put("payType", payType);
		HttpPostRequestPool poolRequest = new HttpPostRequestPool(1, YYGYContants.BUY_CHANGE_PAYTYPE, handler,
				map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}
}
