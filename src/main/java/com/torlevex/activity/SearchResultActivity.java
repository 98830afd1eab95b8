/*
 * Lists book search results with favorite stars and paging. onCreate takes the BookSearchBean from
 * getResultBean, turns it into row maps with buildBookList and loads them into a
 * SearchResultAdapter. When the page comes back full, it advances the "start" paging parameter and
 * adds a load-more footer. Tapping a star adds the book to FavoriteCache and redraws its row.
 * onRestart marks the row held in lastItemMap as a favorite when BookDetailActivity.inMyLove is
 * set.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.BookSearchBean;
import com.torlevex.ui.SearchMoreView;
import com.torlevex.ui.SearchResultAdapter;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultActivity extends BaseActivity {
	Map pageParams;
	ListView listView;
	SearchMoreView loadMoreFooter;
	SearchResultAdapter adapter;
	Map lastItemMap;

	static List buildBookList(BookSearchBean bookList) {
		List list = new ArrayList();
		Book[] books = bookList.getBooks();
		for (int i = 0; i < books.length; i++) {
			Book b = books[i];
			Map map = new HashMap();

			// Favorite state is read from FavoriteCache and written onto the Book, so the star
			// icon and book.isInMyLove() start out in agreement.
			boolean inMyLove = FavoriteCache.containsMarcRecNo(b.getMarc_rec_no());
			b.setInMyLove(inMyLove);
			int id = inMyLove ? R.drawable.star_fav : R.drawable.star_fav_empty;
			map.put("imageMyLove", id);

			map.put("title", b.getTitle());
			String otherInfo = StringUtils.nullToEmpty(b.getAuthor()) + " / "
					+ StringUtils.nullToEmpty(b.getPublisher()) + " / " + StringUtils.nullToEmpty(b.getPub_year());
			map.put("otherInfo", otherInfo);
			map.put("callno", b.getCall_no());
			// The total count comes first, then lend_num; for example, 5 and 2 give "馆藏/可借：5/2".
			map.put("lendInfo", "馆藏/可借：" + b.getTotal_num() + "/" + b.getLend_num());
			map.put("obj", b);
			list.add(map);
		}
		return list;
	}

	public void imageClickHandler(View v) {
		if (v.getId() == R.id.imageMyLove) {
			Map map = (Map) ListViewHelper.getListItem(v, listView);
			Book book = (Book) map.get("obj");
			// Books that are already favorites are not added again. This handler only adds
			// favorites and never removes them.
			if (!book.isInMyLove()) {
				boolean ret = FavoriteCache.addFavorite(book.toMarcInfo());
				if (ret) {
					Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
					// Both the map entry that drives the icon and the Book flag are updated, then
					// invalidateViews redraws the visible rows from the changed map.
					map.put("imageMyLove", R.drawable.star_fav);
					book.setInMyLove(true);
					listView.invalidateViews();
				} else {
					Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_search);
		refreshHeader();

		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));

		BookSearchBean bookList = (BookSearchBean) getResultBean();

		String fields[] = { "imageMyLove", "title", "otherInfo", "callno", "lendInfo" };
		int ids[] = { R.id.imageMyLove, R.id.title, R.id.other_info, R.id.callno, R.id.lend_info };

		adapter = new SearchResultAdapter(this, fields, ids);
		adapter.addItems(buildBookList(bookList));

		int count = bookList.getBooks().length;
		// More records are assumed when the number of returned books equals bookList.getCount().
		// For example, start "1" with 20 books makes the next start "21".
		if (count == bookList.getCount()) {
			// 有更多记录
			pageParams = getParamMap();
			// start is kept as a string, so it is parsed, advanced and written back as a string.
			int start = Integer.parseInt((String) pageParams.get("start"));
			// 下一页的起始序号
			pageParams.put("start", Integer.toString(start + bookList.getBooks().length));
			loadMoreFooter = new SearchMoreView(this);
			// The footer is added before setAdapter is called, because older ListView versions
			// allow addFooterView only before an adapter is set.
			listView.addFooterView(loadMoreFooter.getView());
		}

		listView.setAdapter(adapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// lastItemMap must be non-null whenever inMyLove is true here; otherwise the get call
		// throws.
		if (BookDetailActivity.inMyLove) {
			Book book = (Book) lastItemMap.get("obj");
			book.setInMyLove(true);
			lastItemMap.put("imageMyLove", R.drawable.star_fav);
			listView.invalidateViews();
		}
	}

}
