/*
 * Runs the Alipay SDK account check, then posts the Boolean result with what 8 to the order
 * screen's handler, where OrderResultHandler tests Boolean payloads before anything else.
 */
package unnamed;

import android.os.Handler;

import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

import com.alipay.sdk.app.PayTask;

/**
 * 检查是否存在支付宝，结果(Boolean)以what 8交给页面的handler
 */
public class CheckZfbExistRunnable implements Runnable {
	private BuyVirtualOrderDetail act;

	public CheckZfbExistRunnable(BuyVirtualOrderDetail act) {
		this.act = act;
	}

	@Override
	public void run() {
		boolean exist = new PayTask(act).checkAccountIfExist();
		Handler handler = BuyVirtualOrderDetail.getHandler(act);
		handler.sendMessage(handler.obtainMessage(8, exist));
	}
}
