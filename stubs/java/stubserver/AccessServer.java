/*
 * Stand-in for the door-access company's server (webservice/door/comInter.ashx, userlist.ashx,
 * AppImgUp.ashx and the pictures and update file it hands out). It keeps its data in memory,
 * seeded from stubs/server-data.json, and computes every answer from the request and that data.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccessServer {

	private static AccessServer instance;

	private static final DateTimeFormatter RECORD_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final DateTimeFormatter NOTICE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");
	private static final int PAGE_SIZE = 10;

	private final String base;
	private final Random random = new SecureRandom();
	private File imageDir;
	private JSONObject update;
	private JSONArray banners;
	private final Map<Integer, JSONObject> families = new HashMap<>();
	private final List<JSONObject> users = new ArrayList<>();
	private final List<OpenRecord> records = new ArrayList<>();
	private final List<JSONObject> notices = new ArrayList<>();
	private final List<JSONObject> feedback = new ArrayList<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private byte[] updateBytes;
	private int nextUserId;
	private int nextOrd;

	/** One door opening: who, how, when, the family it belonged to and an optional picture path. */
	private static class OpenRecord {
		final int uid;
		final int family;
		final String type;
		final LocalDateTime time;
		final String pic;

		OpenRecord(int uid, int family, String type, LocalDateTime time, String pic) {
			this.uid = uid;
			this.family = family;
			this.type = type;
			this.time = time;
			this.pic = pic;
		}
	}

	/** A refused request: its message goes back as {"Result":false,"VALUSJSON":message}. */
	private static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	private AccessServer(String base) {
		this.base = base;
	}

	public static synchronized String start(int port) {
		if (instance == null) {
			try {
				AccessServer server = new AccessServer("http://127.0.0.1:" + port + "/");
				server.load(dataFile());
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				http.createContext("/", server::handle);
				http.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "stubserver");
					t.setDaemon(true);
					return t;
				}));
				http.start();
				instance = server;
			} catch (Exception e) {
				throw new IllegalStateException("stub server did not start on port " + port + ": " + e, e);
			}
		}
		System.setProperty("accesscontrol.baseUrl", instance.base);
		return instance.base;
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18206;
		System.out.println(start(port));
	}

	// ---- read-only views for tests ----

	public static synchronized AccessServer instance() {
		return instance;
	}

	/** The last SMS code sent to phone and not yet used, or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** Copies of the stored users (keys as in server-data.json). */
	public synchronized List<JSONObject> users() {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject u : users)
			list.add(copy(u));
		return list;
	}

	/** The open-door records, oldest first, each as {uid, TYPE, CREATETIME, PICURL}. */
	public synchronized List<JSONObject> records() {
		List<JSONObject> list = new ArrayList<>();
		try {
			for (OpenRecord r : records) {
				JSONObject o = recordJson(r, 0).put("uid", r.uid);
				o.remove("NUMS");
				list.add(o);
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return list;
	}

	/** Copies of the stored feedback, each as {uid, content, time}. */
	public synchronized List<JSONObject> feedback() {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject f : feedback)
			list.add(copy(f));
		return list;
	}

	/** The bytes uploaded under name, or null. */
	public synchronized byte[] upload(String name) {
		return uploads.get(name);
	}

	// ---- seeding ----

	private static File dataFile() {
		File file = new File("stubs/server-data.json");
		if (!file.isFile() && System.getProperty("stubserver.data") != null)
			file = new File(System.getProperty("stubserver.data"));
		return file;
	}

	private void load(File file) throws Exception {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		imageDir = new File(file.getAbsoluteFile().getParentFile(), "images");
		update = data.getJSONObject("update");
		// The update file here is pseudo-random filler of the configured size (204800 bytes when
		// "size" is absent), not an installable package. It is seeded from the version string, so
		// the same version always yields the same bytes.
		updateBytes = new byte[update.optInt("size", 200 * 1024)];
		new Random(update.optString("version").hashCode()).nextBytes(updateBytes);
		banners = data.getJSONArray("banners");
		JSONArray list = data.getJSONArray("families");
		for (int i = 0; i < list.length(); i++)
			families.put(list.getJSONObject(i).getInt("id"), list.getJSONObject(i));
		list = data.getJSONArray("users");
		for (int i = 0; i < list.length(); i++) {
			JSONObject u = list.getJSONObject(i);
			users.add(u.put("ord", nextOrd++));
			nextUserId = Math.max(nextUserId, u.getInt("id") + 1);
		}
		LocalDate today = LocalDate.now();
		list = data.getJSONArray("records");
		for (int i = 0; i < list.length(); i++) {
			JSONObject r = list.getJSONObject(i);
			JSONObject u = byId(r.getInt("uid"));
			records.add(new OpenRecord(r.getInt("uid"), u == null ? 0 : u.optInt("family"), r.getString("type"),
					today.plusDays(r.getInt("day")).atTime(LocalTime.parse(r.getString("time"))), r.optString("pic")));
		}
		records.sort(Comparator.comparing((OpenRecord r) -> r.time));
		list = data.getJSONArray("notices");
		for (int i = 0; i < list.length(); i++)
			notices.add(list.getJSONObject(i));
		notices.sort(Comparator.comparingInt(n -> -n.optInt("day")));
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
			if ("POST".equals(ex.getRequestMethod()) && path.equals("/webservice/door/AppImgUp.ashx")) {
				String name = form(query).get("filename");
				if (name == null || name.trim().isEmpty() || name.contains("/")) {
					send(ex, 400, "text/plain; charset=utf-8", "缺少文件名".getBytes(StandardCharsets.UTF_8));
					return;
				}
				byte[] body = ex.getRequestBody().readAllBytes();
				synchronized (this) {
					uploads.put(name, body);
				}
				send(ex, 200, "text/plain; charset=utf-8", (base + "uploads/" + name).getBytes(StandardCharsets.UTF_8));
			} else if ("POST".equals(ex.getRequestMethod())
					&& (path.equals("/webservice/door/comInter.ashx") || path.equals("/webservice/door/userlist.ashx"))) {
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				JSONObject answer;
				synchronized (this) {
					answer = answer(path.endsWith("userlist.ashx"), form(query + "&" + body).get("json"));
				}
				send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			} else if ("GET".equals(ex.getRequestMethod())) {
				byte[] bytes = file(path);
				if (bytes == null)
					send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
				else
					send(ex, 200, contentType(path), bytes);
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return fields;
	}

	private synchronized byte[] file(String path) throws IOException {
		if (path.startsWith("/uploads/"))
			return uploads.get(path.substring("/uploads/".length()));
		if (path.equals("/download/" + update.optString("file")))
			return updateBytes;
		if (path.startsWith("/images/")) {
			String name = path.substring("/images/".length());
			File f = new File(imageDir, name);
			if (!name.contains("/") && !name.startsWith(".") && f.isFile())
				return Files.readAllBytes(f.toPath());
		}
		return null;
	}

	private static String contentType(String path) {
		String p = path.toLowerCase();
		if (p.endsWith(".png"))
			return "image/png";
		if (p.endsWith(".jpg") || p.endsWith(".jpeg"))
			return "image/jpeg";
		if (p.endsWith(".apk"))
			return "application/vnd.android.package-archive";
		return "application/octet-stream";
	}

	// ---- actions ----

	private JSONObject answer(boolean userlist, String json) {
		try {
			JSONObject request;
			try {
				request = new JSONObject(json == null ? "" : json);
			} catch (JSONException e) {
				throw new Refusal("请求格式错误");
			}
			String action = request.optString("action");
			JSONObject pare = request.optJSONObject("pare") == null ? new JSONObject() : request.optJSONObject("pare");
			if (userlist != ("JoinGroup".equals(action) || "SortGroup".equals(action)))
				throw new Refusal("未知操作");
			switch (action) {
				case "GetVersion": return ok(new JSONObject().put("version", update.optString("version"))
						.put("url", base + "download/" + update.optString("file")));
				case "GetBannerImage": return getBanners(pare);
				case "GetCode": return getCode(pare);
				case "Login": return login(pare);
				case "Register": return register(pare);
				case "GetNotice": return getNotice(pare);
				case "GetUserOpenLog": return getOpenLog(pare);
				case "OpenOption": return openDoor(pare);
				case "GetFamGroup": return getFamily(pare);
				case "AddFamGroup": return addMember(pare);
				case "DelUser": return deleteUser(pare);
				case "GetUserInfo": return withUser(ok("获取成功"), user(pare));
				case "UpUserInfo": return updateUser(pare);
				case "GetFaceInfo": return checkFace(pare, true);
				case "GetFaceInfo2": return checkFace(pare, false);
				case "GetTemporaryPwd": return temporaryPassword(pare);
				case "FeedBack": return feedBack(pare);
				case "JoinGroup": return joinGroup(pare);
				case "SortGroup": return sortGroup(pare);
				default: throw new Refusal("未知操作");
			}
		} catch (Refusal r) {
			return fail(r.getMessage());
		} catch (Exception e) {
			return fail("服务器错误：" + e.getMessage());
		}
	}

	private JSONObject getBanners(JSONObject pare) throws Exception {
		user(pare);
		JSONArray urls = new JSONArray();
		for (int i = 0; i < banners.length(); i++)
			urls.put(new JSONObject().put("url", url(banners.getString(i))));
		return new JSONObject().put("Result", true).put("urls", urls);
	}

	private JSONObject getCode(JSONObject pare) throws Exception {
		String phone = pare.optString("phone").trim();
		if (phone.isEmpty())
			throw new Refusal("请输入手机号");
		// No SMS is sent. The six-digit code (for example 42 becomes "000042") is only printed to
		// standard output and kept in codes, which is how tests read it through lastCode.
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("SMS code for " + phone + ": " + code);
		return ok("验证码已发送");
	}

	private JSONObject login(JSONObject pare) throws Exception {
		need(pare, "phone", "code");
		String phone = pare.optString("phone").trim();
		String code = codes.get(phone);
		if (code == null || !code.equals(pare.optString("code").trim()))
			throw new Refusal("验证码错误");
		codes.remove(phone);
		JSONObject u = byPhone(phone);
		return u == null ? ok("0") : withUser(ok("登录成功"), u);
	}

	private JSONObject register(JSONObject pare) throws Exception {
		JSONObject u = newUser(pare.optString("phone"), pare.optString("name"), 0, "");
		return withUser(ok(String.valueOf(u.getInt("id"))), u);
	}

	private JSONObject getNotice(JSONObject pare) throws Exception {
		need(pare, "page");
		user(pare);
		JSONArray list = new JSONArray();
		LocalDate today = LocalDate.now();
		for (JSONObject n : page(notices, pare)) {
			LocalTime time = LocalTime.parse(n.getString("time"));
			list.put(new JSONObject().put("TITLE", n.getString("title"))
					.put("STARTTIME", NOTICE_TIME.format(today.plusDays(n.getInt("day")).atTime(time)))
					.put("ENDTIME", NOTICE_TIME.format(today.plusDays(n.getInt("endDay")).atTime(time)))
					.put("CONTENT", n.getString("content")));
		}
		return ok(new JSONObject().put("list", list));
	}

	private JSONObject getOpenLog(JSONObject pare) throws Exception {
		need(pare, "sdate", "enddate", "cuid", "page");
		JSONObject u = user(pare);
		LocalDate from = date(pare.optString("sdate"));
		LocalDate to = date(pare.optString("enddate"));
		String cuid = pare.optString("cuid").trim();
		int family = u.optInt("family");
		List<OpenRecord> found = new ArrayList<>();
		for (OpenRecord r : records) {
			LocalDate day = r.time.toLocalDate();
			boolean whose = cuid.isEmpty() ? (family != 0 ? r.family == family : r.uid == u.optInt("id"))
					: cuid.equals("0") ? r.uid == u.optInt("id")
					: String.valueOf(r.uid).equals(cuid) && r.family == family && family != 0;
			if (whose && !day.isBefore(from) && !day.isAfter(to))
				found.add(r);
		}
		found.sort(Comparator.comparing((OpenRecord r) -> r.time).reversed());
		JSONArray list = new JSONArray();
		for (OpenRecord r : page(found, pare))
			list.put(recordJson(r, found.size()));
		return ok(list);
	}

	private JSONObject openDoor(JSONObject pare) throws Exception {
		need(pare, "lon", "lat");
		JSONObject u = user(pare);
		if (u.optInt("family") == 0)
			throw new Refusal("请先绑定小区");
		// The lon and lat values must be present but are never checked, and nothing drives a door:
		// the opening is only appended to records.
		records.add(new OpenRecord(u.getInt("id"), u.getInt("family"), "远程开门", LocalDateTime.now().withNano(0), ""));
		return ok("开门成功");
	}

	private JSONObject getFamily(JSONObject pare) throws Exception {
		JSONObject u = user(pare);
		JSONArray list = new JSONArray();
		for (JSONObject m : members(u.optInt("family"))) {
			if (m == u)
				continue;
			int opens = 0;
			for (OpenRecord r : records)
				if (r.uid == m.getInt("id"))
					opens++;
			list.put(new JSONObject().put("NAME", m.optString("name")).put("PHONE", m.optString("phone"))
					.put("FROLE", m.optString("role")).put("NUMS", opens).put("ID", m.getInt("id"))
					.put("FACEURL", url(m.optString("url"))));
		}
		return ok(list);
	}

	private JSONObject addMember(JSONObject pare) throws Exception {
		JSONObject u = user(pare);
		if (u.optInt("family") == 0)
			throw new Refusal("请先绑定小区");
		String file = pare.optString("filename").trim();
		JSONObject m = newUser(pare.optString("phone"), pare.optString("name"), u.getInt("family"),
				file.isEmpty() ? "" : "uploads/" + file);
		m.put("pas", pare.optString("pwd")).put("nfcard", pare.optString("nfccard")).put("role", "家人");
		return ok("添加成功");
	}

	private JSONObject deleteUser(JSONObject pare) throws Exception {
		users.remove(user(pare));
		return ok("删除成功");
	}

	private JSONObject updateUser(JSONObject pare) throws Exception {
		JSONObject u = user(pare);
		String[][] fields = { { "pwd", "pas" }, { "birthday", "birthday" }, { "sex", "sex" }, { "nfccard", "nfcard" },
				{ "role", "role" } };
		for (String[] f : fields)
			if (pare.has(f[0]))
				u.put(f[1], pare.optString(f[0]));
		String name = pare.optString("url").trim();
		if (!name.isEmpty() && !u.optString("url").endsWith("/" + name))
			u.put("url", "uploads/" + name);
		return withUser(ok("修改成功"), u);
	}

	private JSONObject checkFace(JSONObject pare, boolean setAvatar) throws Exception {
		need(pare, "filename");
		JSONObject u = setAvatar ? user(pare) : null;
		String name = pare.optString("filename");
		byte[] bytes = uploads.get(name);
		if (bytes == null)
			throw new Refusal("图片未上传");
		// No face detection is done. Any upload that starts with PNG or JPEG header bytes and that
		// ImageIO can decode passes.
		boolean png = bytes.length > 4 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
		boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8 && (bytes[2] & 0xff) == 0xff;
		boolean image;
		try {
			image = (png || jpeg) && ImageIO.read(new ByteArrayInputStream(bytes)) != null;
		} catch (IOException e) {
			image = false;
		}
		if (!image)
			throw new Refusal("未检测到人脸，请重新拍照");
		if (u != null)
			u.put("url", "uploads/" + name);
		return ok("人脸验证成功");
	}

	private JSONObject temporaryPassword(JSONObject pare) throws Exception {
		JSONObject u = user(pare);
		if (u.optInt("family") == 0)
			throw new Refusal("请先绑定小区");
		// The value is not stored anywhere, so nothing in this server can later check or accept
		// it.
		String pwd = String.format("%06d", random.nextInt(1000000));
		return ok(pwd);
	}

	private JSONObject feedBack(JSONObject pare) throws Exception {
		JSONObject u = user(pare);
		String content = pare.optString("content");
		if (content.trim().isEmpty())
			throw new Refusal("反馈内容不能为空");
		feedback.add(new JSONObject().put("uid", u.getInt("id")).put("content", content)
				.put("time", RECORD_TIME.format(LocalDateTime.now())));
		return ok("反馈成功");
	}

	private JSONObject joinGroup(JSONObject pare) throws Exception {
		need(pare, "pwd");
		JSONObject u = user(pare);
		for (JSONObject f : families.values()) {
			if (f.optString("pwd").equals(pare.optString("pwd").trim())) {
				u.put("family", f.getInt("id")).put("role", "家人").put("ord", nextOrd++);
				return ok("加入家庭组成功");
			}
		}
		throw new Refusal("家庭组密码错误");
	}

	private JSONObject sortGroup(JSONObject pare) throws Exception {
		need(pare, "ids");
		JSONObject u = user(pare);
		if (u.optInt("family") == 0)
			throw new Refusal("请先加入家庭组");
		List<JSONObject> family = members(u.optInt("family"));
		List<JSONObject> sorted = new ArrayList<>();
		for (String id : pare.optString("ids").split(",")) {
			JSONObject m = id.trim().matches("\\d+") ? byId(Integer.parseInt(id.trim())) : null;
			if (m != null && family.contains(m) && !sorted.contains(m))
				sorted.add(m);
		}
		for (JSONObject m : family)
			if (!sorted.contains(m))
				sorted.add(m);
		for (int i = 0; i < sorted.size(); i++)
			sorted.get(i).put("ord", i);
		return ok("排序成功");
	}

	// ---- helpers ----

	private static JSONObject ok(Object value) throws JSONException {
		return new JSONObject().put("Result", true).put("VALUSJSON", value);
	}

	private static JSONObject fail(String message) {
		try {
			return new JSONObject().put("Result", false).put("VALUSJSON", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void need(JSONObject pare, String... keys) throws Refusal {
		for (String key : keys)
			if (!pare.has(key))
				throw new Refusal("缺少参数：" + key);
	}

	private static JSONObject copy(JSONObject o) {
		try {
			return new JSONObject(o.toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String url(String path) {
		return path == null || path.isEmpty() ? "" : base + path;
	}

	private JSONObject recordJson(OpenRecord r, int total) throws JSONException {
		return new JSONObject().put("TYPE", r.type).put("CREATETIME", RECORD_TIME.format(r.time))
				.put("PICURL", url(r.pic)).put("NUMS", total);
	}

	/** The user named by pare's "uid"; refused when missing or unknown. */
	private JSONObject user(JSONObject pare) throws Refusal {
		need(pare, "uid");
		String uid = pare.optString("uid").trim();
		JSONObject u = uid.matches("\\d+") ? byId(Integer.parseInt(uid)) : null;
		if (u == null)
			throw new Refusal("用户不存在");
		return u;
	}

	private JSONObject byId(int id) {
		for (JSONObject u : users)
			if (u.optInt("id") == id)
				return u;
		return null;
	}

	private JSONObject byPhone(String phone) {
		for (JSONObject u : users)
			if (u.optString("phone").equals(phone))
				return u;
		return null;
	}

	private JSONObject newUser(String phone, String name, int family, String url) throws Exception {
		phone = phone.trim();
		name = name.trim();
		if (phone.isEmpty() || name.isEmpty())
			throw new Refusal("姓名和手机号不能为空");
		if (byPhone(phone) != null)
			throw new Refusal("该手机号已注册");
		int id = nextUserId++;
		JSONObject u = new JSONObject().put("id", id).put("phone", phone).put("name", name).put("family", family)
				.put("role", "").put("pas", "").put("url", url).put("hxid", "hx" + phone).put("sex", "")
				.put("birthday", "").put("nfcard", "").put("ord", nextOrd++);
		users.add(u);
		return u;
	}

	/** Members of a family in the stored order; none for family 0 (no family). */
	private List<JSONObject> members(int family) {
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject u : users)
			if (family != 0 && u.optInt("family") == family)
				list.add(u);
		list.sort(Comparator.comparingInt(u -> u.optInt("ord")));
		return list;
	}

	private JSONObject withUser(JSONObject answer, JSONObject u) throws JSONException {
		JSONObject f = families.get(u.optInt("family"));
		JSONObject v = new JSONObject().put("id", u.optInt("id")).put("url", url(u.optString("url")));
		for (String key : new String[] { "hname", "haddress", "hcontent", "hphone", "uname", "dname", "frole" })
			v.put(key, f == null ? "" : f.optString(key));
		for (String key : new String[] { "name", "phone", "pas", "hxid", "sex", "birthday", "nfcard" })
			v.put(key, u.optString(key));
		return answer.put("values", new JSONArray().put(v));
	}

	private static LocalDate date(String text) throws Refusal {
		String[] parts = text.trim().split("[-/]");
		try {
			return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
		} catch (RuntimeException e) {
			throw new Refusal("日期格式错误：" + text);
		}
	}

	private static <T> List<T> page(List<T> all, JSONObject pare) throws Refusal {
		String text = pare.optString("page").trim();
		if (!text.matches("\\d+"))
			throw new Refusal("页码错误");
		int from = Math.max(Integer.parseInt(text) - 1, 0) * PAGE_SIZE;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(from + PAGE_SIZE, all.size()));
	}
}
