/*
 * Lists the user's favorite books held by FavoriteCache, showing an empty-list message when there
 * are none. Each entry shows title, author and a publisher/year line. A tap opens book details
 * through BookDetailActivity's listener, and the delete button asks for confirmation before
 * MyLoveDeleteClickListener acts on the tapped button.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.MarcInfo;
import com.torlevex.bean.MyLove;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLoveBookListActivity extends BaseActivity {

	List bookList;
	ListView listView;

	/**
	 * Rebuilds the bookList field from MyLove entries. Example: publisher "Press" with a null year
	 * gives txt2 "Press / "; both null give " / ".
	 */
	private List buildBookItems(List favoriteList){
		bookList = new ArrayList();
		for(int i=0; i<favoriteList.size(); i++){
			Map bookMap = new HashMap();
			MyLove myLove = (MyLove)favoriteList.get(i);
			MarcInfo marcInfo = myLove.getMarcInfo();
			bookMap.put("title", marcInfo.getTitle());
			bookMap.put("txt1", StringUtils.nullToEmpty(marcInfo.getAuthor()));
			bookMap.put("txt2", StringUtils.nullToEmpty(marcInfo.getPublisher())
					+" / "+StringUtils.nullToEmpty(marcInfo.getPub_year()));
			// The original MyLove object is kept under "obj" so the row can be mapped back to its
			// favorite.
			bookMap.put("obj", favoriteList.get(i));
			bookList.add(bookMap);
		}
		return bookList;
	}

	public void btnClickHandler(View button){
		DialogUtils.showConfirmDialog(this, "删除收藏", "是否确定删除收藏？",
				new MyLoveDeleteClickListener(this, button));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		refreshHeader();

		List favoriteList = FavoriteCache.getFavorites();
		// Both a null and an empty cache take the empty-message branch.
		if(favoriteList==null || favoriteList.isEmpty()){
			findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
			findViewById(R.id.list).setVisibility(View.INVISIBLE);
		}else{
			listView = (ListView)findViewById(R.id.list);
			listView.setAdapter(new SelectableAdapter(
					this, buildBookItems(favoriteList), R.layout.mylove_book_item,
					new String[]{"title","txt1","txt2"},
					new int[]{R.id.txtTitle,R.id.txt1,R.id.txt2},
					true));
			listView.setOnItemClickListener(BookDetailActivity.createItemClickListener(this));
		}
	}

}
