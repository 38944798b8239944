/*
 * Gives a button press feedback by tinting its background drawable on touch down and removing the
 * tint on release or cancel.
 */
package cn.cyrenia.mcd.util;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class ButtonColorFilter {

	/**
	 * 按下时按钮变暗，抬起时恢复
	 */
	public static void setButtonFocusChanged(Button button) {
		button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view.getBackground().setColorFilter(0x55000000, PorterDuff.Mode.SRC_ATOP);
				} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					view.getBackground().clearColorFilter();
				}
				// Returning false leaves the event unconsumed, so the button's normal press and
				// click handling still runs after the tint changes.
				return false;
			}
		});
	}
}
