/*
 * Lists the member's product comments: onCreate posts the member id to the comment-list endpoint,
 * and the main-thread handler parses the reply's "list" array with Gson and installs a fresh
 * adapter, or toasts on failure.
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
import cn.cyrenia.mcd.vo.buy.BuyProCommentVo;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.activity.buy.adapter.BuyProCommentAdapter;
import cn.cyrenia.vertify.network.request.HttpPostRequestPool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的商品评价列表
 */
public class BuyProCommentList extends BaseAct {
	private ListView listView;

	/**
	 * Bound to the main looper because the request pool sends its message from a worker thread,
	 * and views may only be touched on the main thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			JSONObject json = PublicUtil.getResult(msg.obj);
			if (json == null) {
				initToast("评价加载失败", Toast.LENGTH_SHORT);
				return;
			}
			ArrayList<BuyProCommentVo> list = new Gson().fromJson(json.optString("list"),
					new TypeToken<ArrayList<BuyProCommentVo>>() {}.getType());
			listView.setAdapter(new BuyProCommentAdapter(BuyProCommentList.this, list, true));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_pro_comment_list);
		listView = (ListView) findViewById(R.id.buy_pro_comment_list);

		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		// memberId is null when no user id was saved; the request is still sent.
		rpcParamsMap.put("memberId", getInfo().getUserId());
		HttpPostRequestPool poolRequest = new HttpPostRequestPool(1, YYGYContants.BUY_COMMENT_LIST, handler,
				map2Json(rpcParamsMap));
		// doRequest runs the object it is given, so the request passes itself.
		poolRequest.doRequest(poolRequest);
	}
}
