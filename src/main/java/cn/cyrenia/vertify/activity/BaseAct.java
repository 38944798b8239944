/*
 * Base activity giving subclasses the logged-in member from private preferences, a confirm dialog,
 * JSON parameter encoding, toasts, and a shared loadDialog field that subclasses create and helper
 * classes show and dismiss.
 */
package cn.cyrenia.vertify.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.buy.MemberVo;

import java.util.Map;

/**
 * 页面基类
 */
public class BaseAct extends Activity {
	public static final String MEMBER_PREFS = "member_info";//登录后保存会员信息

	public Dialog loadDialog;

	/**
	 * 当前登录会员
	 */
	public MemberVo getInfo() {
		MemberVo info = new MemberVo();
		// Builds a new MemberVo on each call; userId is null when nothing was saved, and callers
		// then send that null as memberId.
		info.setUserId(getSharedPreferences(MEMBER_PREFS, MODE_PRIVATE).getString("userId", null));
		return info;
	}

	public void createMsgDialog(String title, String msg, DialogInterface.OnClickListener onOk) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
				.setPositiveButton("确定", onOk).setNegativeButton("取消", null).show();
	}

	public String map2Json(Map<String, Object> map) {
		return PublicUtil.map2Json(map);
	}

	public void initToast(String msg, int length) {
		Toast.makeText(this, msg, length).show();
	}
}
