/*
 * Screen that collects a cancellation reason and, on confirm, returns it as the "remark" extra
 * with RESULT_OK; CancelOrderListener opens it with request code 1.
 */
package cn.cyrenia.vertify.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.vertify.activity.BaseAct;

/**
 * 填写取消订单原因，以remark返回
 */
public class BuyCancelReasonAct extends BaseAct {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_cancel_reason);
		final EditText et_reason = (EditText) findViewById(R.id.buy_cancel_reason_text);
		findViewById(R.id.buy_cancel_reason_btn_sure).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Leaving by the back key instead returns RESULT_CANCELED with no data, so callers
				// must handle a missing remark.
				setResult(RESULT_OK, new Intent().putExtra("remark", et_reason.getText().toString()));
				finish();
			}
		});
	}
}
