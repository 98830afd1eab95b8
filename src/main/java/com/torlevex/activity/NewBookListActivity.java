/*
 * Shows new-book notices fetched through LibApi, starting at page 1. buildBookItems marks each
 * book's favorite state from FavoriteCache and formats the row texts. Tapping an empty star adds
 * the book to favorites and redraws the list. onRestart updates the star of the last clicked row
 * when BookDetailActivity reports it was favorited.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.ui.SearchMoreView;
import com.torlevex.ui.SearchResultAdapter;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBookListActivity extends BaseActivity {

	ListView listView;
	SearchResultAdapter bookAdapter;
	SearchMoreView loadMoreFooter;
	Map pageParams;
	/**
	 * Must already be set when onRestart sees BookDetailActivity.inMyLove as true.
	 */
	Map lastClickedItem;	//最后一次点击的列表项

	/**
	 * Example: total 5 and lend 2 give lendInfo "馆藏/可借：5/2". The favorite flag is written onto the
	 * Book as well as into the row's star icon.
	 */
	static List buildBookItems(Book[] books){
		List items = new ArrayList();
		for(int i=0; i<books.length; i++){
			Book book = books[i];
			Map itemMap = new HashMap();
			boolean inMyLove = FavoriteCache.containsMarcRecNo(book.getMarc_rec_no());
			book.setInMyLove(inMyLove);
			itemMap.put("imageMyLove", inMyLove ? R.drawable.star_fav : R.drawable.star_fav_empty);
			itemMap.put("title", book.getTitle());
			itemMap.put("otherInfo", StringUtils.nullToEmpty(book.getAuthor())
					+" / "+StringUtils.nullToEmpty(book.getPublisher())
					+" / "+StringUtils.nullToEmpty(book.getPub_year()));
			itemMap.put("callno", book.getCall_no());
			itemMap.put("lendInfo", "馆藏/可借：" + book.getTotal_num() + "/" + book.getLend_num());
			itemMap.put("obj", book);
			items.add(itemMap);
		}
		return items;
	}

	public void imageClickHandler(View imageView){
		// Only the star image reacts; other images passed here are ignored.
		if(imageView.getId()==R.id.imageMyLove){
			Map itemMap = (Map)ListViewHelper.getListItem(imageView, listView);
			Book book = (Book)itemMap.get("obj");
			// A book already in favorites is left unchanged, so tapping a filled star does
			// nothing.
			if(!book.isInMyLove()){
				if(FavoriteCache.addFavorite(book.toMarcInfo())){
					Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
					// Both the row map and the Book are updated, and invalidateViews redraws the
					// visible rows with the new star.
					itemMap.put("imageMyLove", R.drawable.star_fav);
					book.setInMyLove(true);
					listView.invalidateViews();
				}else{
					Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		refreshHeader();

		NewBookHandler handler = new NewBookHandler(this);
		// The first page of new books is requested when the screen opens.
		LibApi.fetchNewBooks(handler, this, true, 1, null);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(BookDetailActivity.inMyLove){
			((Book)lastClickedItem.get("obj")).setInMyLove(true);
			lastClickedItem.put("imageMyLove", R.drawable.star_fav);
			listView.invalidateViews();
		}
	}

}
