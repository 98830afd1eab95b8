/*
 * Shows one catalog record taken from BaseActivity's shared result bean. It displays the title,
 * author, publisher, rating and favorite star, a tab of current periodicals (only when present),
 * tabs for holdings, reservation and reviews, and a five-button menu grid. Static helpers build
 * list-row maps and start network requests through RequestTask, each with its own Handler that
 * receives the reply. Every request starts from RequestSigner.buildCommonParams and adds the
 * record number, plus the user token where needed. onCreate must run first, because the helpers
 * read the book field it assigns.
 */
package com.torlevex.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.torlevex.R;
import com.torlevex.bean.BookDetailBean;
import com.torlevex.bean.Item;
import com.torlevex.bean.Location;
import com.torlevex.bean.MarcRecNoProvider;
import com.torlevex.bean.Param;
import com.torlevex.bean.Peri;
import com.torlevex.bean.PregApplyBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.bean.Review;
import com.torlevex.bean.ReviewBean;
import com.torlevex.ui.CommentDialog;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.ObjectUtils;
import com.torlevex.util.StringUtils;
import com.torlevex.util.net.LibApi;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图书详情
 */
public class BookDetailActivity extends BaseActivity {

	/**
	 * 是否在本页加入了收藏
	 */
	public static boolean inMyLove;

	/**
	 * 是否预约过该书
	 */
	boolean pregApplied;

	/**
	 * Set once in onCreate from the shared result bean. Every network helper reads its
	 * marc_rec_no, so none of them may run before onCreate.
	 */
	BookDetailBean book;

	/**
	 * 标签菜单
	 */
	TabHost tabHost;

	/**
	 * item列表
	 */
	ListView itemList;

	public static AdapterView.OnItemClickListener createItemClickListener(final BaseActivity activity) {
		return new BookDetailItemClickListener(activity);
	}
	
	/**
	 * 将评论结果转换为列表数据
	 */
	static List buildReviewList(final ReviewBean bean) {
		// Each review becomes one row map: comment holds the text, and commentAppend joins the
		// name and the time. For example, name A and time T give "A 发表于 T". getReviews() must
		// return a non-null array; an empty array yields an empty list.
		final List list = new ArrayList();
		final Review[] reviews = bean.getReviews();
		for (int i = 0; i < reviews.length; i++) {
			final Review review = reviews[i];
			final Map map = new HashMap();
			map.put("comment", review.getReview());
			map.put("commentAppend", review.getName() + " 发表于 "
					+ review.getReview_time());
			list.add(map);
		}
		return list;
	}
	
	public static void fetchBookDetail(final BaseActivity activity, final MarcRecNoProvider provider)
	{
		// Only the record number is taken from the provider, and BookDetailHandler, built for the
		// given activity, receives the reply.
		LibApi.fetchBookDetail(new BookDetailHandler(activity), activity, provider.getMarcRecNo());
	}

	/**
	 * 申请预约
	 */
	static void applyPreg(final BookDetailActivity activity) {
		final Handler handler = new PregApplyHandler(activity);
		// 开始联网
		final String token = GlobalState.getUserSettings().getToken();
		final String marc_rec_no = activity.book.getMarc_rec_no();
		final URI uri = UrlBuilder
				.buildUri(activity.getString(R.string.uri_path_pregApply));
		final Map map = RequestSigner.buildCommonParams();
		map.put("token", token);
		map.put("id", marc_rec_no);
		new RequestTask(handler, uri, map, activity, PregApplyBean.class).execute();
		// The flag is set as soon as the request starts, before any reply arrives.
		activity.pregApplied = true;
	}

	private static List buildGridItems() {
		final List list = new ArrayList();
		// texts and icons are parallel arrays read by the same index, so they must keep the same
		// length and order; the loop counts by icons.length.
		final String[] texts = { "主页", "搜索", "评论", "关注", "分享" };
		final int[] icons = { R.drawable.home, R.drawable.search,
				R.drawable.comment, R.drawable.preg, R.drawable.share };
		for (int i = 0; i < icons.length; i++) {
			final Map map = new HashMap();
			map.put("imageItem", icons[i]);
			map.put("txtItem", texts[i]);
			list.add(map);
		}
		return list;
	}

	/**
	 * 获取评论列表
	 */
	static void loadReviews(final BookDetailActivity activity) {
		final Handler handler = new ReviewListHandler(activity);
		// 开始联网
		final String marc_rec_no = activity.book.getMarc_rec_no();
		final URI uri = UrlBuilder
				.buildUri(activity.getString(R.string.uri_path_getReviewList));
		final Map map = RequestSigner.buildCommonParams();
		// Unlike the reservation and follow requests, this one sends no token, only the record
		// number.
		map.put("id", marc_rec_no);
		new RequestTask(handler, uri, map, activity, ReviewBean.class).execute();
	}

	private List buildPeriodicalItems() {
		final List periDataList = new ArrayList();
		final Peri[] peris = book.getPeris();
		// A null peris array yields an empty list rather than null, so the adapter always receives
		// a list.
		if (peris != null) {
			for (int i = 0; i < peris.length; i++) {
				final Peri peri = peris[i];
				final Map map = new HashMap();
				map.put("bookInfo", StringUtils.nullToEmpty(peri.getLocation())
						+ StringUtils.nullToEmpty(peri.getInfo()) + " "
						+ StringUtils.nullToEmpty(peri.getItem_stat()));
				periDataList.add(map);
			}
			return periDataList;
		} else
			return periDataList;
	}

	/**
	 * 显示评论对话框
	 */
	static void showCommentDialog(final BookDetailActivity activity) {
		final CommentDialog dialog = new CommentDialog();
		dialog.setMarcRecNo(activity.book.getMarc_rec_no());
		dialog.showCommentDialog(activity, new CommentResultListener(activity));
	}

	private List buildItemList() {
		final List itemDataList = new ArrayList();
		final Item[] items = book.getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				final Item item = items[i];
				final Map map = new HashMap();
				// Row text has two lines: campus-location [status], then call number and barcode.
				// For example, C, L, S, N and B give "C-L [S]\nN B". book_stat is not passed
				// through nullToEmpty, so a null status appears as the text null.
				map.put(
						"bookInfo",
						StringUtils.nullToEmpty(item.getCampus())
								+ "-"
								+ StringUtils.nullToEmpty(item.getLocation())
								+ " [" + item.getBook_stat() + "]\n"
								+ StringUtils.nullToEmpty(item.getCall_no())
								+ " "
								+ StringUtils.nullToEmpty(item.getBarcode()));
				itemDataList.add(map);
			}
			return itemDataList;
		} else
			return itemDataList;
	}

	/**
	 * 加入关注
	 */
	static void addFollow(final BookDetailActivity activity) {
		final Handler handler = new AddFollowHandler(activity);
		// 开始联网
		final String token = GlobalState.getUserSettings().getToken();
		final String marc_rec_no = activity.book.getMarc_rec_no();
		final URI uri = UrlBuilder
				.buildUri(activity.getString(R.string.uri_path_followMan));
		final Map map = RequestSigner.buildCommonParams();
		map.put("token", token);
		// method=add picks the add action of the follow path, and the reply is read as a plain
		// ResultBean.
		map.put("method", "add");
		map.put("id", marc_rec_no);
		new RequestTask(handler, uri, map, activity, ResultBean.class).execute();
	}

	/**
	 * 预约按钮点击处理
	 */
	public void btnClickHandler(final View view) {
		// The clicked button sits inside a list row. ListViewHelper maps it back to that row's
		// Location data and to the row view, whose spinner supplies the chosen pick-up location
		// code.
		final Location location = (Location) ListViewHelper
				.getListItem(view, itemList);
		final String take_loca = ((Param) ((Spinner) ListViewHelper
				.findListItemView(view, itemList).findViewById(R.id.spinner))
				.getSelectedItem()).getCode();
		final Handler handler = new ReserveResultHandler(this);
		// 开始联网
		final String token = GlobalState.getUserSettings().getToken();
		final String call_no = location.getCall_no();
		final String location_code = location.getLocation_code();
		final int max_preg_days = location.getMax_preg_days();
		final int preg_keep_days = location.getPreg_keep_days();
		final String marc_rec_no = book.getMarc_rec_no();
		final URI uri = UrlBuilder
				.buildUri(getString(R.string.uri_path_preg));
		final Map map = RequestSigner.buildCommonParams();
		map.put("token", token);
		map.put("call_no", call_no);
		map.put("location", location_code);
		map.put("take_loca", take_loca);
		// The location's maximum reservation days are sent as preg_days. Both day counts are sent
		// as decimal strings, so 30 becomes "30".
		map.put("preg_days", Integer.toString(max_preg_days));
		map.put("preg_keep_days", Integer.toString(preg_keep_days));
		map.put("id", marc_rec_no);
		new RequestTask(handler, uri, map, this, PregApplyBean.class).execute();
	}

	/**
	 * 点击图片加入收藏
	 */
	public void imageClickHandler(final View view) {
		// Only the favorite star is handled, and only when the record is not yet cached; tapping
		// an already filled star does nothing.
		final int id = view.getId();
		// 我的收藏
		if (id == R.id.imageMyLove) {
			// 书籍尚未收藏
			if (!FavoriteCache.containsMarcRecNo(book.getMarc_rec_no())) {
				final ProgressDialog progDialog = ProgressDialog
						.show(this, "请稍候片刻", "处理中");
				// addFavorite runs synchronously on the UI thread between showing and dismissing
				// the progress dialog.
				final boolean success = FavoriteCache.addFavorite(book
						.toMarcInfo());
				progDialog.dismiss();
				if (success) {
					Toast.makeText(this, "收藏成功！", Toast.LENGTH_SHORT).show();
					book.setInMyLove(true);
					// This static flag is reset to false in every onCreate, so it records whether
					// a favorite was added on the latest detail screen.
					BookDetailActivity.inMyLove = true;
					// 改变图片为实心五角星
					((ImageView) findViewById(R.id.imageMyLove))
							.setImageResource(R.drawable.star_fav);
					view.invalidate();
				} else
					Toast.makeText(this, "收藏失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_detail);
		// refreshHeader must follow setContentView because it looks up the header views by id.
		refreshHeader();

		// 初始化inMyLove标识
		BookDetailActivity.inMyLove = false;

		// Expects the previous screen to have stored a BookDetailBean through setResultBean; any
		// other bean type fails this cast.
		book = (BookDetailBean) getResultBean();

		// 标题
		((TextView) findViewById(R.id.title)).setText(book.getTitle());

		// 信息
		((TextView) findViewById(R.id.author)).setText("责任者："
				+ StringUtils.nullToEmpty(book.getAuthor()));
		((TextView) findViewById(R.id.publisherInfo)).setText("出版信息："
				+ StringUtils.nullToEmpty(book.getPublisher()) + " / "
				+ StringUtils.nullToEmpty(book.getPub_year()));

		// 是否显示收藏标志
		final boolean inLove = FavoriteCache.containsMarcRecNo(book
				.getMarc_rec_no());
		((ImageView) findViewById(R.id.imageMyLove))
				.setImageResource(inLove ? R.drawable.star_fav
						: R.drawable.star_fav_empty);

		// 评论
		((TextView) findViewById(R.id.commentSubject1))
				.setText(StringUtils.nullToEmpty(book.getDoc_type_name())
						+ "     ");
		((RatingBar) findViewById(R.id.ratingBook)).setRating(book
				.getAvg_score());
		((TextView) findViewById(R.id.commentSubject2)).setText("（共"
				+ book.getToal_person() + "人）");

		tabHost = (TabHost) findViewById(R.id.tabhost);
		// setup() is required before addTab on a TabHost obtained with findViewById.
		tabHost.setup();

		// 自定义tab widget样式
		final Peri[] peris = book.getPeris();
		// The periodical tab is added first and only when periodicals exist. With it, the
		// holdings, reservation and review tabs sit at positions 1 to 3; without it, at 0 to 2.
		// hasPeris is handed to both tab label listeners.
		final boolean hasPeris = peris != null && peris.length > 0;
		// 设置期刊
		if (hasPeris) {
			final RelativeLayout periTab = (RelativeLayout) LayoutInflater
					.from(this).inflate(R.layout.tab_widget, null);
			((TextView) periTab.findViewById(R.id.tab_label)).setText("现刊");
			tabHost.addTab(tabHost.newTabSpec("tab_0").setIndicator(periTab)
					.setContent(R.id.listPeri));
			((ListView) findViewById(R.id.listPeri))
					.setAdapter(new SelectableAdapter(this, buildPeriodicalItems(),
							R.layout.book_detail_item, new String[] { "bookInfo" },
							new int[] { R.id.txtBookInfo }, false));
		}

		final RelativeLayout collectionTab = (RelativeLayout) LayoutInflater
				.from(this).inflate(R.layout.tab_widget, null);
		((TextView) collectionTab.findViewById(R.id.tab_label)).setText("馆藏");

		final RelativeLayout reserveTab = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.tab_widget, null);
		final TextView reserveLabel = (TextView) reserveTab
				.findViewById(R.id.tab_label);
		reserveLabel.setText("预约");
		// The listener is attached to the label view inside the tab indicator, not to the TabHost.
		reserveLabel.setOnClickListener(new PregTabClickListener(this, hasPeris));

		final RelativeLayout commentTab = (RelativeLayout) LayoutInflater.from(
				this).inflate(R.layout.tab_widget, null);
		final TextView commentLabel = (TextView) commentTab
				.findViewById(R.id.tab_label);
		commentLabel.setText("评论");
		commentLabel.setOnClickListener(new ReviewTabClickListener(this, hasPeris));

		tabHost.addTab(tabHost.newTabSpec("tab_1").setIndicator(collectionTab)
				.setContent(R.id.tab1));
		tabHost.addTab(tabHost.newTabSpec("tab_2").setIndicator(reserveTab)
				.setContent(R.id.tab2));
		tabHost.addTab(tabHost.newTabSpec("tab_3").setIndicator(commentTab)
				.setContent(R.id.tab3));

		// 设置馆藏
		if (ObjectUtils.isEmpty(book.getItems())) {
			// With no holdings, the empty-list message is shown and the list is made INVISIBLE,
			// which keeps its layout space.
			findViewById(R.id.txtNullList1).setVisibility(View.VISIBLE);
			findViewById(R.id.listItem).setVisibility(View.INVISIBLE);
		} else
			((ListView) findViewById(R.id.listItem))
					.setAdapter(new SelectableAdapter(this, buildItemList(),
							R.layout.book_detail_item,
							new String[] { "bookInfo" },
							new int[] { R.id.txtBookInfo }, false));

		// 设置底部menu
		final GridView grid = (GridView) findViewById(R.id.grid);
		// The keys imageItem and txtItem fill each cell's image and text views, in the order of
		// the arrays from buildGridItems.
		grid.setAdapter(new SimpleAdapter(this, buildGridItems(),
				R.layout.book_button_item, new String[] { "imageItem",
						"txtItem" }, new int[] { R.id.imageItem, R.id.txtItem }));
		grid.setOnItemClickListener(new BookDetailMenuItemClickListener(this));

	}
}
