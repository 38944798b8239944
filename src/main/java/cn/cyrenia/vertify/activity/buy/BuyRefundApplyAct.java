/*
 * Refund request screen: shows the order number and paid amount from the serialized orderVo extra,
 * then on submit posts member, order, shop and reason to the refund endpoint under a loading
 * dialog. Success toasts, returns RESULT_OK and closes; failure toasts and stays open for a retry.
 */
package cn.cyrenia.vertify.activity.buy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.ckj10598004.HQCHApplication;
import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.ckj10598004.YYGYContants;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.network.request.HttpPostRequestPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请退款
 */
public class BuyRefundApplyAct extends BaseAct {
	private EditText et_reason;

	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			// Dismissed first so the dialog closes on both the failure and success paths.
			loadDialog.dismiss();
			if (PublicUtil.getResult(msg.obj) == null) {
				initToast("申请退款失败", Toast.LENGTH_SHORT);
				return;
			}
			initToast("退款申请已提交", Toast.LENGTH_SHORT);
			setResult(RESULT_OK);
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_refund_apply);
		// Created before any click, so loadDialog is non-null when the submit handler shows it.
		loadDialog = HQCHApplication.createLoadingDialog(this, R.string.loading);
		BuyOrderVo orderVo = (BuyOrderVo) getIntent().getSerializableExtra("orderVo");
		((TextView) findViewById(R.id.buy_refund_apply_orderNo)).setText(orderVo.getOrderNumber());
		((TextView) findViewById(R.id.buy_refund_apply_price)).setText("¥" + orderVo.getTotalPrice());
		et_reason = (EditText) findViewById(R.id.buy_refund_apply_reason);
		findViewById(R.id.buy_refund_apply_btn_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				loadDialog.show();
				Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
				rpcParamsMap.put("memberId", getInfo().getUserId());
				// orderId and groupId come from separate string extras, not from orderVo, so the
				// caller must supply all three.
				rpcParamsMap.put("orderId", getIntent().getStringExtra("orderId"));
				rpcParamsMap.put("groupId", getIntent().getStringExtra("groupId"));
				// The reason is sent as typed and may be empty.
				rpcParamsMap.put("reason", et_reason.getText().toString());
				HttpPostRequestPool poolRequest = new HttpPostRequestPool(1, YYGYContants.BUY_REFUND_APPLY, handler,
						map2Json(rpcParamsMap));
				poolRequest.doRequest(poolRequest);
			}
		});
	}
}
