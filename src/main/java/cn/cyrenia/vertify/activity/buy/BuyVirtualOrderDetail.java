/*
 * Shows one virtual (voucher-style) order and lets the user pay, cancel, delete, refund or review
 * it. onCreate reads the order id, registers a receiver for WeChat pay results, wires the views
 * and requests the order detail. Every request is sent with a numeric request code and the shared
 * handler, and the helper classes in the unnamed package call back through the static methods
 * here. When the detail arrives, showOrder stores it and updateState redraws the codes, shop info
 * and pay rows, and shows only the buttons the order status allows. onActivityResult either sends
 * the cancel request or reloads the detail.
 */
package cn.cyrenia.vertify.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.cyrenia.ckj10598004.HQCHApplication;
import cn.cyrenia.ckj10598004.R;
import cn.cyrenia.ckj10598004.YYGYContants;
import cn.cyrenia.mcd.util.ButtonColorFilter;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.location.Location;
import cn.cyrenia.mcd.util.location.NativeDialog;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.buy.BuyAddressVo;
import cn.cyrenia.mcd.vo.buy.BuyOrderVo;
import cn.cyrenia.mcd.widget.LoadDataProgress;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.BaseAct;
import cn.cyrenia.vertify.network.request.HttpPostRequestPool;
import cn.cyrenia.vertify.network.request.WebServicePool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CancelOrderListener;
import unnamed.PayZfbRunnable;
import unnamed.CheckZfbExistRunnable;
import unnamed.DeleteOrderListener;
import unnamed.WeiXinPayResultReceiver;
import unnamed.OrderResultHandler;

/**
 * 
  * @ClassName: BuyVirtualOrderDetail
  * @Description: 账单-订单详情
  *
 */
public class BuyVirtualOrderDetail extends BaseAct implements View.OnClickListener{

	/* 标题布局部分 */
	private Button btn_back;
	/**
	 * Title bar; its background is tinted with the app's personal-centre colour in initWidget.
	 */
	private RelativeLayout rel_top;

	/* 订单基本信息部分 */
	private RemoteImageView img_head;
	/**
	 * tv_usecount is only written for status 2, so any other status leaves its text unchanged.
	 */
	private TextView tv_title,tv_number,tv_price,tv_usecount;

	/* 使用详情部分 */
	private TextView tv_validate, tv_phone, tv_address, // 有效期，商家电话，商家地址
			tv_validateTime, tv_useTime, tv_useRule; // 有效期描述，使用时间描述，使用规则描述

	/* 订单信息部分 */
	private TextView tv_orderNo, tv_order_time, tv_order_totalPrice,tv_order_realPrice;

	/* 按钮部分 */
	private Button btn_delete, btn_cancel, btn_comment, btn_sure, btn_payonline,btn_refund; // 退款

	/* 微信和支付宝支付部分 */
	private RelativeLayout rel_payweixin, rel_payzhifubao;
	/**
	 * tv_payzhifubao and tv_pay_weixin act as the two selection marks: each switch sets one to
	 * select_yes and the other to select_no.
	 */
	private TextView tv_payzhifubao, tv_pay_weixin, tv_paytype;
	private ImageView iv_phone, iv_address;

	/**
	 * Progress view found in initWidget but not otherwise used in this class.
	 */
	private LoadDataProgress load;
	private String orderId;// 订单ID
	private String refundStatus;// 退款状态
	/**
	 * Null until showOrder stores the detail reply; updateState and most click branches read it.
	 */
	private BuyOrderVo orderVo; // 订单信息
	/**
	 * Product rows of the order; only element 0 is shown, and its groupId goes to the refund
	 * screen.
	 */
	private ArrayList<BuyOrderVo> itemListTemp; // 单个订单vo

	private BuyAddressVo addressVo; // 收货人地址Vo
	private LinearLayout ll_productDetail, ll_consumption, // 商品详情,消费码列表
			consumptionCode_rootLayout; // 消费码根布局

	/**
	 * The next three strings are remote method names passed to WebServicePool.
	 */
	private final String GET_ORDER_DETAIL = "order_sd_virtual"; // 订单详情
	private final String METHOD_CANCEL_ORDER = "cancelOrder_sd"; // 取消订单
	private final String METHOD_RECEIVE = "receipt"; // 确认收货
	/**
	 * Request codes passed as postType so the shared handler can tell replies apart; the pay flow
	 * uses 8 and 9 as well.
	 */
	private final int GETDETAIL_WHAT = 1; // 订单详情
	private final int CANCEL_ORDER_WHAT = 2; // 取消订单
	private final int DELETE_ORDER_WHAT = 3; // 删除订单
	/**
	 * -1 means no method chosen yet, 1 is Alipay and 2 is WeChat Pay; set by updateState defaults
	 * and by tapping a pay row.
	 */
	private int currentPayType = -1; // 当前支付方式

	// 微信支付结果广播
	private BroadcastReceiver mWeiXinPayResult = new WeiXinPayResultReceiver(this);

	/**
	 * Created in initWidget and given to every request, so all replies arrive on this one handler.
	 */
	private OrderResultHandler handler;

	/**
	 * 静态访问方法，供unnamed包中的回调类使用(同BuyVipDetailWebView.getProgressBar)
	 */
	public static Handler getHandler(BuyVirtualOrderDetail activity) {
		return activity.handler;
	}

	/**
	 * Called with a parsed detail reply: stores both values before redrawing, because updateState
	 * reads them.
	 */
	public static void showOrder(BuyVirtualOrderDetail activity, BuyOrderVo orderVo, ArrayList<BuyOrderVo> itemList) {
		activity.orderVo = orderVo;
		activity.itemListTemp = itemList;
		activity.updateState();
	}

	/**
	 * Requests the detail again with code 1, so the reply is routed back to showOrder.
	 */
	public static void reload(BuyVirtualOrderDetail activity) {
		activity.getData(activity.GETDETAIL_WHAT);
	}

	public static void deleteOrder(BuyVirtualOrderDetail activity) {
		activity.deleteOrder(activity.DELETE_ORDER_WHAT);
	}

	public static void getZFBSign(BuyVirtualOrderDetail activity, int postType) {
		activity.getZFBSign(postType);
	}

	public static void getZFBServiceState(BuyVirtualOrderDetail activity, int postType) {
		activity.getZFBServiceState(postType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_order_detail_virtual);
		loadDialog = HQCHApplication.createLoadingDialog(this,
				R.string.loading);
		// The order id comes only from the launching intent; with no id the screen closes at once.
		orderId = getIntent().getStringExtra("orderId");
		// 注册微信回调广播
		IntentFilter weiXinPayFilter = new IntentFilter(
				"cn.cyrenia.weixinpayresult");
		// RECEIVER_NOT_EXPORTED, available from API 33, stops other apps from sending this
		// broadcast; older versions use the plain two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mWeiXinPayResult, weiXinPayFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mWeiXinPayResult, weiXinPayFilter);
		}
		
		// Read before the widgets are set up; updateState uses it to relabel every consumption
		// code.
		refundStatus = getIntent().getStringExtra("refundStatus");

		// The receiver is registered before this check, so onDestroy can unregister it even when
		// the screen finishes early.
		if (orderId == null) {
			finish();
		} else {
			initWidget();
			getData(GETDETAIL_WHAT);
		}
	}

	private void initWidget() {

		// Must exist before getData runs, since every request is built with this handler.
		handler = new OrderResultHandler(this);

		// 标题栏
		rel_top = (RelativeLayout) findViewById(R.id.buy_order_detail_virtual_rel_title);
		FunctionPublic.setBackgroundColor(
				HQCHApplication.PERSIONCENTER_TOP_COLOR, rel_top);
		// 加载对话框
		load = (LoadDataProgress) findViewById(R.id.buy_order_detail_virtual_load_progress);
		// 产品基本信息
		tv_title = (TextView) findViewById(R.id.buy_order_detail_virtual_product_title);
		tv_number = (TextView) findViewById(R.id.buy_order_detail_virtual_product_number);
		tv_price = (TextView) findViewById(R.id.buy_order_detail_virtual_product_price);
		tv_usecount = (TextView) findViewById(R.id.buy_order_detail_virtual_product_usecount);
		tv_validate = (TextView) findViewById(R.id.buy_order_detail_virtual_validate);
		/* 使用详情部分 */
		tv_phone = (TextView) findViewById(R.id.buy_order_detail_virtual_shop_phone);
		tv_address = (TextView) findViewById(R.id.buy_order_detail_virtual_shop_address);
		tv_validateTime = (TextView) findViewById(R.id.buy_order_detail_virtual_shop_validateTime);
		tv_useTime = (TextView) findViewById(R.id.buy_order_detail_virtual_shop_useTime);
		tv_useRule = (TextView) findViewById(R.id.buy_order_detail_virtual_shop_useRule);
		/* 订单信息 */
		tv_orderNo = (TextView) findViewById(R.id.buy_order_detail_virtual_order_orderNo);
		tv_order_time = (TextView) findViewById(R.id.buy_order_detail_virtual_order_time);
		tv_order_totalPrice = (TextView) findViewById(R.id.buy_order_detail_virtual_order_totalPrice);
		tv_order_realPrice = (TextView) findViewById(R.id.buy_order_detail_virtual_order_realPrice);
		// 产品图片
		img_head = (RemoteImageView) findViewById(R.id.buy_order_detail_virtual_img_pic);
		// 消费码根布局,包含有限期，消费码数量，消费码列表
		consumptionCode_rootLayout = (LinearLayout) findViewById(R.id.buy_order_detail_virtual_linear_consumptionCode);

		/* 微信和支付宝 */
		tv_paytype = (TextView) findViewById(R.id.buy_order_detail_virtual_tv_paytype);
		rel_payzhifubao = (RelativeLayout) findViewById(R.id.buy_order_detail_virtual_rel_payzhifubao); // 支付宝支付
		rel_payweixin = (RelativeLayout) findViewById(R.id.buy_order_detail_virtaul_rel_payweixin); // 微信支付
		tv_payzhifubao = (TextView) findViewById(R.id.buy_order_detail_virtual_tv_payzhifubao); // 选中支付宝那个图片
		tv_pay_weixin = (TextView) findViewById(R.id.buy_order_detail_virtual_tv_payweixin); // 选中微信支付的图片

		iv_address = (ImageView) findViewById(R.id.buy_order_detail_virtual_address_arrow);
		iv_phone = (ImageView) findViewById(R.id.buy_order_detail_virtual_phone_arrow);
		/* 产品详情，消费码 */
		ll_productDetail = (LinearLayout) findViewById(R.id.buy_order_detail_virtual_linear_product);
		ll_consumption = (LinearLayout) findViewById(R.id.buy_order_detail_virtual_ll_consuptionopen);
		/* 按钮相关 */
		btn_delete = (Button) findViewById(R.id.buy_order_details_bottom_btn_del);
		btn_cancel = (Button) findViewById(R.id.buy_order_details_bottom_btn_cancel);
		btn_comment = (Button) findViewById(R.id.buy_order_details_bottom_btn_comment);
		btn_sure = (Button) findViewById(R.id.buy_order_details_bottom_btn_sure);
		btn_payonline = (Button) findViewById(R.id.buy_order_details_bottom_btn_payonline);
		btn_refund = (Button) findViewById(R.id.buy_order_details_bottom_btn_refund); // 退款按钮
		// 左上角返回按钮
		btn_back = (Button) findViewById(R.id.buy_order_detail_virtual_btn_back);

		// 按钮默认都不显示，根据订单状态判断显示
		btn_delete.setVisibility(View.GONE);
		btn_cancel.setVisibility(View.GONE);
		btn_comment.setVisibility(View.GONE);
		btn_sure.setVisibility(View.GONE);
		btn_payonline.setVisibility(View.GONE);
		btn_refund.setVisibility(View.GONE);
		//初始化按钮焦点色
		ButtonColorFilter.setButtonFocusChanged(btn_delete);
		ButtonColorFilter.setButtonFocusChanged(btn_cancel);
		ButtonColorFilter.setButtonFocusChanged(btn_comment);
		ButtonColorFilter.setButtonFocusChanged(btn_sure);
		ButtonColorFilter.setButtonFocusChanged(btn_payonline);
		ButtonColorFilter.setButtonFocusChanged(btn_refund);
		
		// 初始化点击事件
		btn_back.setOnClickListener(this);
		btn_delete.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_comment.setOnClickListener(this);
		btn_sure.setOnClickListener(this);
		btn_payonline.setOnClickListener(this);
		btn_refund.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		iv_phone.setOnClickListener(this);
		iv_address.setOnClickListener(this);
		ll_productDetail.setOnClickListener(this);
		rel_payweixin.setOnClickListener(this);
		rel_payzhifubao.setOnClickListener(this);

	}

	/**
	 * 
	 * @function:点击取消按钮，提示确定取消订单
	 */
	public void cancel(String orderId, int postType) {
		// Only shows the confirmation; what happens after the user confirms is decided by
		// CancelOrderListener.
		createMsgDialog("温馨提示", "确定取消该订单?", new CancelOrderListener(this));
	}

	/**
	 * 取消订单
	 */
	private void cancelOrder(int postType, String orderId, String remark) {
		// remark can be null when the result intent carried no "remark" extra.
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("reason", remark);
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("id", orderId);

		// Uses request code CANCEL_ORDER_WHAT (2) from onActivityResult, so the handler treats the
		// reply as a cancel result.
		WebServicePool webServerPool = new WebServicePool(postType, handler,
				"json",
				map2Json(rpcParamsMap),
				"http://ws.service.example",
				YYGYContants.BUY_SUBURL_BUSINESS, METHOD_CANCEL_ORDER);
		webServerPool.doRequest(webServerPool);
	}

	/**
	 * 删除订单接口
	 * 
	 * @param postType
	 */
	private void deleteOrder(int postType) {
		// Delete, both sign requests and the service-state check post the same three fields
		// (orderId, memberId, appId) and differ only in URL and request code.
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("orderId", orderId);
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("appId", "YOUR_APP_ID");
		HttpPostRequestPool poolRequest = new HttpPostRequestPool(postType,
				YYGYContants.BUY_DEL_ORDER, handler,
				PublicUtil.map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}

	/**
	 * 获取支付宝签名信息
	 */
	private void getZFBSign(int postType) {
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("orderId", orderId);
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("appId", "YOUR_APP_ID");

		HttpPostRequestPool poolRequest = new HttpPostRequestPool(postType,
				YYGYContants.BUY_GET_SIGN_ZHIFUBAO, handler,
				PublicUtil.map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}

	/**
	 * 获取微信签名信息
	 */
	private void getWeiXinSign(int postType) {
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("orderId", orderId);
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("appId", "YOUR_APP_ID");

		HttpPostRequestPool poolRequest = new HttpPostRequestPool(postType,
				YYGYContants.BUY_GET_SIGN_WEIXIN, handler,
				PublicUtil.map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}

	/**
	 * 获取支付宝服务窗检查订单状态
	 */
	private void getZFBServiceState(int postType) {
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("orderId", orderId);
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("appId", "YOUR_APP_ID");

		HttpPostRequestPool poolRequest = new HttpPostRequestPool(postType,
				YYGYContants.BUY_GET_SERVER_ORDERSTATE, handler,
				PublicUtil.map2Json(rpcParamsMap));
		poolRequest.doRequest(poolRequest);
	}

	/**
	 * 获取订单详细信息
	 */
	private void getData(int postType) {
		Map<String, Object> rpcParamsMap = new HashMap<String, Object>();
		rpcParamsMap.put("appId", "YOUR_APP_ID");
		rpcParamsMap.put("memberId", getInfo().getUserId());
		rpcParamsMap.put("id", orderId);
		// Sent as the string "1", not a number.
		rpcParamsMap.put("isNeedPostage", "1");
		WebServicePool webServerPool = new WebServicePool(postType, handler,
				"json",
				map2Json(rpcParamsMap),
				"http://ws.service.example",
				YYGYContants.BUY_SUBURL_BUSINESS, GET_ORDER_DETAIL);
		webServerPool.doRequest(webServerPool);
	}

	/**
	 * 
	 * 函数介绍：用支付宝支付
	 * 
	 * @param postType
	 * @param strOrderInfo
	 * @param sign
	 */
	public void payZFB(int postType, String strOrderInfo, String sign) {

		// 修复支付宝签名中的加号的问题
		
		sign = sign.replace(" ", "+");
		// 仅需要对sign 做URL编码
		try {
			// Space-to-plus runs before encoding so the plus is escaped as well; for example "ab
			// c" becomes "ab+c" and then "ab%2Bc".
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = strOrderInfo + "&sign=\"" + sign
				+ "\"" + "&sign_type=\"RSA\"";
		// The payment call runs on its own thread, and postType is passed along so its result can
		// be reported with that code.
		Runnable payRunnable = new PayZfbRunnable(this, payInfo, postType);
		// 开线程调用支付接口，获取支付结果
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}

	/**
	 * 判断是否存在支付宝服务窗
	 */
	public void checkExistZFB(int postType) {
		// postType is not passed on; CheckZfbExistRunnable receives only the activity.
		Runnable checkZfbExistRunnable = new CheckZfbExistRunnable(this);
		Thread checkThread = new Thread(checkZfbExistRunnable);
		checkThread.start();
	}

	/**
	 * 根据订单，更新当前页面内容，重置按钮状态
	 */
	private void updateState() {
		// 生成消费码布局
		consumptionCode_rootLayout.removeAllViews();
		if ((orderVo.getConsumptionCode() != null)
				&& (orderVo.getConsumptionCode().size() != 0)) {

			for (int i = 0; i < orderVo.getConsumptionCode().size(); i++) {
				// 动态实例化LinearLayout
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(
						R.layout.buy_order_virtual_consumptionitem, null);
				TextView tv_label = (TextView) layout
						.findViewById(R.id.buy_order_virtual_consumptionitem_label);
				TextView tv_code = (TextView) layout
						.findViewById(R.id.buy_order_virtual_consumptionitem_code);
				TextView tv_status = (TextView) layout
						.findViewById(R.id.buy_order_virtual_consumptionitem_status);
				// The "0" is a fixed prefix: index 0 gives "编码01:", and the tenth code gives
				// "编码010:".
				tv_label.setText("编码" + "0" + (i + 1) + ":");
				tv_code.setText(" "
						+ orderVo.getConsumptionCode().get(i).getConsumerCode());
				// A code whose isUse is "1" is struck through and greyed; any other value counts
				// as unused and shows a green status.
				if ("1".equals(orderVo.getConsumptionCode().get(i).getIsUse())) {
					tv_status.setText("已使用");
					// 为已使用的消费码添加中间横线
					tv_code.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
					tv_code.setTextColor(FunctionPublic.convertColor("#999999"));
				} else {
					tv_status.setText("未使用");
					tv_status.setTextColor(FunctionPublic.convertColor("#5BD385"));
				}
				//退款中标签
				if("1".equals(refundStatus)|| "2".equals(refundStatus) ||"3".equals(refundStatus)){
					tv_status.setText("申请退款");
					tv_code.setTextColor(FunctionPublic.convertColor("#F85F4F"));
				}
				//已驳回标签
				if("4".equals(refundStatus)){
					tv_status.setText("已驳回");
					tv_code.setTextColor(FunctionPublic.convertColor("#999999"));
				}
				//已退款标签
				if("5".equals(refundStatus)){
					tv_status.setText("已退款");
					tv_code.setTextColor(FunctionPublic.convertColor("#999999"));
				}
				
				// rowLayout添加到布局
				consumptionCode_rootLayout.addView(layout);
			}
		}

		// 图片
		if (itemListTemp.get(0) != null) {
			img_head.setImageUrl(itemListTemp.get(0).getPicPath());
			tv_title.setText(itemListTemp.get(0).getTitle());
			tv_number.setText(itemListTemp.get(0).getNumber() + " x ");
			tv_price.setText("¥" + itemListTemp.get(0).getPrice());
		}

		// 商家地址信息
		if (StringUtil.isNotNull(orderVo.getShopAddress())) {
			tv_address.setText(orderVo.getShopAddress() + "");
		} else {
			tv_address.setText("无");
		}
		// 商家电话信息
		if (StringUtil.isNotNull(orderVo.getShopPhone())) {
			tv_phone.setText(orderVo.getShopPhone());
		} else {
			tv_phone.setText("无");
		}

		// 有效期，使用时间，使用规则
		tv_validateTime.setText(orderVo.getValidDate());
		tv_useTime.setText(orderVo.getUseTime());
		try {
			// The use rule arrives URL-encoded; if decoding fails, for example on null, the old
			// text stays and the error is only printed.
			tv_useRule.setText(URLDecoder.decode(orderVo.getUseRule(), "utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 订单信息
		tv_orderNo.setText(orderVo.getOrderNumber());
		tv_order_time.setText(orderVo.getClinchTime());
		tv_order_totalPrice.setText("¥" + orderVo.getOriginalPrice());
		tv_order_realPrice.setText("¥" + orderVo.getTotalPrice());
		tv_validate.setText("(有效期至" + orderVo.getUsevalidDate() + ")");
		// 支付方式type: 0表示现金支付，否则为网络支付
		if (orderVo.getType() == 0) {
			tv_paytype.setText(R.string.buy_payment_cash);
		} else {
			tv_paytype.setText(R.string.buy_payment_online);

			// 网络支付,获取在线支付方式类型(onlinePayType) 1表示支付宝支付,2表示微信支付,3表示两个都存在
			if ((1 == orderVo.getOnlinePayType())
					|| (3 == orderVo.getOnlinePayType())) {
				rel_payzhifubao.setVisibility(View.VISIBLE);
				if (currentPayType != 2) { // 保留已选的微信支付
					currentPayType = 1; // 当前为支付宝支付方式
					tv_payzhifubao.setBackgroundResource(R.drawable.select_yes);
					tv_pay_weixin.setBackgroundResource(R.drawable.select_no);
				}
			} else {
				rel_payzhifubao.setVisibility(View.GONE);
			}

			if ((2 == orderVo.getOnlinePayType())
					|| (3 == orderVo.getOnlinePayType())) {
				rel_payweixin.setVisibility(View.VISIBLE);
				if (currentPayType == -1) { // 还没有设置支付方式
					currentPayType = 2; // 当前为微信支付方式
					tv_payzhifubao.setBackgroundResource(R.drawable.select_no);
					tv_pay_weixin.setBackgroundResource(R.drawable.select_yes);
				}
			} else {
				rel_payweixin.setVisibility(View.GONE);
			}
		}
		// 隐藏所有按钮并显示消费码，刷新后不保留上一个状态的按钮
		btn_delete.setVisibility(View.GONE);
		btn_cancel.setVisibility(View.GONE);
		btn_comment.setVisibility(View.GONE);
		btn_sure.setVisibility(View.GONE);
		btn_payonline.setVisibility(View.GONE);
		btn_refund.setVisibility(View.GONE);
		ll_consumption.setVisibility(View.VISIBLE);
		// 根据产品状态(virtualStatus)显示按钮
		switch (FunctionPublic.str2int(orderVo.getVirtualStatus())) {
		case 1:
			btn_cancel.setVisibility(View.VISIBLE);
			btn_payonline.setVisibility(View.VISIBLE);
			// 隐藏其余按钮
			btn_comment.setVisibility(View.GONE);
			btn_delete.setVisibility(View.GONE);
			btn_refund.setVisibility(View.GONE);
			btn_sure.setVisibility(View.GONE);
			// 隐藏消费码显示,只显示有效期
			ll_consumption.setVisibility(View.GONE);
			break;
		case 2: // 可用
			btn_refund.setVisibility(View.VISIBLE);
			tv_usecount.setText("("+orderVo.getUseCount() + "张可用)");
			break;
		case 3: // 可删除，评价
			btn_delete.setVisibility(View.VISIBLE);
			btn_comment.setVisibility(View.VISIBLE);
			break;
		case 4:
			btn_refund.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_order_detail_virtual_btn_back: // 左上角返回按钮
			finish();
			break;
		case R.id.buy_order_details_bottom_btn_del: // 删除按钮
			createMsgDialog("温馨提示", "确认删除该订单?", new DeleteOrderListener(this));

			break;
		case R.id.buy_order_details_bottom_btn_cancel: // 取消订单按钮
			cancel(orderId, CANCEL_ORDER_WHAT);
			break;
		case R.id.buy_order_details_bottom_btn_comment: // 评价按钮
			// 跳转到评价页
			Intent intentComment = new Intent(this,
					BuyProCommentList.class);
			startActivity(intentComment);
			break;
		case R.id.buy_order_details_bottom_btn_refund:
			Intent it_refund = new Intent(this, BuyRefundApplyAct.class);
			// The id is copied into orderVo before it is sent, so the refund screen receives it
			// inside the object too.
			orderVo.setId(orderId);
			// 传递groupId
			it_refund.putExtra("groupId", itemListTemp.get(0).getGroupId());
			it_refund.putExtra("orderVo", orderVo);
			it_refund.putExtra("orderId", orderId);
			// Request code 2 falls into the default branch of onActivityResult, so coming back
			// from the refund screen reloads the order.
			startActivityForResult(it_refund, 2);
			break;
		case R.id.buy_order_details_bottom_btn_payonline: // 在线支付按钮
			loadDialog.show();
			// Request codes 8 and 9 tell the shared handler which reply it is getting. With no
			// method chosen loadDialog is closed again and only the toast shows.
			if  (currentPayType == 1) { // 支付宝支付
				// 判断是否存在支付宝服务窗
				checkExistZFB(8);
			} else if (currentPayType == 2) { // 微信支付
				getWeiXinSign(9);// 获取签名信息
			} else { // 还没有选择支付方式
				loadDialog.dismiss();
				initToast("请选择支付方式", Toast.LENGTH_SHORT);
			}

			break;
		// The address text and its arrow share this branch, as the phone pair does below.
		case R.id.buy_order_detail_virtual_shop_address: // 商户地址
		case R.id.buy_order_detail_virtual_address_arrow:
			if (StringUtil.isNotNull(orderVo.getShopLocation())
					&& YYGYContants.LOCATION != null) {
				// LOCATION and the shop location are "x,y" strings whose two parts are passed in
				// swapped order; for example "30.5,114.3" gives Location(114.3, 30.5, …).
				Location nowLocation = new Location(Double.parseDouble(YYGYContants.LOCATION
						.split(",")[1]), Double.parseDouble(YYGYContants.LOCATION
						.split(",")[0]), "我的位置");
				Location shopLocation = new Location(Double.parseDouble(orderVo
						.getShopLocation().split(",")[1]), Double
						.parseDouble(orderVo.getShopLocation()
								.split(",")[0]), orderVo.getShopAddress() + "");

				new NativeDialog(this, nowLocation, shopLocation)
						.show();
			} else {
				Toast.makeText(BuyVirtualOrderDetail.this,
						"商家暂不支持", Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.buy_order_detail_virtual_shop_phone: // 商家电话
		case R.id.buy_order_detail_virtual_phone_arrow: // 商家电话箭头
			 // ACTION_DIAL only fills in the dialer and does not place the call; when the phone
			 // was empty, the number is the text "null".
			 Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+orderVo.getShopPhone()));
	         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	         this.startActivity(intent);
			break;
		case R.id.buy_order_detail_virtual_linear_product: // 点击产品详情
			// 跳转到商品详情
			Intent intent_product = new Intent(
					HQCHApplication.mainActivity, BuyProductDetail.class);
			intent_product.putExtra("id", orderVo.getVirtualProductId());
			startActivity(intent_product);
			break;
		case R.id.buy_order_detail_virtual_rel_payzhifubao: // 支付宝支付
			// Tapping a row selects it even if updateState hid that row earlier.
			currentPayType = 1; // 当前为支付宝支付方式
			tv_payzhifubao.setBackgroundResource(R.drawable.select_yes);
			tv_pay_weixin.setBackgroundResource(R.drawable.select_no);
			break;
		case R.id.buy_order_detail_virtaul_rel_payweixin: // 微信支付
			currentPayType = 2; // 当前为微信支付方式
			tv_payzhifubao.setBackgroundResource(R.drawable.select_no);
			tv_pay_weixin.setBackgroundResource(R.drawable.select_yes);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; code 1 always sends the cancel request, and every other code
		// reloads the order.
		switch (requestCode) {
		case 1:
			String remark = null;
			if (data != null) {
				remark = data.getStringExtra("remark");
			}
			loadDialog.show();
			cancelOrder(CANCEL_ORDER_WHAT, orderId, remark);
			break;
		default:
			// 刷新当前订单
			getData(GETDETAIL_WHAT);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Balances the registerReceiver call in onCreate, which runs whether or not the screen had
		// an order id.
		super.onDestroy();
		// 注销微信支付结果的广播
		unregisterReceiver(mWeiXinPayResult);
	}
}
