/*
 * Tests whether an array or Collection has no elements and treats null as empty.
 */
package com.torlevex.util;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * 对象相关的工具方法
 * 
 */
public final class ObjectUtils
{
	/**
	 * 如果对象为空（null引用、集合或者数组长度0），返回true;
	 * 既不是数组也不是集合时抛出IllegalArgumentException
	 * 
	 * @param pObject
	 */
	public static boolean isEmpty(Object pObject)
	{
		boolean result = false;
		if (pObject == null)
			result = true;
		else
		{
			// Arrays are measured by reflection, so primitive arrays work too: new int[0] gives
			// true. Anything that is neither an array nor a Collection, such as a String, throws
			// IllegalArgumentException.
			if (pObject.getClass().isArray())
			{
				if (Array.getLength(pObject) == 0)
					result = true;
			}
			else if (pObject instanceof Collection)
			{
				if (((Collection) pObject).size() == 0)
					result = true;
			}
			else
				throw new IllegalArgumentException();
		}
		return result;
	}
}
