/*
 * Cached views of one submitted-order row: number, status icon and text, total price, pay button,
 * and two pay-type options with their labels.
 */
package unnamed;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 提交订单结果列表行
 */
public class BuySubOrderViewHolder {
	public TextView orderNumber;
	public TextView statusIcon;
	public TextView totalPrice;
	public TextView statusText;
	public Button payButton;
	public RelativeLayout firstPayLayout;
	public RelativeLayout secondPayLayout;
	public TextView firstPayTypeView;
	public TextView secondPayTypeView;
}
