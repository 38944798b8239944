/*
 * Launch activity that, on creation, stores itself in HQCHApplication.mainActivity for
 * application-wide access.
 */
package cn.cyrenia.ckj10598004;

import android.app.Activity;
import android.os.Bundle;

/**
 * 启动页
 */
public class Main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HQCHApplication.mainActivity = this;
	}
}
