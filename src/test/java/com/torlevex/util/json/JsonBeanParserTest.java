/*
 * Feeds literal JSON replies to JsonBeanParser.fromJson with a target bean class and checks the
 * bean it builds. It covers primitives read from numbers or strings, arrays of nested beans, an
 * empty array, a key with no matching field, and an object turned into an ordered array.
 */
package com.torlevex.util.json;

import com.torlevex.bean.Book;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.BookSearchBean;
import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.NewBookBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/** The replies as the app reads them. */
@RunWith(RobolectricTestRunner.class)
public class JsonBeanParserTest {
	private final JsonBeanParser parser = new JsonBeanParser();

	@Test
	public void searchReplyWithNestedBooksAndPrimitives() throws Exception {
		// success is sent as the string "1" yet reads as true, and a book that lacks keys keeps
		// null fields.
		BookSearchBean bean = (BookSearchBean) parser.fromJson("{\"success\":\"1\",\"msg\":\"共2条\",\"count\":4,\"books\":["
				+ "{\"marc_rec_no\":\"C1\",\"title\":\"甲\",\"total_num\":3,\"lend_num\":2},{\"marc_rec_no\":\"C2\",\"title\":\"乙\"}]}", BookSearchBean.class);
		assertTrue(bean.isSuccess());
		assertEquals("共2条", bean.getMsg());
		assertEquals(4, bean.getCount());
		Book[] books = bean.getBooks();
		assertEquals(2, books.length);
		assertEquals("甲", books[0].getTitle());
		assertEquals(3, books[0].getTotal_num());
		assertEquals(2, books[0].getLend_num());
		assertEquals("C2", books[1].getMarc_rec_no());
		assertNull(books[1].getAuthor());

		// Keys are matched to fields by their exact spelling, toal_person included, and 4.5 fills
		// a float.
		BookDetailBean detail = (BookDetailBean) parser.fromJson("{\"success\":\"1\",\"avg_score\":4.5,\"toal_person\":2}", BookDetailBean.class);
		assertEquals(4.5f, detail.getAvg_score(), 0);
		assertEquals(2, detail.getToal_person());
	}

	@Test
	public void emptyArrayLeavesNoBooks() throws Exception {
		NewBookBean bean = (NewBookBean) parser.fromJson("{\"success\":\"1\",\"msg\":\"\",\"last_day\":\"30\",\"count\":4,\"books\":[]}", NewBookBean.class);
		// An empty array leaves the field null rather than a zero-length array.
		assertNull(bean.getBooks());
		assertEquals("30", bean.getLast_day());
	}

	@Test
	public void unknownKeyIsRefused() {
		// Every key must have a field: extra has none, so parsing throws NoSuchFieldException
		// instead of skipping it.
		assertThrows(NoSuchFieldException.class,
				() -> parser.fromJson("{\"success\":\"1\",\"msg\":\"\",\"extra\":1}", BookSearchBean.class));
	}

	@Test
	public void libMapBecomesBranchesInOrder() throws Exception {
		LibNameBean bean = (LibNameBean) parser.fromJson("{\"success\":\"1\",\"msg\":\"中心图书馆\",\"lib\":{\"ZX\":\"总馆\",\"NX\":\"南校区分馆\"}}", LibNameBean.class);
		assertEquals("中心图书馆", bean.getMsg());
		// The lib object becomes an array of code/name pairs, in the order the keys appear.
		assertEquals(2, bean.getLib().length);
		assertEquals("ZX", bean.getLib()[0].getCode());
		assertEquals("总馆", bean.getLib()[0].getName());
		assertEquals("NX", bean.getLib()[1].getCode());
	}
}
