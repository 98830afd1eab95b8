/*
 * Fills two lists from one reply: notices go into list1, and lectures go into list2. Each section
 * is checked for emptiness on its own, so one list can show its placeholder while the other shows
 * rows. Notice rows bind three text fields, and lecture rows bind five. A failed reply shows its
 * message in a dialog and leaves both lists as they were.
 */
package com.torlevex.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.torlevex.R;
import com.torlevex.bean.NoticeBean;
import com.torlevex.bean.ResultBean;
import com.torlevex.ui.DialogUtils;
import com.torlevex.ui.SelectableAdapter;
import com.torlevex.util.ObjectUtils;

final class NoticeHandler extends Handler {
    private NoticeActivity activity;

    NoticeHandler(NoticeActivity activity){
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        ResultBean result = (ResultBean) msg.obj;
        if(result.isSuccess()){
            NoticeBean data = (NoticeBean) result;
            // No notices shows txtNullList1 and hides list1 without touching the lecture section.
            if(ObjectUtils.isEmpty(data.getNotice())){
                activity.findViewById(R.id.txtNullList1).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.list1).setVisibility(View.INVISIBLE);
            }else{
                // This list view is local and is not stored on the activity; nothing here attaches
                // a click listener to it.
                ListView listView = (ListView) activity.findViewById(R.id.list1);
                listView.setAdapter(new SelectableAdapter(activity, NoticeActivity.buildNoticeItems(data.getNotice()),
                        R.layout.notice_item, new String[]{"txt1", "txt2", "txt3"},
                        new int[]{R.id.txt1, R.id.txt2, R.id.txt3}, false));
            }
            // This check runs whatever the notice result was, so an empty notice list does not
            // stop the lectures from being shown.
            if(ObjectUtils.isEmpty(data.getLectures())){
                activity.findViewById(R.id.txtNullList2).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.list2).setVisibility(View.INVISIBLE);
            }else{
                ListView listView = (ListView) activity.findViewById(R.id.list2);
                listView.setAdapter(new SelectableAdapter(activity, NoticeActivity.buildLectureItems(data.getLectures()),
                        R.layout.lecture_item, new String[]{"txt1", "txt2", "txt3", "txt4", "txt5"},
                        new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4, R.id.txt5},
                        false));
            }
        }else{
            DialogUtils.showMessageDialog(activity, activity.getString(R.string.httpTitle), result.getMsg());
        }
    }
}
