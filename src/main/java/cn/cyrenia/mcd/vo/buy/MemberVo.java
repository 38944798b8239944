/*
 * Member identity holder; BaseAct.getInfo fills userId from saved preferences, null when none was
 * saved.
 */
package cn.cyrenia.mcd.vo.buy;

import java.io.Serializable;

/**
 * 会员信息
 */
public class MemberVo implements Serializable {
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
