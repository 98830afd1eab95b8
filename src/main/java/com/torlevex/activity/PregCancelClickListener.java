/*
 * Confirms cancelling one reservation by sending a request. The request names the reserved item by
 * record number, call number and location code, all taken from the clicked row's Preg, and carries
 * the stored user token. RemovePregHandler receives the reply together with the row map so it can
 * act on that row.
 */
package com.torlevex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.torlevex.R;
import com.torlevex.bean.Preg;
import com.torlevex.bean.ResultBean;
import com.torlevex.util.GlobalState;
import com.torlevex.util.ListViewHelper;
import com.torlevex.util.net.RequestSigner;
import com.torlevex.util.net.RequestTask;
import com.torlevex.util.net.UrlBuilder;

import java.net.URI;
import java.util.Map;

final class PregCancelClickListener implements DialogInterface.OnClickListener {

    private final View view;
    final PregActivity activity;

    PregCancelClickListener(PregActivity activity, View view){
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button sends the cancel request.
        if(which == DialogInterface.BUTTON_POSITIVE){
            Map map = (Map) ListViewHelper.getListItem(view, activity.listView);
            Preg preg = (Preg) map.get("obj");
            // The handler is given the same map object as the list holds, so it can remove that
            // exact row.
            RemovePregHandler handler = new RemovePregHandler(this, map);
            Context context = activity;
            String token = GlobalState.getUserSettings().getToken();
            String marcRecNo = preg.getMarc_rec_no();
            String locationCode = preg.getLocation_code();
            String callNo = preg.getCall_no();
            URI uri = UrlBuilder.buildUri(context.getString(R.string.uri_path_pregCancel));
            // The request fields are added to the map from RequestSigner.buildCommonParams.
            Map params = RequestSigner.buildCommonParams();
            params.put("token", token);
            params.put("id", marcRecNo);
            params.put("call_no", callNo);
            // The "location" parameter carries the location code, not the location name.
            params.put("location", locationCode);
            // The reply is parsed as a plain ResultBean.
            new RequestTask(handler, uri, params, context, ResultBean.class).execute();
        }
    }
}
