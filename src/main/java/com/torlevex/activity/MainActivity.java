/*
 * Main menu screen. It fills a grid with eleven icon and label entries. Item clicks go to
 * MainMenuItemClickListener, and the back key opens an exit confirmation handled by
 * ExitDialogListener.
 */
package com.torlevex.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.torlevex.R;
import com.torlevex.ui.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

	private static List buildMenuItems(){
		List items = new ArrayList();

		String[] itemTitles =
				new String[]{"查询预约","快速续借","已借续借","我的评论","我的关注",
						"我的收藏","新书通报","预约管理","通知公告","系统设置","关于我们"};
		// Icons and titles are paired by index. The loop runs over imageIds, so itemTitles must be
		// at least as long, and reordering one array means reordering the other.
		int[] imageIds = new int[]{
			R.drawable.icon_1, R.drawable.icon_2, R.drawable.icon_3,
			R.drawable.icon_11, R.drawable.icon_5, R.drawable.icon_6,
			R.drawable.icon_4, R.drawable.icon_7, R.drawable.icon_8,
			R.drawable.icon_9, R.drawable.icon_10
		};
		for(int i=0; i<imageIds.length; i++){
			Map itemMap = new HashMap();
			itemMap.put("image1", imageIds[i]);
			itemMap.put("txt1", itemTitles[i]);
			items.add(itemMap);
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		refreshHeader();

		GridView grid = (GridView)findViewById(R.id.grid1);
		// The keys "image1" and "txt1" in each map are bound to the image1 and txt1 views of the
		// main_item layout.
		SimpleAdapter adapter = new SimpleAdapter(this, buildMenuItems(), R.layout.main_item,
				new String[]{"image1","txt1"}, new int[]{R.id.image1, R.id.txt1});
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new MainMenuItemClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			DialogUtils.showConfirmDialog(this, "退出程序", "是否确定退出程序？",
					new ExitDialogListener(this));
		}
		// Every key, back included, is reported as not handled; for back the exit question comes
		// only from the dialog above.
		return false;
	}

}
