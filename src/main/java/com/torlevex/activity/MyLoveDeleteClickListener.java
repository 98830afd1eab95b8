/*
 * Confirms deletion of one favourite book and keeps the list in step with the cache. The clicked
 * row's map is found from its view, and its "obj" entry is the MyLove whose id is removed through
 * FavoriteCache. The activity's bookList and listView are shared with this listener.
 */
package com.torlevex.activity;

import android.content.DialogInterface;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.MyLove;
import com.torlevex.ui.DialogUtils;
import com.torlevex.util.FavoriteCache;
import com.torlevex.util.ListViewHelper;

import java.util.Map;

final class MyLoveDeleteClickListener implements DialogInterface.OnClickListener {

    private final View view;
    private MyLoveBookListActivity activity;

    MyLoveDeleteClickListener(MyLoveBookListActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button acts; any other button leaves the favourite untouched.
        if(which == DialogInterface.BUTTON_POSITIVE){
            // The row's map is the same object held in activity.bookList, so the remove call below
            // drops exactly that entry.
            Map<String, Object> map = (Map) ListViewHelper.getListItem(view, activity.listView);
            MyLove myLove = (MyLove) map.get("obj");
            // The row is dropped only if FavoriteCache.removeFavorite deletes its id;
            // otherwise the list stays as is and an error dialog is shown.
            if(FavoriteCache.removeFavorite(myLove.getId())){
                activity.bookList.remove(map);
                // When the last favourite goes, the placeholder text replaces the list rather than
                // leaving an empty list view.
                if(activity.bookList.isEmpty()){
                    activity.findViewById(R.id.txtNullList).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.list).setVisibility(View.INVISIBLE);
                }else{
                    activity.listView.invalidateViews();
                }
            } else {
                DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), "删除失败");
            }
        }
    }
}
