/*
 * Holds one order detail screen and acts on it when a WeChat pay result broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

/**
 * 微信支付结果广播：errCode为0时刷新订单，否则提示支付失败
 */
public class WeiXinPayResultReceiver extends BroadcastReceiver {
	private BuyVirtualOrderDetail act;

	public WeiXinPayResultReceiver(BuyVirtualOrderDetail act) {
		this.act = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing errCode extra reads as -1, so it is handled as a failure, which also closes
		// the screen's loading dialog.
		if (intent.getIntExtra("errCode", -1) == 0) {
			BuyVirtualOrderDetail.reload(act);
		} else {
			act.loadDialog.dismiss();
			act.initToast("微信支付失败", Toast.LENGTH_SHORT);
		}
	}
}
