/*
 * Shows two tabs, a book-news tab and a list of followed books read back from the local FollowDao
 * store. onCreate builds the tabs and starts a LibApi fetch handled by FollowNewsHandler, and
 * onRestart repeats the fetch with FollowNewsRefreshHandler. buildFollowRecords flattens server
 * Follow objects into flat FollowForDB rows. buildFollowList folds those rows back into Follow
 * objects, grouping consecutive rows that share a MARC number, and FollowListAdapter displays
 * them. layoutClickHandler toggles a row's inline panel, collapses another expanded row on screen
 * and records the expanded position in the adapter.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.Follow;
import com.torlevex.bean.FollowForDB;
import com.torlevex.bean.Review;
import com.torlevex.data.FollowDao;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FollowActivity extends BaseActivity {

	ListView bookListView;
	ListView followListView;
	List bookItems;
	FollowListAdapter followAdapter;
	boolean newsListStale;
	boolean needsRefresh;

	/**
	 * Replaces the bookItems field with fresh rows keyed "txt1" (title), "txt2" (author) and "obj"
	 * (the Book itself), and returns it; a null title or author becomes an empty string.
	 */
	List buildBookItems(Book[] books){
		bookItems = new ArrayList();
		for(Book book : books){
			Map bookMap = new HashMap();
			bookMap.put("txt1", StringUtils.nullToEmpty(book.getTitle()));
			bookMap.put("txt2", StringUtils.nullToEmpty(book.getAuthor()));
			bookMap.put("obj", book);
			bookItems.add(bookMap);
		}
		return bookItems;
	}

	//把关注信息拆分为本地存储的记录，每条评论一条记录
	static List buildFollowRecords(Follow[] follows){
		// Example: a Follow with a return date and two reviews yields three records sharing its
		// MARC number and title. The date row has empty name and review, and each review row
		// carries its review time in the time slot.
		List records = new ArrayList();
		for(Follow follow : follows){
			// A blank return date produces no date row, so such a book is stored only through its
			// reviews.
			if(!StringUtils.isBlank(follow.getRet_date())){
				records.add(new FollowForDB(0L, follow.getMarc_rec_no(), follow.getTitle(), follow.getRet_date(), "", ""));
			}
			Review[] reviews = follow.getReview();
			if(!ObjectUtils.isEmpty(reviews)){
				for(Review review : reviews){
					records.add(new FollowForDB(0L, follow.getMarc_rec_no(), follow.getTitle(), review.getReview_time(),
							review.getName(), review.getReview()));
				}
			}
		}
		return records;
	}

	void markNewsListStale(){
		newsListStale = true;
	}

	void loadFollowList(){
		List followInfoList = FollowDao.getInstance().getAll();
		// With no stored records, the empty-list message is shown and the list is hidden instead.
		if(ObjectUtils.isEmpty(followInfoList)){
			findViewById(R.id.txtNullList1).setVisibility(View.VISIBLE);
			findViewById(R.id.list1).setVisibility(View.INVISIBLE);
		}else{
			// When exactly 100 records come back, the time of the 100th record is passed to
			// deleteBefore.
			if(followInfoList.size()==100){
				// The 100 records already read are still displayed; the deletion only affects
				// later getAll calls.
				FollowDao.getInstance().deleteBefore(((FollowForDB)followInfoList.get(99)).getTime());
			}
			followListView = (ListView)findViewById(R.id.list1);
			// buildFollowList groups only adjacent rows, so rows of one book must come back next
			// to each other from getAll.
			followAdapter = new FollowListAdapter(buildFollowList(followInfoList), this);
			followListView.setAdapter(followAdapter);
		}
	}

	public void btnClickHandler(View view){
		// The tapped button is handed to UnfollowClickListener together with this activity.
		DialogUtils.showConfirmDialog(this, "取消关注", "是否确定取消关注？",
				new UnfollowClickListener(this, view));
	}

	public void layoutClickHandler(View view){
		View listItemView = ListViewHelper.findListItemView(view, followListView);
		LinearLayout listItemLayout = (LinearLayout)listItemView;
		LinearLayout rowLayout = (LinearLayout)listItemLayout.findViewById(R.id.layout1);
		LinearLayout expandLayout = (LinearLayout)listItemLayout.findViewById(R.id.layout2);
		ImageView expandStateView = (ImageView)listItemLayout.findViewById(R.id.image1);

		// Expansion is read from the row's own view visibility, not from the adapter's stored
		// position.
		boolean itemAlreadyExpanded = expandLayout.getVisibility()==View.VISIBLE;

		if(itemAlreadyExpanded){
			// -1 tells the adapter that no row is expanded.
			followAdapter.setExpandedPosition(-1);
			expandLayout.setVisibility(View.GONE);
			rowLayout.setBackgroundResource(R.drawable.bg_list_item);
			expandStateView.setImageResource(R.drawable.unexpand);
		}else{
			followAdapter.setExpandedPosition(followListView.getPositionForView(listItemView));
			expandLayout.setVisibility(View.VISIBLE);
			rowLayout.setBackgroundResource(R.drawable.bg_expand);
			expandStateView.setImageResource(R.drawable.expand);
		}

		if(!itemAlreadyExpanded){
			// Only rows currently on screen are scanned, and the loop stops after closing the
			// first other expanded row it finds.
			for(int i=0; i<followListView.getChildCount(); i++){
				if(followListView.getChildAt(i) != listItemView){
					LinearLayout childItemView = (LinearLayout)followListView.getChildAt(i);
					//关闭其他已展开的子项
					LinearLayout childExpandLayout = (LinearLayout)childItemView.findViewById(R.id.layout2);
					if(childExpandLayout.getVisibility()==View.VISIBLE){
						childExpandLayout.setVisibility(View.GONE);
						LinearLayout childRowLayout = (LinearLayout)childItemView.findViewById(R.id.layout1);
						childRowLayout.setBackgroundResource(R.drawable.bg_list_item);
						ImageView childExpandStateView = (ImageView)childItemView.findViewById(R.id.image1);
						childExpandStateView.setImageResource(R.drawable.unexpand);
						break;
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow);
		refreshHeader();

		TabHost tabs = (TabHost)findViewById(R.id.tabhost);
		tabs.setup();

		// Each tab gets its own inflated indicator view, because one view cannot serve as the
		// indicator of two tabs.
		RelativeLayout indicator1 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
		((TextView) indicator1.findViewById(R.id.tab_label)).setText("图书动态");
		RelativeLayout indicator2 = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_widget, null);
		((TextView) indicator2.findViewById(R.id.tab_label)).setText("关注图书");
		tabs.addTab(tabs.newTabSpec("tab_1").setIndicator(indicator1).setContent(R.id.tab1));
		tabs.addTab(tabs.newTabSpec("tab_2").setIndicator(indicator2).setContent(R.id.tab2));
		tabs.setOnTabChangedListener(new FollowTabChangeListener(this));

		FollowNewsHandler handler = new FollowNewsHandler(this);
		// The user's token from GlobalState identifies whose followed books are fetched.
		LibApi.fetchFollowList(handler, this, GlobalState.getUserSettings().getToken());
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// On return to this screen the list is fetched again, with FollowNewsRefreshHandler in place
		// of FollowNewsHandler.
		FollowNewsRefreshHandler handler = new FollowNewsRefreshHandler(this);
		LibApi.fetchFollowList(handler, this, GlobalState.getUserSettings().getToken());
	}

	/**
	 * Example: rows A(date), A(review r1), B(review r2), B(date) give A with ret_date and [r1],
	 * then B with [r2] and a ret_date. The last row of B still sets the date because bookInfoRead
	 * was false. This is only reached with a non-empty list, and the final add after the loop
	 * relies on at least one row having been read.
	 */
	private static List buildFollowList(List followInfoList){
		List followList = new ArrayList();

		Follow follow = null;
		List reviewList = null;
		String prevMarcRecNo = null;	//上一条MARC号
		boolean bookInfoRead = false;	//图书信息是否已读取
		for(FollowForDB followInfo : (List<FollowForDB>)followInfoList){
			// The == test first covers two nulls, then equals compares the strings.
			boolean sameBook = prevMarcRecNo==followInfo.getMarcRecNo() ||
					(prevMarcRecNo!=null && prevMarcRecNo.equals(followInfo.getMarcRecNo()));

			if(sameBook){
				if(hasReviewContent(followInfo)){
					Review review = new Review();
					review.setMarc_rec_no(prevMarcRecNo);
					review.setName(followInfo.getName());
					review.setReview(followInfo.getReview());
					review.setReview_time(followInfo.getTime());
					review.setTitle(followInfo.getTitle());

					if(reviewList==null){
						reviewList = new ArrayList();
					}
					reviewList.add(review);
					continue;
				}else if(bookInfoRead){
					//该书信息已读取过，且该关注没有评论，跳过
					continue;
				}
			}else{
				if(prevMarcRecNo!=null){
					//读完一本书的所有关注
					if(reviewList!=null){
						// Before starting the next book, the finished book gets its collected
						// reviews, if any, and is added to the result.
						follow.setReview((Review[])reviewList.toArray(new Review[]{}));
					}
					followList.add(follow);
				}
				prevMarcRecNo = followInfo.getMarcRecNo();
				follow = new Follow();
				follow.setMarc_rec_no(followInfo.getMarcRecNo());
				follow.setTitle(followInfo.getTitle());

				if(hasReviewContent(followInfo)){
					Review review = new Review();
					review.setMarc_rec_no(prevMarcRecNo);
					review.setName(followInfo.getName());
					review.setReview(followInfo.getReview());
					review.setReview_time(followInfo.getTime());
					review.setTitle(followInfo.getTitle());

					reviewList = new ArrayList();
					reviewList.add(review);
					// Reset so a later date row for this new book can still set ret_date.
					bookInfoRead = false;
					continue;
				}else{
					// Cleared so the previous book's reviews are not attached to this one.
					reviewList = null;
				}
			}

			follow.setTitle(followInfo.getTitle());
			follow.setMarc_rec_no(followInfo.getMarcRecNo());
			// A review-less row supplies the return date through its time field.
			follow.setRet_date(followInfo.getTime());
			bookInfoRead = true;
		}
		//处理最后读到的一本图书
		if(reviewList!=null){
			follow.setReview((Review[])reviewList.toArray(new Review[]{}));
		}
		followList.add(follow);

		return followList;
	}

	private static boolean hasReviewContent(FollowForDB followInfo) {
		// A row counts as a review only when both name and review text are non-blank.
		return !StringUtils.isBlank(followInfo.getName()) &&
				!StringUtils.isBlank(followInfo.getReview());
	}

}
