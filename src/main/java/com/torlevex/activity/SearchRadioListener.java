/*
 * Keeps the search form in step with the chosen search type.
 */
package com.torlevex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.torlevex.R;

final class SearchRadioListener implements RadioGroup.OnCheckedChangeListener {

    private SearchActivity activity;

    SearchRadioListener(SearchActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // btn2 is shown only while radio3 is checked, and it is hidden for any other choice.
        activity.findViewById(R.id.btn2).setVisibility(checkedId == R.id.radio3 ? View.VISIBLE : View.GONE);
        ((EditText) activity.findViewById(R.id.txt1)).setText("");
    }
}
