/*
 * Keeps a lazily loaded static list of MyLove favorites in front of MyLoveDao. Reads fill the list
 * from getAll on first use. Removals update the database and the list together. Adding a favorite
 * or calling clearCache drops the list, so the next read reloads it from the database.
 */
package com.torlevex.util;

import com.torlevex.bean.MarcInfo;
import com.torlevex.bean.MyLove;
import com.torlevex.data.MyLoveDao;

import java.util.Iterator;
import java.util.List;

/**
 * 收藏列表的全局静态缓存,收藏数据保存在数据库中,首次访问时读入缓存
 * 
 */
public final class FavoriteCache
{
	private static List cache;

	/**
	 * 清空所有收藏及缓存
	 */
	public static void clearCache()
	{
		MyLoveDao.getInstance().deleteAll();
		cache = null;
	}
	/**
	 * 按id删除一条收藏
	 * @param id
	 * @return true:找到并删除
	 */
	public static boolean removeFavorite(long id){
		// Same lazy load as getFavorites; getAll may still leave cache null, which the null check
		// below turns into false.
		if (cache == null)
			cache = MyLoveDao.getInstance().getAll();
		boolean result = false;
		if (cache != null){
			for (Iterator iter = cache.iterator(); iter.hasNext();)
			{
				MyLove element = (MyLove) iter.next();
				if (element.getId()==id){
					// The database row is deleted before the list entry, and the loop breaks right
					// after, so the iterator is never advanced past the removal.
					MyLoveDao.getInstance().deleteById(element.getId());
					cache.remove(element);
					result = true;
					break;
				}
			}
		}
		else
			result = false;
		return result;
	}
	

	/**
	 * 添加一条收藏
	 * @param pMarcInfo
	 */
	public static boolean addFavorite(MarcInfo pMarcInfo)
	{
		// Discards the list rather than appending, so the next read reloads the full list
		// including the newly saved row.
		cache = null;
		return MyLoveDao.getInstance().saveMarcInfo(pMarcInfo);
	}

	/**
	 * 判断收藏列表是否存在某项
	 * 
	 * @param marcRecNo
	 *            查找的题录号
	 * @return true:收藏中有此项
	 */
	public static boolean containsMarcRecNo(String marcRecNo)
	{
		boolean found = false;
		if (cache == null)
			cache = MyLoveDao.getInstance().getAll();
		if (cache != null)
		{
			for (Iterator iter = cache.iterator(); iter.hasNext();)
			{
				MyLove favorite = (MyLove) iter.next();
				// Matches on the MARC record number of each favorite's MarcInfo, not on its id,
				// and the first match ends the scan.
				if (favorite.getMarcInfo().getMarc_rec_no().equals(marcRecNo))
				{
					found = true;
					break;
				}
			}
		}
		else
			found = false;
		return found;
	}

	/**
	 * 获取收藏列表
	 */
	public static List getFavorites()
	{
		// 第一次访问时从数据库获取
		if (cache == null)
			cache = MyLoveDao.getInstance().getAll();
		return cache;
	}
}
