/*
 * Runnable POST request run on a shared five-thread pool: run opens IP_CYRENIA + path, lets
 * prepare set headers, writes the UTF-8 body, reads a 200 reply and passes it through readReply,
 * then messages the handler with what and the reply. Subclasses change the wire format by
 * overriding prepare and readReply.
 */
package cn.cyrenia.vertify.network.request;

import android.os.Handler;

import cn.cyrenia.ckj10598004.HQCHApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在线程池中POST请求后台(IP_CYRENIA + path)，结果以Message(what, 返回文本)发给handler，失败时obj为null
 */
public class HttpPostRequestPool implements Runnable {
	/**
	 * Static, so every request in the process shares these five threads; further requests wait in
	 * the queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(5);

	private int what;
	private String path;
	private Handler handler;
	private String body;

	public HttpPostRequestPool(int what, String path, Handler handler, String json) {
		this.what = what;
		this.path = path;
		this.handler = handler;
		this.body = json;
	}

	/**
	 * Executes the argument, not this object; callers pass the request itself.
	 */
	public void doRequest(HttpPostRequestPool pool) {
		POOL.execute(pool);
	}

	/**
	 * 设置请求头
	 */
	protected void prepare(HttpURLConnection conn) {
		conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
	}

	/**
	 * 从返回文本中取出结果
	 */
	protected String readReply(String text) throws Exception {
		return text;
	}

	@Override
	public void run() {
		String reply = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(HQCHApplication.IP_CYRENIA + path).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(30 * 1000);
			conn.setDoOutput(true);
			prepare(conn);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any non-200 status leaves reply null, as does any exception, e.g. a timeout after
			// the 10 s connect or 30 s read limit.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream text = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					text.write(buf, 0, n);
				}
				in.close();
				reply = readReply(text.toString("UTF-8"));
			}
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent on every path, so the handler always receives exactly one message per request, with
		// obj null on failure.
		handler.sendMessage(handler.obtainMessage(what, reply));
	}
}
