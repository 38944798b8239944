/*
 * Hands payInfo to Alipay's PayTask and posts the returned result string to the order detail
 * screen's handler, as a message whose what is the given code and whose obj is that string.
 */
package unnamed;

import android.os.Handler;

import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import com.alipay.sdk.app.PayTask;

/**
 * 调用支付宝支付，支付结果以what交给页面的handler
 */
public class PayZfbRunnable implements Runnable {
	private BuyVirtualOrderDetail act;
	private String payInfo;
	private int what;

	public PayZfbRunnable(BuyVirtualOrderDetail act, String payInfo, int what) {
		this.act = act;
		this.payInfo = payInfo;
		this.what = what;
	}

	@Override
	public void run() {
		String result = new PayTask(act).pay(payInfo);
		Handler handler = BuyVirtualOrderDetail.getHandler(act);
		handler.sendMessage(handler.obtainMessage(what, result));
	}
}
