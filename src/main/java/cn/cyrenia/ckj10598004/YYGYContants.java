/*
 * Global constants and runtime values: static device and user fields filled in at runtime, plus
 * backend paths that the request pool prefixes with HQCHApplication.IP_CYRENIA before each call.
 */
package cn.cyrenia.ckj10598004;

/**
 * 全局常量与运行时信息；后台路径为相对路径，请求时由请求池加上HQCHApplication.IP_CYRENIA
 */
public class YYGYContants {
	public static String IMEI;//设备标识(wifi mac)
	public static int VERSION_CODE;
	public static String PHONE_NUMBER;
	public static boolean HAS_BAIDUKEY = false;
	public static String LOCATION;//用户位置 "经度,纬度"，未定位时为null

	/**
	 * Unlike the paths below, this one carries no interface version prefix.
	 */
	public static final String BUY_SUBURL_BUSINESS = "/ws/businessService";//商城webservice
	/**
	 * Each versioned path is the version prefix plus a fixed suffix, built once when this class
	 * initializes, so changing the prefix moves every endpoint together.
	 */
	public static final String BUY_DEL_ORDER = HQCHApplication.INTERFACE_VERSION + "/buy/delOrder";//删除订单
	public static final String BUY_GET_SIGN_ZHIFUBAO = HQCHApplication.INTERFACE_VERSION + "/buy/zfbSign";//支付宝签名
	public static final String BUY_GET_SIGN_WEIXIN = HQCHApplication.INTERFACE_VERSION + "/buy/wxSign";//微信签名
	public static final String BUY_GET_SERVER_ORDERSTATE = HQCHApplication.INTERFACE_VERSION + "/buy/orderState";//订单状态
	public static final String BUY_PRODUCT_DETAIL = HQCHApplication.INTERFACE_VERSION + "/buy/productDetail";//商品详情
	public static final String BUY_COMMENT_LIST = HQCHApplication.INTERFACE_VERSION + "/buy/commentList";//评价列表
	public static final String BUY_REFUND_APPLY = HQCHApplication.INTERFACE_VERSION + "/buy/refundApply";//申请退款
	public static final String BUY_CHANGE_PAYTYPE = HQCHApplication.INTERFACE_VERSION + "/buy/changePayType";//修改支付方式
}
