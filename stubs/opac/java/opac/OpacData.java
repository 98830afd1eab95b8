/*
 * Stand-in for the library's OPAC server, for development and tests on this machine; not the real
 * server. This file holds the in-memory state of the stand-in (libraries, books, readers, loans,
 * reservations, reviews, follows) and reads it from the data file stubs/opac/library.json.
 * The data file keeps dates as day offsets from today; they become dates when the file is loaded.
 */
package opac;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OpacData {
	static final String ON_SHELF = "在架";
	static final String LENT = "借出";

	final Map<String, Library> libraries = new LinkedHashMap<>();

	static final class Library {
		String id, prefix, name;
		int maxPregDays, pregKeepDays, renewDays;
		final Map<String, String> branches = new LinkedHashMap<>();
		final Map<String, Location> locations = new LinkedHashMap<>();
		final Map<String, Book> books = new LinkedHashMap<>();
		final List<Reader> readers = new ArrayList<>();
		final List<Review> reviews = new ArrayList<>();
		final List<JSONObject> notices = new ArrayList<>();
		final List<JSONObject> lectures = new ArrayList<>();

		Book book(String id) {
			return books.get(id);
		}
	}

	static final class Location {
		String code, branch, branchName, name;

		/** Branch and shelf, e.g. 总馆-中文书库. */
		String fullName() {
			return branchName + "-" + name;
		}
	}

	static final class Book {
		String id, title, author, publisher, pubYear, isbn, callNo, docType;
		LocalDate added;
		int lendTimes, viewCount;
		final List<Item> items = new ArrayList<>();
		final List<JSONObject> peris = new ArrayList<>();

		int onShelf() {
			int n = 0;
			for (Item item : items)
				if (ON_SHELF.equals(item.stat))
					n++;
			return n;
		}

		/** Date of the latest return of a copy, or null. */
		LocalDate lastReturn() {
			LocalDate last = null;
			for (Item item : items)
				if (item.returned != null && (last == null || item.returned.isAfter(last)))
					last = item.returned;
			return last;
		}
	}

	static final class Item {
		String barcode, stat;
		Location location;
		LocalDate returned;
		Book book;
	}

	static final class Reader {
		String cardId, barcode, email, passwd, name;
		int maxLendQty;
		final List<Loan> loans = new ArrayList<>();
		final List<Preg> pregs = new ArrayList<>();
		final List<Arrival> arrivals = new ArrayList<>();
		final List<Book> follows = new ArrayList<>();
	}

	static final class Loan {
		Item item;
		LocalDate lent, due;
		boolean renewed;
	}

	/** A waiting reservation. */
	static final class Preg {
		Book book;
		Location location;
		String takeLoca;
		LocalDate date, end;
		int keepDays;
	}

	/** A reservation whose copy has come in and is kept for the reader. */
	static final class Arrival {
		Book book;
		Location location;
		String takeLoca;
		LocalDate arrived, keepEnd;
	}

	static final class Review {
		Reader reader;
		Book book;
		int star;
		String text, time;
	}

	static OpacData load(Path file) throws IOException, JSONException {
		JSONObject root = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
		OpacData data = new OpacData();
		LocalDate today = LocalDate.now();
		JSONArray libs = root.getJSONArray("libraries");
		for (int i = 0; i < libs.length(); i++) {
			Library lib = loadLibrary(libs.getJSONObject(i), today);
			data.libraries.put(lib.id, lib);
		}
		return data;
	}

	private static Library loadLibrary(JSONObject json, LocalDate today) throws JSONException {
		Library lib = new Library();
		lib.id = json.getString("id");
		lib.prefix = json.getString("prefix");
		lib.name = json.getString("name");
		lib.maxPregDays = json.getInt("max_preg_days");
		lib.pregKeepDays = json.getInt("preg_keep_days");
		lib.renewDays = json.getInt("renew_days");

		JSONObject branches = json.getJSONObject("branches");
		for (Iterator<String> it = branches.keys(); it.hasNext();) {
			String code = it.next();
			lib.branches.put(code, branches.getString(code));
		}
		JSONObject locations = json.getJSONObject("locations");
		for (Iterator<String> it = locations.keys(); it.hasNext();) {
			Location loc = new Location();
			loc.code = it.next();
			JSONObject l = locations.getJSONObject(loc.code);
			loc.branch = l.getString("branch");
			loc.branchName = need(lib.branches.get(loc.branch), "branch " + loc.branch);
			loc.name = l.getString("name");
			lib.locations.put(loc.code, loc);
		}

		Map<String, Item> items = new LinkedHashMap<>();
		JSONArray books = json.getJSONArray("books");
		for (int i = 0; i < books.length(); i++) {
			JSONObject b = books.getJSONObject(i);
			Book book = new Book();
			book.id = b.getString("id");
			book.title = b.getString("title");
			book.author = b.getString("author");
			book.publisher = b.getString("publisher");
			book.pubYear = b.getString("pub_year");
			book.isbn = b.getString("isbn");
			book.callNo = b.getString("call_no");
			book.docType = b.getString("doc_type");
			book.added = today.minusDays(b.getInt("added_days_ago"));
			book.lendTimes = b.optInt("lend_times");
			book.viewCount = b.optInt("view_count");
			JSONArray its = array(b, "items");
			for (int j = 0; j < its.length(); j++) {
				JSONObject it = its.getJSONObject(j);
				Item item = new Item();
				item.book = book;
				item.barcode = it.getString("barcode");
				item.location = location(lib, it.getString("location"));
				item.stat = it.optString("stat", ON_SHELF);
				if (it.has("returned_days_ago"))
					item.returned = today.minusDays(it.getInt("returned_days_ago"));
				book.items.add(item);
				items.put(item.barcode, item);
			}
			JSONArray peris = array(b, "peris");
			for (int j = 0; j < peris.length(); j++) {
				JSONObject p = peris.getJSONObject(j);
				book.peris.add(new JSONObject()
						.put("info", p.getString("info"))
						.put("item_stat", p.getString("item_stat"))
						.put("location", location(lib, p.getString("location")).fullName()));
			}
			lib.books.put(book.id, book);
		}

		JSONArray readers = json.getJSONArray("readers");
		for (int i = 0; i < readers.length(); i++) {
			JSONObject r = readers.getJSONObject(i);
			Reader reader = new Reader();
			reader.cardId = r.getString("card_id");
			reader.barcode = r.getString("barcode");
			reader.email = r.getString("email");
			reader.passwd = r.getString("passwd");
			reader.name = r.getString("name");
			reader.maxLendQty = r.getInt("max_lend_qty");
			JSONArray loans = array(r, "loans");
			for (int j = 0; j < loans.length(); j++) {
				JSONObject l = loans.getJSONObject(j);
				Loan loan = new Loan();
				loan.item = need(items.get(l.getString("barcode")), "item " + l.getString("barcode"));
				loan.item.stat = LENT;
				loan.lent = today.minusDays(l.getInt("lend_days_ago"));
				loan.due = today.plusDays(l.getInt("due_in_days"));
				loan.renewed = l.optBoolean("renewed");
				reader.loans.add(loan);
			}
			JSONArray pregs = array(r, "pregs");
			for (int j = 0; j < pregs.length(); j++) {
				JSONObject p = pregs.getJSONObject(j);
				Preg preg = new Preg();
				preg.book = need(lib.book(p.getString("book")), "book " + p.getString("book"));
				preg.location = location(lib, p.getString("location"));
				preg.takeLoca = p.getString("take_loca");
				preg.date = today.minusDays(p.getInt("preg_days_ago"));
				preg.end = preg.date.plusDays(p.getInt("preg_days"));
				preg.keepDays = lib.pregKeepDays;
				reader.pregs.add(preg);
			}
			JSONArray arrivals = array(r, "arrivals");
			for (int j = 0; j < arrivals.length(); j++) {
				JSONObject a = arrivals.getJSONObject(j);
				Arrival arrival = new Arrival();
				arrival.book = need(lib.book(a.getString("book")), "book " + a.getString("book"));
				arrival.location = location(lib, a.getString("location"));
				arrival.takeLoca = a.getString("take_loca");
				arrival.arrived = today.minusDays(a.getInt("arrived_days_ago"));
				arrival.keepEnd = arrival.arrived.plusDays(lib.pregKeepDays);
				reader.arrivals.add(arrival);
			}
			JSONArray follows = array(r, "follows");
			for (int j = 0; j < follows.length(); j++)
				reader.follows.add(need(lib.book(follows.getString(j)), "book " + follows.getString(j)));
			lib.readers.add(reader);
		}

		JSONArray reviews = array(json, "reviews");
		for (int i = 0; i < reviews.length(); i++) {
			JSONObject r = reviews.getJSONObject(i);
			Review review = new Review();
			review.book = need(lib.book(r.getString("book")), "book " + r.getString("book"));
			for (Reader reader : lib.readers)
				if (reader.cardId.equals(r.getString("reader")))
					review.reader = reader;
			need(review.reader, "reader " + r.getString("reader"));
			review.star = r.getInt("star");
			review.text = r.getString("review");
			review.time = today.minusDays(r.getInt("days_ago")) + " " + r.getString("time");
			lib.reviews.add(review);
		}

		JSONArray notices = array(json, "notices");
		for (int i = 0; i < notices.length(); i++) {
			JSONObject n = notices.getJSONObject(i);
			lib.notices.add(new JSONObject()
					.put("title", n.getString("title"))
					.put("content", n.getString("content"))
					.put("pub_time", today.minusDays(n.getInt("days_ago")).toString()));
		}
		JSONArray lectures = array(json, "lectures");
		for (int i = 0; i < lectures.length(); i++) {
			JSONObject l = lectures.getJSONObject(i);
			lib.lectures.add(new JSONObject()
					.put("title", l.getString("title"))
					.put("time", today.plusDays(l.getInt("in_days")) + " " + l.getString("time"))
					.put("location", l.getString("location"))
					.put("author", l.getString("author"))
					.put("introduction", l.getString("introduction")));
		}
		return lib;
	}

	private static JSONArray array(JSONObject json, String key) throws JSONException {
		return json.has(key) ? json.getJSONArray(key) : new JSONArray();
	}

	private static Location location(Library lib, String code) {
		return need(lib.locations.get(code), "location " + code);
	}

	private static <T> T need(T value, String what) {
		if (value == null)
			throw new IllegalArgumentException("library.json: unknown " + what);
		return value;
	}
}
