/*
 * Stand-in for the library's OPAC server, for development and tests on this machine; not the real
 * server. It serves http://127.0.0.1:18080: GET /liburls lists the libraries, and each library's
 * OPAC address http://127.0.0.1:18080/opac/<libid> answers the app's POSTs to /api/<name> with
 * JSON computed from the request and from the state loaded from stubs/opac/library.json (or the
 * file named by the system property opac.data). The state changes in memory while it runs;
 * reset() reloads the file and forgets the issued tokens. getFollowList sends each piece of follow
 * news once per token, as the app keeps the news it got in SQLite.
 */
package opac;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import opac.OpacData.Arrival;
import opac.OpacData.Book;
import opac.OpacData.Item;
import opac.OpacData.Library;
import opac.OpacData.Loan;
import opac.OpacData.Location;
import opac.OpacData.Preg;
import opac.OpacData.Reader;
import opac.OpacData.Review;

public final class OpacServer {
	public static final int PORT = 18080;
	public static final String BASE_URL = "http://127.0.0.1:" + PORT;
	/** Books per page of searchBook and getNewBookList; also the count they reply. */
	public static final int PAGE_SIZE = 4;
	/** Days of getNewBookList when last_day is blank or missing. */
	public static final int DEFAULT_NEW_DAYS = 30;

	private static final Pattern API_PATH = Pattern.compile("/opac/([^/]+)/api/([^/]+)");
	private static final DateTimeFormatter REVIEW_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	private static HttpServer server;
	private static OpacData data;
	/** Issued tokens: token -> the reader it was issued to (readers belong to one library). */
	private static final Map<String, Reader> tokens = new HashMap<>();
	/** Follow news already sent: token -> "book id|return date" and "book id|review time|card id". */
	private static final Map<String, Set<String>> newsSent = new HashMap<>();

	/** A refusal: the reply is success "0" with this message. */
	private static final class Refused extends Exception {
		private static final long serialVersionUID = 1L;

		Refused(String msg) {
			super(msg);
		}
	}

	private OpacServer() {
	}

	/** Starts the server once on 127.0.0.1:18080 with daemon threads; later calls do nothing. */
	public static synchronized void start() {
		if (server != null)
			return;
		if (data == null)
			reset();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (IOException e) {
			throw new IllegalStateException("OPAC stand-in cannot bind 127.0.0.1:" + PORT, e);
		}
		server.createContext("/", OpacServer::exchange);
		server.setExecutor(Executors.newCachedThreadPool(task -> {
			Thread t = new Thread(task, "opac-stub");
			t.setDaemon(true);
			return t;
		}));
		// The dispatcher thread takes its daemon flag from the thread that starts it.
		Thread starter = new Thread(server::start, "opac-stub-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Reloads the data file into fresh state and forgets all issued tokens. */
	public static synchronized void reset() {
		Path file = System.getProperty("opac.data") != null
				? Paths.get(System.getProperty("opac.data"))
				: Paths.get(System.getProperty("user.dir"), "stubs", "opac", "library.json");
		try {
			data = OpacData.load(file);
		} catch (Exception e) {
			throw new IllegalStateException("OPAC stand-in cannot load " + file.toAbsolutePath(), e);
		}
		tokens.clear();
		newsSent.clear();
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		System.out.println("OPAC stand-in on " + BASE_URL + " (libraries: " + BASE_URL + "/liburls)");
		Thread.currentThread().join();
	}

	// ---- HTTP ----

	private static void exchange(HttpExchange ex) throws IOException {
		try {
			Map<String, String> form = form(ex);
			String path = ex.getRequestURI().getPath();
			Matcher m = API_PATH.matcher(path);
			JSONObject reply = null;
			synchronized (OpacServer.class) {
				if (path.equals("/liburls"))
					reply = libUrls();
				else if (m.matches())
					reply = api(m.group(1), m.group(2), form);
			}
			if (reply == null)
				send(ex, 404, "text/plain; charset=utf-8", "404 Not Found: " + path);
			else
				send(ex, 200, "application/json; charset=utf-8", reply.toString());
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", "500 " + e);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Form fields of the body (x-www-form-urlencoded, UTF-8) and of the query string. */
	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		parseForm(ex.getRequestURI().getRawQuery(), form);
		parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
		return form;
	}

	private static void parseForm(String text, Map<String, String> form) {
		if (text == null)
			return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	// ---- replies ----

	private static JSONObject libUrls() throws Exception {
		JSONObject reply = new JSONObject();
		for (Library lib : data.libraries.values())
			reply.put(lib.prefix + lib.name, BASE_URL + "/opac/" + lib.id);
		return reply;
	}

	/** The reply to /opac/<libId>/api/<name>, or null for no such API (404). */
	private static JSONObject api(String libId, String name, Map<String, String> form) throws Exception {
		Library lib = data.libraries.get(libId);
		try {
			if (lib == null)
				throw new Refused("没有这个图书馆：" + libId);
			switch (name) {
			case "getLibName": return getLibName(lib);
			case "login": return login(lib, form);
			case "searchBook": return searchBook(lib, form);
			case "getNewBookList": return getNewBookList(lib, form);
			case "getBookDetail": return getBookDetail(lib, form);
			case "getReviewList": return reviewList(lib, book(lib, form).id, null);
			case "reviewAdd": return reviewAdd(lib, form);
			case "reviewDel": return reviewDel(lib, form);
			case "getMyReview": return reviewList(lib, null, reader(lib, form));
			case "pregApply": return pregApply(lib, form);
			case "preg": return preg(lib, form);
			case "getPregList": return getPregList(lib, reader(lib, form));
			case "pregCancel": return pregCancel(lib, form);
			case "getLendList": return getLendList(reader(lib, form));
			case "renew": return renew(lib, form);
			case "followMan": return followMan(lib, form);
			case "getFollowList": return getFollowList(lib, reader(lib, form), field(form, "token"));
			case "getNoticeList": return getNoticeList(lib);
			default: return null;
			}
		} catch (Refused e) {
			return new JSONObject().put("success", "0").put("msg", e.getMessage());
		}
	}

	private static JSONObject ok(String msg) throws Exception {
		return new JSONObject().put("success", "1").put("msg", msg);
	}

	private static String field(Map<String, String> form, String key) {
		String value = form.get(key);
		return value == null ? "" : value.trim();
	}

	private static int number(Map<String, String> form, String key, int blank) throws Refused {
		String value = field(form, key);
		if (value.isEmpty())
			return blank;
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new Refused("参数" + key + "无效：" + value);
		}
	}

	/** The reader the form's token was issued to. */
	private static Reader reader(Library lib, Map<String, String> form) throws Refused {
		String token = field(form, "token");
		if (token.isEmpty())
			throw new Refused("请先登录");
		Reader reader = tokens.get(token);
		if (reader == null || !lib.readers.contains(reader))
			throw new Refused("登录已失效，请重新登录");
		return reader;
	}

	/** The book of the form's id. */
	private static Book book(Library lib, Map<String, String> form) throws Refused {
		String id = field(form, "id");
		Book book = lib.book(id);
		if (book == null)
			throw new Refused(id.isEmpty() ? "缺少图书编号" : "没有这本书：" + id);
		return book;
	}

	private static JSONObject getLibName(Library lib) throws Exception {
		JSONObject branches = new JSONObject();
		for (Map.Entry<String, String> b : lib.branches.entrySet())
			branches.put(b.getKey(), b.getValue());
		return ok(lib.name).put("lib", branches);
	}

	private static JSONObject login(Library lib, Map<String, String> form) throws Exception {
		String type = field(form, "type");
		String name = field(form, "name");
		Function<Reader, String> id;
		switch (type) {
		case "1": id = r -> r.cardId; break;
		case "2": id = r -> r.barcode; break;
		case "3": id = r -> r.email.toLowerCase(Locale.ROOT); name = name.toLowerCase(Locale.ROOT); break;
		default: throw new Refused("证件类型无效");
		}
		for (Reader reader : lib.readers) {
			if (!id.apply(reader).equals(name))
				continue;
			if (!reader.passwd.equals(form.get("passwd")))
				throw new Refused("密码错误");
			String token = UUID.randomUUID().toString().replace("-", "");
			tokens.put(token, reader);
			return ok("登录成功").put("token", token).put("name", reader.name).put("max_lend_qty", reader.maxLendQty);
		}
		throw new Refused("没有这个读者：" + field(form, "name"));
	}

	// ---- books ----

	private static JSONObject bookRow(Book book) throws Exception {
		return new JSONObject()
				.put("marc_rec_no", book.id)
				.put("title", book.title)
				.put("author", book.author)
				.put("publisher", book.publisher)
				.put("pub_year", book.pubYear)
				.put("call_no", book.callNo)
				.put("total_num", book.items.size())
				.put("lend_num", book.onShelf());
	}

	/** The page of books from start (counted from 1) as book rows. */
	private static JSONArray page(List<Book> books, int start) throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = Math.max(start, 1) - 1; i < books.size() && rows.length() < PAGE_SIZE; i++)
			rows.put(bookRow(books.get(i)));
		return rows;
	}

	private static JSONObject searchBook(Library lib, Map<String, String> form) throws Exception {
		String q = field(form, "q").toLowerCase(Locale.ROOT);
		if (q.isEmpty())
			throw new Refused("请输入检索词");
		Function<Book, String> of;
		switch (field(form, "grp")) {
		case "02": of = b -> b.title; break;
		case "03": of = b -> b.author; break;
		case "05": of = b -> isbn(b.isbn); q = isbn(q); break;
		default: throw new Refused("检索途径无效：" + field(form, "grp"));
		}
		boolean forward = "forward".equals(field(form, "match"));
		List<Book> hits = new ArrayList<>();
		for (Book book : lib.books.values()) {
			String value = of.apply(book).toLowerCase(Locale.ROOT);
			if (forward ? value.startsWith(q) : value.contains(q))
				hits.add(book);
		}
		return ok("共检索到" + hits.size() + "条记录").put("count", PAGE_SIZE).put("books", page(hits, number(form, "start", 1)));
	}

	private static String isbn(String isbn) {
		return isbn.replace("-", "").replace(" ", "").toLowerCase(Locale.ROOT);
	}

	private static JSONObject getNewBookList(Library lib, Map<String, String> form) throws Exception {
		int days = number(form, "last_day", DEFAULT_NEW_DAYS);
		if (days < 1)
			throw new Refused("天数无效：" + days);
		LocalDate since = LocalDate.now().minusDays(days);
		List<Book> hits = new ArrayList<>();
		for (Book book : lib.books.values())
			if (!book.added.isBefore(since))
				hits.add(book);
		hits.sort(Comparator.comparing((Book b) -> b.added).reversed());
		return ok("最近" + days + "天新书" + hits.size() + "种")
				.put("last_day", Integer.toString(days))
				.put("count", PAGE_SIZE)
				.put("books", page(hits, number(form, "start", 1)));
	}

	private static JSONObject getBookDetail(Library lib, Map<String, String> form) throws Exception {
		Book book = book(lib, form);
		book.viewCount++;
		JSONArray items = new JSONArray();
		for (Item item : book.items)
			items.put(new JSONObject()
					.put("barcode", item.barcode)
					.put("campus", item.location.branchName)
					.put("location", item.location.name)
					.put("book_stat", item.stat)
					.put("call_no", book.callNo));
		JSONArray peris = new JSONArray();
		for (JSONObject peri : book.peris)
			peris.put(peri);
		List<Review> reviews = reviews(lib, book.id, null);
		Set<Reader> reviewers = new LinkedHashSet<>();
		int stars = 0;
		for (Review review : reviews) {
			reviewers.add(review.reader);
			stars += review.star;
		}
		double avg = reviews.isEmpty() ? 0 : Math.round(10.0 * stars / reviews.size()) / 10.0;
		return ok("")
				.put("marc_rec_no", book.id)
				.put("title", book.title)
				.put("author", book.author)
				.put("publisher", book.publisher)
				.put("pub_year", book.pubYear)
				.put("isbn", book.isbn)
				.put("doc_type_name", book.docType)
				.put("items", items)
				.put("peris", peris)
				.put("avg_score", avg)
				.put("toal_person", reviewers.size())
				.put("lend_times", book.lendTimes)
				.put("view_count", book.viewCount);
	}

	// ---- reviews ----

	/** Reviews of the book and/or by the reader (null: any), newest first. */
	private static List<Review> reviews(Library lib, String bookId, Reader reader) {
		List<Review> list = new ArrayList<>();
		for (Review review : lib.reviews)
			if ((bookId == null || review.book.id.equals(bookId)) && (reader == null || review.reader == reader))
				list.add(review);
		list.sort(Comparator.comparing((Review r) -> r.time).reversed());
		return list;
	}

	private static JSONArray reviewRows(List<Review> reviews) throws Exception {
		JSONArray rows = new JSONArray();
		for (Review review : reviews)
			rows.put(new JSONObject()
					.put("name", review.reader.name)
					.put("marc_rec_no", review.book.id)
					.put("title", review.book.title)
					.put("review", review.text)
					.put("review_time", review.time));
		return rows;
	}

	private static JSONObject reviewList(Library lib, String bookId, Reader reader) throws Exception {
		return ok("").put("reviews", reviewRows(reviews(lib, bookId, reader)));
	}

	private static JSONObject reviewAdd(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		Book book = book(lib, form);
		int star = number(form, "star", 0);
		if (star < 0 || star > 5)
			throw new Refused("评分应为0到5星");
		String content = field(form, "content");
		if (content.isEmpty())
			throw new Refused("评论内容不能为空");
		Review review = new Review();
		review.reader = reader;
		review.book = book;
		review.star = star;
		review.text = content;
		// A review is known by book and time, so a reader's second review in the same second
		// moves on to the next free second.
		LocalDateTime time = LocalDateTime.now();
		while (timeTaken(lib, book, reader, time.format(REVIEW_TIME)))
			time = time.plusSeconds(1);
		review.time = time.format(REVIEW_TIME);
		lib.reviews.add(review);
		return ok("评论成功").put("reviews", reviewRows(reviews(lib, book.id, null)));
	}

	private static boolean timeTaken(Library lib, Book book, Reader reader, String time) {
		for (Review review : reviews(lib, book.id, reader))
			if (review.time.equals(time))
				return true;
		return false;
	}

	private static JSONObject reviewDel(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		String id = field(form, "id");
		String time = field(form, "review_time");
		boolean othersOnly = false;
		for (Review review : lib.reviews) {
			if (!review.book.id.equals(id) || !review.time.equals(time))
				continue;
			if (review.reader != reader) {
				othersOnly = true;
				continue;
			}
			lib.reviews.remove(review);
			return ok("删除成功").put("reviews", reviewRows(reviews(lib, null, reader)));
		}
		throw new Refused(othersOnly ? "只能删除自己的评论" : "没有找到该评论");
	}


	// ---- reservations ----

	/** Refuses when the reader cannot reserve the book. */
	private static void checkReservable(Reader reader, Book book) throws Refused {
		if (book.items.isEmpty())
			throw new Refused("该书没有可预约的馆藏");
		if (book.onShelf() > 0)
			throw new Refused("该书有可借副本，无需预约");
		for (Preg preg : reader.pregs)
			if (preg.book == book)
				throw new Refused("您已预约过该书");
		for (Arrival arrival : reader.arrivals)
			if (arrival.book == book)
				throw new Refused("您已预约过该书");
		for (Loan loan : reader.loans)
			if (loan.item.book == book)
				throw new Refused("您已借阅该书，无需预约");
	}

	/** The locations holding copies of the book, in the order of its items. */
	private static List<Location> locations(Book book) {
		List<Location> list = new ArrayList<>();
		for (Item item : book.items)
			if (!list.contains(item.location))
				list.add(item.location);
		return list;
	}

	private static JSONObject pregApply(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		Book book = book(lib, form);
		checkReservable(reader, book);
		JSONArray locations = new JSONArray();
		for (Location loc : locations(book)) {
			JSONArray take = new JSONArray();
			for (Map.Entry<String, String> b : lib.branches.entrySet())
				take.put(new JSONObject().put("code", b.getKey()).put("name", b.getValue()));
			locations.put(new JSONObject()
					.put("call_no", book.callNo)
					.put("location", loc.fullName())
					.put("location_code", loc.code)
					.put("max_preg_days", lib.maxPregDays)
					.put("preg_keep_days", lib.pregKeepDays)
					.put("take_location", take));
		}
		return ok("请选择取书地点").put("id", book.id).put("location", locations);
	}

	private static JSONObject preg(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		Book book = book(lib, form);
		checkReservable(reader, book);
		Location location = lib.locations.get(field(form, "location"));
		if (location == null || !locations(book).contains(location))
			throw new Refused("馆藏地点无效：" + field(form, "location"));
		String callNo = field(form, "call_no");
		if (!callNo.isEmpty() && !callNo.equals(book.callNo))
			throw new Refused("索书号不符：" + callNo);
		String take = field(form, "take_loca");
		if (!lib.branches.containsKey(take))
			throw new Refused(take.isEmpty() ? "请选择取书地点" : "取书地点无效：" + take);
		int days = number(form, "preg_days", lib.maxPregDays);
		if (days < 1 || days > lib.maxPregDays)
			throw new Refused("预约天数应为1到" + lib.maxPregDays + "天");
		Preg preg = new Preg();
		preg.book = book;
		preg.location = location;
		preg.takeLoca = take;
		preg.date = LocalDate.now();
		preg.end = preg.date.plusDays(days);
		preg.keepDays = number(form, "preg_keep_days", lib.pregKeepDays);
		reader.pregs.add(preg);
		return ok("预约成功");
	}

	private static JSONObject getPregList(Library lib, Reader reader) throws Exception {
		JSONArray waiting = new JSONArray();
		for (Preg preg : reader.pregs)
			waiting.put(new JSONObject()
					.put("marc_rec_no", preg.book.id)
					.put("location_code", preg.location.code)
					.put("title", preg.book.title)
					.put("author", preg.book.author)
					.put("location", preg.location.fullName())
					.put("call_no", preg.book.callNo)
					.put("status", "等待")
					.put("preg_date", preg.date.toString())
					.put("preg_end_date", preg.end.toString()));
		JSONArray arrived = new JSONArray();
		for (Arrival arrival : reader.arrivals)
			arrived.put(new JSONObject()
					.put("take_location", lib.branches.getOrDefault(arrival.takeLoca, arrival.takeLoca))
					.put("marc_rec_no", arrival.book.id)
					.put("keep_end_date", arrival.keepEnd.toString())
					.put("title", arrival.book.title)
					.put("author", arrival.book.author)
					.put("location", arrival.location.fullName())
					.put("call_no", arrival.book.callNo)
					.put("preg_arri_date", arrival.arrived.toString())
					.put("status", "已到书"));
		return ok("").put("preg_list", waiting).put("preg_arri_list", arrived);
	}

	private static JSONObject pregCancel(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		String id = field(form, "id");
		String callNo = field(form, "call_no");
		String location = field(form, "location");
		for (Preg preg : reader.pregs)
			if (preg.book.id.equals(id)
					&& (callNo.isEmpty() || callNo.equals(preg.book.callNo))
					&& (location.isEmpty() || location.equals(preg.location.code))) {
				reader.pregs.remove(preg);
				return ok("已取消预约");
			}
		throw new Refused("没有找到该预约");
	}

	// ---- loans ----

	private static JSONObject getLendList(Reader reader) throws Exception {
		JSONArray lend = new JSONArray();
		for (Loan loan : reader.loans)
			lend.put(new JSONObject()
					.put("marc_rec_no", loan.item.book.id)
					.put("author", loan.item.book.author)
					.put("title", loan.item.book.title)
					.put("barcode", loan.item.barcode)
					.put("call_no", loan.item.book.callNo)
					.put("lend_date", loan.lent.toString())
					.put("norm_ret_date", loan.due.toString())
					.put("location", loan.item.location.fullName()));
		return ok("").put("lend", lend);
	}

	private static JSONObject renew(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		String barcode = field(form, "barcode");
		for (Loan loan : reader.loans) {
			if (!loan.item.barcode.equals(barcode))
				continue;
			if (loan.due.isBefore(LocalDate.now()))
				throw new Refused("该书已超期，不能续借");
			if (loan.renewed)
				throw new Refused("该书已续借过，不能再次续借");
			loan.due = loan.due.plusDays(lib.renewDays);
			loan.renewed = true;
			return ok(loan.due.toString());
		}
		throw new Refused("您没有借阅条码为" + barcode + "的图书");
	}

	// ---- follows ----

	private static JSONObject followMan(Library lib, Map<String, String> form) throws Exception {
		Reader reader = reader(lib, form);
		String method = field(form, "method");
		switch (method) {
		case "list":
			JSONArray follow = new JSONArray();
			for (Book book : reader.follows)
				follow.put(bookRow(book));
			return ok("").put("follow", follow);
		case "add": {
			Book book = book(lib, form);
			if (reader.follows.contains(book))
				throw new Refused("您已关注该书");
			reader.follows.add(book);
			return ok("关注成功");
		}
		case "del": {
			Book book = lib.book(field(form, "id"));
			if (book == null || !reader.follows.remove(book))
				throw new Refused("您未关注该书");
			return ok("已取消关注");
		}
		default:
			throw new Refused("操作类型无效：" + method);
		}
	}

	private static JSONObject getFollowList(Library lib, Reader reader, String token) throws Exception {
		JSONArray follow = new JSONArray();
		Set<String> sent = newsSent.computeIfAbsent(token, t -> new HashSet<>());
		for (Book book : reader.follows) {
			LocalDate returned = book.lastReturn();
			List<Review> fresh = new ArrayList<>();
			for (Review review : reviews(lib, book.id, null))
				if (sent.add(book.id + "|" + review.time + "|" + review.reader.cardId))
					fresh.add(review);
			follow.put(new JSONObject()
					.put("marc_rec_no", book.id)
					.put("title", book.title)
					.put("ret_date", returned == null || !sent.add(book.id + "|" + returned) ? "" : returned.toString())
					.put("review", reviewRows(fresh)));
		}
		return ok("").put("follow", follow);
	}

	private static JSONObject getNoticeList(Library lib) throws Exception {
		JSONArray notice = new JSONArray();
		for (JSONObject n : lib.notices)
			notice.put(n);
		JSONArray lectures = new JSONArray();
		for (JSONObject l : lib.lectures)
			lectures.put(l);
		return ok("").put("notice", notice).put("lectures", lectures);
	}
}
