/*
 * Alert dialog that shows the two endpoint names and, on confirm, builds a driving-directions web
 * request from both endpoints' coordinates and names, then opens it with whatever app handles the
 * view intent.
 */
package cn.cyrenia.mcd.util.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 导航对话框：确定后用手机上的地图应用打开从from到to的路线
 */
public class NativeDialog extends AlertDialog {

	public NativeDialog(final Context context, final Location from, final Location to) {
		super(context);
		setTitle("导航");
		setMessage(from.name + " → " + to.name);
		setButton(BUTTON_POSITIVE, "打开地图", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:" + from.latitude + "," + from.longitude
						+ "|name:" + from.name + "&destination=latlng:" + to.latitude + "," + to.longitude
						+ "|name:" + to.name + "&mode=driving&output=html");
				context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
		// A null listener makes the cancel button simply dismiss the dialog.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
	}
}
