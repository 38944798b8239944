/*
 * Dialog confirm handler that opens BuyCancelReasonAct for a result under request code 1, so the
 * order screen receives the typed "remark" back.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.cyrenia.vertify.activity.buy.BuyCancelReasonAct;
import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

/**
 * 确定取消订单：打开填写取消原因页(请求码1)
 */
public class CancelOrderListener implements DialogInterface.OnClickListener {
	private BuyVirtualOrderDetail act;

	public CancelOrderListener(BuyVirtualOrderDetail act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		act.startActivityForResult(new Intent(act, BuyCancelReasonAct.class), 1);
	}
}
