/*
 * Serializable order record passed between screens as an intent extra, holding order state,
 * prices, payment options, shop details and one product line with its consumption codes. Only id
 * and payType have setters; payType is the field the order-result screen changes locally.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单信息(订单及其商品项)
 */
public class BuyOrderVo implements Serializable {
	private String id;//订单ID
	private String orderNumber;//订单号
	private String status;//订单状态
	private String virtualStatus;//虚拟订单状态 1待付款 2可用 3可删除评价 4可退款
	private String clinchTime;//下单时间
	/**
	 * Prices are kept as strings and shown as received, e.g. prefixed with "¥" on the refund
	 * screen.
	 */
	private String originalPrice;//总价
	private String totalPrice;//实付
	private int type;//0现金支付,否则在线支付
	private int onlinePayType;//1支付宝 2微信 3两者
	/**
	 * Set through BuySubOrderResult.changePayType, where 1 is cash on delivery and 2 is online
	 * payment.
	 */
	private int payType;//当前选择的支付方式
	private String shopAddress;
	private String shopPhone;
	private String shopLocation;//经度,纬度
	private String validDate;//有效期描述
	private String usevalidDate;//有效期至
	private String useTime;//使用时间
	private String useRule;//使用规则(URL编码)
	private String useCount;//可用张数
	private String virtualProductId;//商品ID
	private String groupId;//商家ID
	private String title;//商品名
	private String picPath;//商品图片
	private String price;//单价
	private String number;//数量
	/**
	 * ArrayList keeps the field type Serializable, and the element type is Serializable too, so
	 * the whole order survives transport in an intent.
	 */
	private ArrayList<BuyComsuptionCodeVo> consumptionCode;//消费码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public String getStatus() {
		return status;
	}

	public String getVirtualStatus() {
		return virtualStatus;
	}

	public String getClinchTime() {
		return clinchTime;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public int getType() {
		return type;
	}

	public int getOnlinePayType() {
		return onlinePayType;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public String getShopLocation() {
		return shopLocation;
	}

	public String getValidDate() {
		return validDate;
	}

	public String getUsevalidDate() {
		return usevalidDate;
	}

	public String getUseTime() {
		return useTime;
	}

	public String getUseRule() {
		return useRule;
	}

	public String getUseCount() {
		return useCount;
	}

	public String getVirtualProductId() {
		return virtualProductId;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getTitle() {
		return title;
	}

	public String getPicPath() {
		return picPath;
	}

	public String getPrice() {
		return price;
	}

	public String getNumber() {
		return number;
	}

	public ArrayList<BuyComsuptionCodeVo> getConsumptionCode() {
		return consumptionCode;
	}
}
