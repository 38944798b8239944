/*
 * Product detail screen: sets a placeholder image, posts the intent's "id" to the product-detail
 * endpoint, and on a successful reply fills title, price and picture from the nested "product"
 * object on the main thread.
 */
package cn.cyrenia.vertify.activity.buy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.ckj10598004.YYGYContants;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.network.request.HttpPostRequestPool;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情
 */
public class BuyProductDetail extends BaseAct {
	private TextView tv_title, tv_price;
	private RemoteImageView img_pic;

	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			JSONObject json = PublicUtil.getResult(msg.obj);
			if (json == null) {
				initToast("商品加载失败", Toast.LENGTH_SHORT);
				return;
			}
			JSONObject product = json.optJSONObject("product");
			tv_title.setText(product.optString("title"));
			// Price text is shown as received with a "¥" prefix, e.g. "12.50" becomes "¥12.50".
			tv_price.setText("¥" + product.optString("price"));
			img_pic.setImageUrl(product.optString("picPath"));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_product_detail);
		tv_title = (TextView) findViewById(R.id.buy_product_detail_title);
		tv_price = (TextView) findViewById(R.id.buy_product_detail_price);
		img_pic = (RemoteImageView) findViewById(R.id.buy_product_detail_pic);
		// The placeholder is set before the request, so the image area is filled while the reply
		// is pending and serves as the loader's fallback.
		img_pic.setDefaultImage(R.drawable.common_listhead_icon);

		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		// The product id arrives as a string extra under "id"; if it is missing, the map carries
		// null.
		rpcParamsMap.put("id", getIntent().getStringExtra("id"));
		HttpPostRequestPool poolRequest = new HttpPostRequestPool(1, YYGYContants.BUY_PRODUCT_DETAIL, handler,
				map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}
}
