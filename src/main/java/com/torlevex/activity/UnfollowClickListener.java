/*
 * Runs when the unfollow confirmation dialog is answered, and acts only on the positive button. It
 * finds the list row for the clicked view and takes its Book. It then sends a signed del request
 * with that book's record number to the follow endpoint. A RemoveBookHandler that holds the row
 * map and the book handles the reply.
 */
package com.torlevex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Book;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

/**
 * 点击“取消关注”之后的回调
 */
final class UnfollowClickListener implements DialogInterface.OnClickListener {

    final FollowActivity activity;

    private final View view;

    UnfollowClickListener(FollowActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            // view locates its row within activity.bookListView, and that row's map must hold the
            // Book under obj.
            final Map item = (Map) ListViewHelper.getListItem(view, activity.bookListView);
            final Book book = (Book) item.get("obj");
            final RemoveBookHandler handler = new RemoveBookHandler(this, item, book);

            final Context context = activity;

            final String token = GlobalState.getUserSettings().getToken();
            final String marcRecNo = book.getMarcRecNo();

            final URI uri = UrlBuilder.buildUri(context
                    .getString(R.string.uri_path_followMan));
            final Map params = RequestSigner.buildCommonParams();
            params.put("token", token);
            // method del, together with id, asks for removal on the same path that tab_2 uses with
            // method list.
            params.put("method", "del");
            params.put("id", marcRecNo);
            new RequestTask(handler, uri, params, context, ResultBean.class)
                    .execute();
        }
    }

}
