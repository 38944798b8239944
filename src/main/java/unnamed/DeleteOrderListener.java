/*
 * Delete confirmation handler: shows the loading dialog, then asks the order screen to send the
 * delete request; OrderResultHandler case 3 or its failure path dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.cyrenia.vertify.activity.buy.BuyVirtualOrderDetail;

/**
 * 确定删除订单：发送删除请求
 */
public class DeleteOrderListener implements DialogInterface.OnClickListener {
	private BuyVirtualOrderDetail act;

	public DeleteOrderListener(BuyVirtualOrderDetail act) {
		this.act = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		act.loadDialog.show();
		BuyVirtualOrderDetail.deleteOrder(act);
	}
}
