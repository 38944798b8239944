/*
 * Main-thread dispatcher for the order detail screen's results. Payloads are checked in order: a
 * Boolean from the account check, a null reply as network failure, a "resultStatus=" payment
 * result, then backend JSON whose what code picks the action. Every failure goes through fail,
 * which dismisses loadDialog and toasts a reason.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 订单详情页的请求结果：1订单详情 2取消订单 3删除订单 8支付宝支付各步骤 9微信签名
 * 后台返回JSON，result为"1"表示成功，否则msg为原因
 */
public class OrderResultHandler extends Handler {
	private BuyVirtualOrderDetail act;

	public OrderResultHandler(BuyVirtualOrderDetail act) {
		super(Looper.getMainLooper());
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// 支付宝是否存在(CheckZfbExistRunnable)
		if (msg.obj instanceof Boolean) {
			if ((Boolean) msg.obj) {
				BuyVirtualOrderDetail.getZFBSign(act, msg.what);
			} else {
				fail("请先安装支付宝");
			}
			return;
		}
		// Past the Boolean check, obj is expected to be a String or null.
		String reply = (String) msg.obj;
		if (reply == null) {
			fail("网络异常，请稍后重试");
			return;
		}
		// 支付宝支付结果(PayZfbRunnable)，9000为支付成功
		if (reply.startsWith("resultStatus=")) {
			// Example: "resultStatus={9000};memo=..." goes on to query the server order state; any
			// other status shows 支付未成功.
			if (reply.startsWith("resultStatus={9000}")) {
				BuyVirtualOrderDetail.getZFBServiceState(act, msg.what);
			} else {
				fail("支付未成功");
			}
			return;
		}
		try {
			JSONObject json = new JSONObject(reply);
			if (!"1".equals(json.optString("result"))) {
				// The backend's msg is shown when present, otherwise the default text.
				fail(json.optString("msg", "请求失败"));
				return;
			}
			switch (msg.what) {
			case 1:
				Gson gson = new Gson();
				ArrayList<BuyOrderVo> items = gson.fromJson(json.getString("items"),
						new TypeToken<ArrayList<BuyOrderVo>>() {}.getType());
				// Both order and items are required; a missing key makes getString throw and lands
				// in the "数据异常" path.
				BuyVirtualOrderDetail.showOrder(act, gson.fromJson(json.getString("order"), BuyOrderVo.class), items);
				act.loadDialog.dismiss();
				break;
			case 2:
				act.initToast("订单已取消", Toast.LENGTH_SHORT);
				BuyVirtualOrderDetail.reload(act);
				break;
			case 3:
				act.loadDialog.dismiss();
				act.initToast("订单已删除", Toast.LENGTH_SHORT);
				act.finish();
				break;
			case 8:
				// What 8 carries two kinds of JSON: a signing reply with sign and orderInfo, or
				// the later order-state reply without sign.
				if (json.has("sign")) { // 签名信息，调起支付
					act.payZFB(msg.what, json.getString("orderInfo"), json.getString("sign"));
				} else { // 服务窗订单状态已返回，刷新订单
					BuyVirtualOrderDetail.reload(act);
				}
				break;
			case 9:
				PayReq req = new PayReq();
				req.appId = json.getString("appid");
				req.partnerId = json.getString("partnerid");
				req.prepayId = json.getString("prepayid");
				req.packageValue = json.getString("package");
				req.nonceStr = json.getString("noncestr");
				req.timeStamp = json.getString("timestamp");
				req.sign = json.getString("sign");
				IWXAPI api = WXAPIFactory.createWXAPI(act, req.appId);
				api.registerApp(req.appId);
				// sendReq returning false means the request could not be handed to the WeChat app.
				if (!api.sendReq(req)) {
					fail("无法调起微信支付");
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			fail("数据异常");
		}
	}

	private void fail(String msg) {
		act.loadDialog.dismiss();
		act.initToast(msg, Toast.LENGTH_SHORT);
	}
}
