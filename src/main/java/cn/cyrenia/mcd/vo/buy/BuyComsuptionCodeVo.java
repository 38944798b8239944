/*
 * Read-only consumption code with its code string and a use flag, where "1" marks it used.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 消费码
 */
public class BuyComsuptionCodeVo implements Serializable {
	private String consumerCode;
	private String isUse;//1已使用

	public String getConsumerCode() {
		return consumerCode;
	}

	public String getIsUse() {
		return isUse;
	}
}
