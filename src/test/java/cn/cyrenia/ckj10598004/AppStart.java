package cn.cyrenia.ckj10598004;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Launcher, not a test: starts the backend stand-in, the app and Main, opens the order detail for
 * -DorderId (default o1) and prints the texts that the screen shows.
 * mvn -q test -Dtest=AppStart -DorderId=o2
 */
public class AppStart extends ShopTestBase {

	@Test
	public void start() throws Exception {
		print(openOrder(System.getProperty("orderId", "o1")).getWindow().getDecorView());
	}

	/**
	 * Hidden views are skipped with their children. A TextView with text is printed and not
	 * descended into; an empty one prints nothing.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
