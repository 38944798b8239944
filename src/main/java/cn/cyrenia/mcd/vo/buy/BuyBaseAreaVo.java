/*
 * Read-only area entry: its name and whether a lower level can be opened beneath it.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 地区
 */
public class BuyBaseAreaVo implements Serializable {
	private String name;//上级.本级
	private boolean next;//是否有下一级

	public String getName() {
		return name;
	}

	public boolean isNext() {
		return next;
	}
}
