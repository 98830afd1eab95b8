/*
 * List adapter for search results in which each item is a Map. keys[i] names the map entry that
 * fills the view whose id is viewIds[i]. addItems appends to the list and never replaces it.
 */
package com.torlevex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlevex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class SearchResultAdapter extends BaseAdapter
{
  private Context context;
  private List items;
  private String[] keys;
  private int layoutId;
  private int[] viewIds;

  /**
   * keys and viewIds are parallel arrays, and viewIds must be at least as long as keys.
   */
  public SearchResultAdapter(Context context, String[] keys, int[] viewIds)
  {
    this.context = context;
    this.layoutId = R.layout.search_book_item;
    this.keys = keys;
    this.viewIds = viewIds;
    this.items = new ArrayList();
  }

  public final void addItems(List newItems)
  {
    this.items.addAll(newItems);
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    // A fresh row is inflated on every call, and convertView is not reused.
    View itemView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
    for (int i = 0; i < this.keys.length; i++)
    {
      View child = itemView.findViewById(this.viewIds[i]);
      // A TextView takes a String value and an ImageView takes an Integer drawable id. Other view
      // types are left untouched, and a value of the wrong type throws ClassCastException.
      if ((child instanceof TextView))
        ((TextView)child).setText((String)((Map)this.items.get(position)).get(this.keys[i]));
      else if ((child instanceof ImageView))
        ((ImageView)child).setImageResource(((Integer)((Map)this.items.get(position)).get(this.keys[i])).intValue());
    }
    itemView.setBackgroundResource(R.drawable.list_selector);
    return itemView;
  }
}
