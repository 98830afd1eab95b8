/*
 * Adapts a Param array for a Spinner using platform layouts. ArrayAdapter fills text1 with each
 * Param's toString().
 */
package com.torlevex.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.torlevex.bean.Param;

public final class ParamSpinnerAdapter extends ArrayAdapter
{
  public ParamSpinnerAdapter(Context context, Param[] params)
  {
    super(context, android.R.layout.simple_spinner_item, android.R.id.text1, params);
    setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
  }
}
