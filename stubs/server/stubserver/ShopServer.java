package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.FileReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Stand-in for the shop backend: the web service (SOAP 1.1), the HTTP endpoints, the member card page and
 * the pictures under /upload/. It keeps members, groups, products, orders and comments in memory, seeded from
 * stubs/shop-data.json, and answers every call from that store; cancel, delete, refund and pay type changes
 * change it. Run alone with main(port), or start in-process with start(0).
 */
@SuppressWarnings("unchecked")
public class ShopServer {
	private static final String SECRET = "stub-merchant-key";

	public final Map<String, Object> data;
	/** the calls received, as web service method names or paths, in order */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private final Gson gson = new Gson();
	private final HttpServer server;

	public ShopServer(int port) throws Exception {
		data = gson.fromJson(new FileReader("stubs/shop-data.json", StandardCharsets.UTF_8), Map.class);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		ShopServer shop = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("shop backend stand-in at " + shop.url());
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized Map<String, Object> order(String id) {
		for (Map<String, Object> o : list("orders")) {
			if (o.get("id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	private List<Map<String, Object>> list(String name) {
		return (List<Map<String, Object>>) data.get(name);
	}

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/upload/")) {
				send(ex, "image/png", Files.readAllBytes(Paths.get("stubs", path)));
			} else if (path.equals("/cms/activity_memberCard.action")) {
				calls.add(path);
				send(ex, "text/html; charset=utf-8", memberCard(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/ws/businessService")) {
				Element call = (Element) soapBody(body).getFirstChild();
				String method = call.getLocalName();
				calls.add(method);
				Map<String, Object> params = gson.fromJson(call.getFirstChild().getTextContent(), Map.class);
				String json = gson.toJson(reply(method, params));
				String reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
						+ "<soap:Body><ns:" + method + "Response xmlns:ns=\"" + call.getNamespaceURI() + "\"><return>"
						+ json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
						+ "</return></ns:" + method + "Response></soap:Body></soap:Envelope>";
				send(ex, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
			} else {
				calls.add(path);
				Map<String, Object> params = gson.fromJson(new String(body, StandardCharsets.UTF_8), Map.class);
				send(ex, "application/json; charset=utf-8", gson.toJson(reply(path.substring(path.lastIndexOf('/') + 1), params)).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		}
		ex.close();
	}

	private static Element soapBody(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element body = (Element) factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml))
				.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
		body.normalize();
		return body;
	}

	private void send(HttpExchange ex, String type, byte[] bytes) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private Map<String, Object> reply(String call, Map<String, Object> params) throws Exception {
		try {
			return answer(call, params);
		} catch (IllegalArgumentException e) {
			return fail(e.getMessage());
		}
	}

	private synchronized Map<String, Object> answer(String call, Map<String, Object> p) throws Exception {
		Map<String, Object> reply = new HashMap<String, Object>();
		if (call.equals("productDetail")) {
			reply.put("product", withPicture(find("products", p.get("id"))));
		} else if (call.equals("commentList")) {
			List<Object> comments = new ArrayList<Object>();
			for (Map<String, Object> c : list("comments")) {
				if (c.get("memberId").equals(p.get("memberId"))) {
					comments.add(withPicture(c));
				}
			}
			reply.put("list", comments);
		} else if (call.equals("changePayType")) {
			List<Object> changed = new ArrayList<Object>();
			for (Object id : (List<Object>) p.get("orderIds")) {
				Map<String, Object> o = memberOrder(id, p);
				o.put("payType", p.get("payType"));
				o.put("status", "0"); // 已确认支付方式，等待付款
				o.remove("virtualStatus");
				changed.add(o);
			}
			reply.put("list", changed);
		} else {
			Map<String, Object> o = memberOrder(p.containsKey("orderId") ? p.get("orderId") : p.get("id"), p);
			Map<String, Object> product = find("products", o.get("virtualProductId"));
			if (call.equals("order_sd_virtual")) {
				Map<String, Object> item = withPicture(product);
				item.put("number", o.get("number"));
				reply.put("order", o);
				reply.put("items", Collections.singletonList(item));
			} else if (call.equals("cancelOrder_sd")) {
				o.put("virtualStatus", "0"); // 已取消
				o.put("cancelReason", p.get("reason"));
			} else if (call.equals("delOrder")) {
				list("orders").remove(o);
			} else if (call.equals("refundApply")) {
				if (!product.get("groupId").equals(p.get("groupId"))) {
					return fail("商家不符");
				}
				o.put("refundStatus", "1"); // 申请退款
				o.put("refundReason", p.get("reason"));
			} else if (call.equals("orderState")) {
				reply.put("state", o.get("virtualStatus"));
			} else if (call.equals("zfbSign")) {
				String orderInfo = "partner=\"2088000000000000\"&out_trade_no=\"" + o.get("orderNumber") + "\"&subject=\""
						+ product.get("title") + "\"&total_fee=\"" + o.get("totalPrice") + "\"";
				reply.put("orderInfo", orderInfo);
				reply.put("sign", sign(orderInfo));
			} else if (call.equals("wxSign")) {
				Map<String, Object> req = new TreeMap<String, Object>();
				req.put("appid", "wx" + product.get("groupId"));
				req.put("partnerid", "1900000000");
				req.put("prepayid", "wx" + o.get("orderNumber"));
				req.put("package", "Sign=WXPay");
				req.put("noncestr", sign(o.get("id") + "" + o.get("orderNumber")).substring(0, 16));
				req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
				StringBuilder text = new StringBuilder();
				for (Map.Entry<String, Object> e : req.entrySet()) {
					text.append(e.getKey()).append('=').append(e.getValue()).append('&');
				}
				reply.putAll(req);
				reply.put("sign", sign(text + "key=" + SECRET));
			} else {
				return fail("未知接口" + call);
			}
		}
		reply.put("result", "1");
		return reply;
	}

	/** the member's own order; otherwise the app is answered a failure */
	private Map<String, Object> memberOrder(Object id, Map<String, Object> p) {
		Map<String, Object> o = order((String) id);
		if (o == null || !o.get("memberId").equals(p.get("memberId"))) {
			throw new IllegalArgumentException("订单不存在");
		}
		return o;
	}

	private Map<String, Object> find(String name, Object id) {
		for (Map<String, Object> m : list(name)) {
			if (m.get("id").equals(id)) {
				return m;
			}
		}
		throw new IllegalArgumentException("不存在: " + id);
	}

	private Map<String, Object> withPicture(Map<String, Object> m) {
		Map<String, Object> copy = new HashMap<String, Object>(m);
		copy.put("picPath", url() + m.get("picPath"));
		return copy;
	}

	private static Map<String, Object> fail(String msg) {
		Map<String, Object> reply = new HashMap<String, Object>();
		reply.put("result", "0");
		reply.put("msg", msg);
		return reply;
	}

	private String memberCard(String query) throws Exception {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		Object member = ((Map<String, Object>) data.get("members")).get(q.get("userId"));
		Object group = ((Map<String, Object>) data.get("groups")).get(q.get("groupId"));
		if (member == null || group == null) {
			return "<html><body><p>未找到会员卡</p></body></html>";
		}
		return "<html><head><meta charset=\"utf-8\"></head><body><h3>" + group + " 会员卡</h3><p>会员: " + member
				+ "</p></body></html>";
	}

	/** HMAC-SHA256 of the text with the merchant key, in Base64 */
	private static String sign(String text) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
		return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
