/*
 * Requests the current user's reviews through RequestTask, signed with common parameters plus the
 * user's token. MyReviewHandler receives the ReviewBean reply. buildReviewItems turns the reviews
 * into list rows, and the delete button confirms before MyReviewDeleteClickListener runs.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.Review;
import com.torlevex.bean.ReviewBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.GlobalState;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReviewActivity extends BaseActivity {

	ListView listView;
	List reviewList;

	/**
	 * Replaces the reviewList field with rows keyed "txt1" title, "txt2" review text, "txt3"
	 * review time and "obj" the Review. Unlike the other screens, null texts are not turned into
	 * empty strings here.
	 */
	List buildReviewItems(Review[] reviews){
		reviewList = new ArrayList();
		for(int i=0; i<reviews.length; i++){
			Review review = reviews[i];
			Map reviewMap = new HashMap();
			reviewMap.put("txt1", review.getTitle());
			reviewMap.put("txt2", review.getReview());
			reviewMap.put("txt3", review.getReview_time());
			reviewMap.put("obj", review);
			reviewList.add(reviewMap);
		}
		return reviewList;
	}

	public void btnClickHandler(View btnDelete){
		DialogUtils.showConfirmDialog(this, "删除评论", "是否确定删除评论？",
				new MyReviewDeleteClickListener(this, btnDelete));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list);
		refreshHeader();

		MyReviewHandler handler = new MyReviewHandler(this);
		String token = GlobalState.getUserSettings().getToken();
		URI requestUri = UrlBuilder.buildUri(getString(R.string.uri_path_getMyReview));
		// The token is added on top of the common request parameters.
		Map paramMap = RequestSigner.buildCommonParams();
		paramMap.put("token", token);
		new RequestTask(handler, requestUri, paramMap, this, ReviewBean.class).execute();
	}

}
