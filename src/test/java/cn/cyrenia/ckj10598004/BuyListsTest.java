/*
 * Tests the rows of the comment list, the area picker and the sub-order result list. Adapters are
 * fed either by a real screen loading from the shop server or by small JSON lists parsed with
 * Gson. Each row is read by inflating it through getView. The sub-order test also clicks inside a
 * row and waits for the order changed on the server to show.
 */
package cn.cyrenia.ckj10598004;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.mcd.vo.buy.BuyBaseAreaVo;
import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.mcd.vo.buy.BuyProCommentVo;
import cn.cyrenia.vertify.activity.buy.BuyProCommentList;
import cn.cyrenia.vertify.activity.buy.BuySubOrderResult;
import cn.cyrenia.vertify.activity.buy.adapter.BuyProCommentAdapter;
import cn.cyrenia.vertify.activity.buy.adapter.BuySelAreaListAdapter;
import cn.cyrenia.vertify.activity.buy.adapter.BuySubOrderResultAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BuyListsTest extends ShopTestBase {

	/**
	 * TypeToken keeps the element type that erasure would drop, so Gson builds the value objects
	 * and not plain maps.
	 */
	private static <T> ArrayList<T> list(String json, TypeToken<ArrayList<T>> type) {
		return new Gson().fromJson(json, type.getType());
	}

	/**
	 * Passing no recycled view and no parent inflates a fresh row, so each call reflects the
	 * adapter's current data.
	 */
	private static View row(BaseAdapter adapter, int position) {
		return adapter.getView(position, null, null);
	}

	private static int visibility(View row, int id) {
		return row.findViewById(id).getVisibility();
	}

	@Test
	public void commentListShowsRepliesOnlyWhereReplied() throws Exception {
		BuyProCommentList act = Robolectric.buildActivity(BuyProCommentList.class).setup().get();
		ListView listView = (ListView) act.findViewById(R.id.buy_pro_comment_list);
		// The adapter is set only after the comment list reply has been handled, so the test waits
		// for it rather than reading it at once.
		waitFor(() -> listView.getAdapter() != null);
		BaseAdapter adapter = (BaseAdapter) listView.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("双人下午茶套餐", ((TextView) row(adapter, 0).findViewById(R.id.pro_name)).getText().toString());
		assertEquals(View.VISIBLE, visibility(row(adapter, 0), R.id.reply_layout));
		assertEquals(View.GONE, visibility(row(adapter, 1), R.id.reply_layout));

		// A comment whose isReply is "1" hides its pro_comment view.
		ArrayList<BuyProCommentVo> replied = list("[{\"isReply\":\"1\"}]", new TypeToken<ArrayList<BuyProCommentVo>>() {});
		assertEquals(View.GONE, visibility(row(new BuyProCommentAdapter(act, replied, false), 0), R.id.pro_comment));
	}

	@Test
	public void areaRowsShowLastLevelAndArrow() {
		// Each name shows only the part after its last dot. 广东.深圳 gives 深圳, 北京 has no dot and
		// stays whole, and 广东. ends in a dot, so its label is empty.
		ArrayList<BuyBaseAreaVo> areas = list("[{\"name\":\"广东.深圳\",\"next\":true},{\"name\":\"北京\"},{\"name\":\"广东.\"}]",
				new TypeToken<ArrayList<BuyBaseAreaVo>>() {});
		BuySelAreaListAdapter adapter = new BuySelAreaListAdapter(app, areas);
		String[] shown = { "深圳", "北京", "" };
		for (int i = 0; i < shown.length; i++) {
			assertEquals(shown[i], ((TextView) row(adapter, i).findViewById(R.id.area_name)).getText().toString());
		}
		// The arrow follows the next flag; a row with no next, such as the second one, hides it.
		assertEquals(View.VISIBLE, visibility(row(adapter, 0), R.id.next_arrow));
		assertEquals(View.GONE, visibility(row(adapter, 1), R.id.next_arrow));
	}

	@Test
	public void subOrderResultChangesPayTypeAndSubmits() throws Exception {
		ArrayList<BuyOrderVo> orders = list("[{\"id\":\"o1\",\"orderNumber\":\"20260801001\",\"status\":\"4\",\"virtualStatus\":\"1\",\"onlinePayType\":3,\"payType\":2}]",
				new TypeToken<ArrayList<BuyOrderVo>>() {});
		Intent intent = new Intent(app, BuySubOrderResult.class).putExtra("orderList", orders);
		BuySubOrderResult act = Robolectric.buildActivity(BuySubOrderResult.class, intent).setup().get();
		BaseAdapter adapter = (BaseAdapter) ((ListView) act.findViewById(R.id.buy_suborder_result_list)).getAdapter();
		View row = row(adapter, 0);
		assertEquals("订单号: 20260801001", ((TextView) row.findViewById(R.id.order_number)).getText().toString());
		assertEquals("已付款", ((TextView) row.findViewById(R.id.status_txt)).getText().toString());
		// The click changes the adapter's data, so the row is inflated again to see the first
		// option drawn as chosen.
		row.findViewById(R.id.first_pay_layout).performClick();
		row = row(adapter, 0);
		assertEquals(R.drawable.subarea_choice, shadowOf(row.findViewById(R.id.first_pay_type).getBackground()).getCreatedFromResId());

		// Paying sends changePayType. The server then sets the order's status to 0 and its payType
		// to the value the app sent, and it removes virtualStatus. payType reads back as 1.0
		// because Gson parses JSON numbers inside a Map as Double.
		row.findViewById(R.id.pay_btn).performClick();
		waitFor(() -> "0".equals(shop.order("o1").get("status")));
		waitFor(() -> visibility(row(adapter, 0), R.id.pay_btn) == View.GONE);
		assertEquals("等待付款", ((TextView) row(adapter, 0).findViewById(R.id.status_txt)).getText().toString());
		assertEquals(1.0, shop.order("o1").get("payType"));
	}

	@Test
	public void subOrderRowOfOtherStatusDropsRecycledPay() {
		// Row 1 is drawn into the view made for row 0, which has status 4 and a pay button. So a
		// row of another status must hide that button and clear the status text left in the
		// recycled view.
		ArrayList<BuyOrderVo> orders = list("[{\"status\":\"4\"},{\"status\":\"1\"}]", new TypeToken<ArrayList<BuyOrderVo>>() {});
		BuySubOrderResultAdapter adapter = new BuySubOrderResultAdapter(app, orders, null);
		View row = adapter.getView(1, row(adapter, 0), null);
		assertEquals(View.GONE, visibility(row, R.id.pay_btn));
		assertEquals("", ((TextView) row.findViewById(R.id.status_txt)).getText().toString());
	}
}
