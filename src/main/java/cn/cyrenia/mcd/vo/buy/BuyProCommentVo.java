/*
 * Read-only comment entry with the product picture path, product name and a reply flag where "1"
 * means a reply exists.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 商品评价
 */
public class BuyProCommentVo implements Serializable {
	private String picPath;
	private String productName;
	private String isReply;//1已回复

	public String getPicPath() {
		return picPath;
	}

	public String getProductName() {
		return productName;
	}

	public String getIsReply() {
		return isReply;
	}
}
