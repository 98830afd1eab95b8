/*
 * Builds a Java object from a JSON object string by reflection, throwing ServiceException after
 * logging when the input is blank, the class cannot be instantiated or the JSON does not fit.
 * LibNameBean has its own path, which copies msg and success and turns the "lib" object into Param
 * entries. For any other class, each JSON key is matched to a field: primitives and strings are
 * set directly, and arrays and nested beans are built by recursive calls on their string form.
 */
package com.torlevex.util.json;

import com.torlevex.service.ServiceException;
import com.torlevex.bean.LibNameBean;
import com.torlevex.bean.Param;
import com.torlevex.util.DebugLog;
import com.torlevex.util.StringUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBeanParser {
	/**
	 * The class needs a no-argument constructor; blank input is rejected before any instance is
	 * made.
	 */
	public final Object fromJson(String string,Class clasz) throws ServiceException {
		if (StringUtils.isBlank(string)) {
			DebugLog.logError("jsonDataHandler", "字符串不能为为空！");
			throw new ServiceException("字符串不能为为空！");
		}
		Object obj = null;
		Field f = null;
		Class type = null;
		try {
			obj = clasz.newInstance();
		} catch (Exception e) {
			DebugLog.logError("jsonDataHandler" ,"JavaBean没有默认构造器！");
			throw new ServiceException("JavaBean没有默认构造器！");
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(string);
		} catch (JSONException e) {
			DebugLog.logError("jsonDataHandler", "", e);
			throw new ServiceException("JSON格式不匹配！");
		}
			if(clasz == LibNameBean.class){
				LibNameBean bean = (LibNameBean) obj;
				try {
					bean.setMsg(jsonObject.getString("msg"));
					bean.setSuccess(jsonObject.getString("success"));
					if(jsonObject.has("lib")){
						JSONObject libJsonObj = jsonObject.getJSONObject("lib");
						// The array is sized from the key count and filled in iteration order,
						// each key becoming a code and its value a name, so {"a":"x","b":"y"}
						// yields two Params.
						Param[] libs = new Param[libJsonObj.length()];
						Iterator<String> libIt = libJsonObj.keys();
						int libIndex = 0;
						while(libIt.hasNext()){
							String code = libIt.next();
							String name = libJsonObj.getString(code);
							Param lib = new Param();
							lib.setCode(code);
							lib.setName(name);
							libs[libIndex] = lib ;
							libIndex++;
						}
						bean.setLib(libs);
					}else{
						// Without "lib", the bean keeps only msg and success and its lib is never
						// set.
						return obj;
					}
				} catch (Exception e) {
					DebugLog.logError("jsonDataHandler", "", e);
					throw new ServiceException("JSON格式不匹配！");
				}
		}else{
			Iterator<String> it = jsonObject.keys();
			while (it.hasNext()) {
				String key = it.next();
				try{
					// success and msg are looked up with getField, so they must be public but may
					// be inherited; other keys use getDeclaredField, which finds only fields
					// declared on the class itself, of any visibility.
					if (key.equals("success")) {
						f = clasz.getField(key);
					}else if(key.equals("msg")){
						f = clasz.getField(key);
					} else if(clasz == Object.class){
						f = null;
					}else {
						f = clasz.getDeclaredField(key);
					}
					if(f == null){
						DebugLog.logError("jsonDataHandler", "不存在的字段名！");
						throw new ServiceException("JSON格式不匹配！");
					}
					// Needed so non-public declared fields can be written.
					f.setAccessible(true);
					type = f.getType();
					if (type.isArray()) {
						Class elementType = type.getComponentType();
						JSONArray array = jsonObject.getJSONArray(key);
						// An empty or absent array leaves the field at its default; otherwise each
						// element's string is parsed recursively as the component type.
						if (array != null && array.length() > 0) {
							Object arrayObj = Array.newInstance(elementType, array.length());
							f.set(obj, arrayObj);
							for (int i = 0; i < array.length(); i++) {
								Array.set(arrayObj, i, fromJson(array.getString(i), elementType));
							}
						}
					}else if(type.isPrimitive()){
						// Primitive types other than these five are left unchanged.
						if(type == int.class){
							f.setInt(obj, jsonObject.getInt(key));
						}else if(type == long.class){
							f.setLong(obj, jsonObject.getLong(key));
						}else if(type == float.class){
							f.setFloat(obj, (float)jsonObject.getDouble(key));
						}else if(type == double.class){
							f.setDouble(obj, jsonObject.getDouble(key));
						}else if(type == boolean.class){
							f.setBoolean(obj, jsonObject.getBoolean(key));
						}
					}else{
						if(type == String.class){
							f.set(obj, jsonObject.getString(key));
						}else{
							// A nested bean is rebuilt by parsing the value's string form
							// recursively.
							f.set(obj, fromJson(jsonObject.getString(key),type));
						}
					}
				}catch (IllegalArgumentException e) {
					DebugLog.logError("jsonDataHandler" , "", e);
					throw new ServiceException("JSON格式不匹配！");
				} catch (IllegalAccessException e) {
					DebugLog.logError("jsonDataHandler" ,"", e);
					throw new ServiceException("JSON格式不匹配！");
				} catch (JSONException e) {
					DebugLog.logError("jsonDataHandler" ,"", e);
					throw new ServiceException("JSON格式不匹配！");
				} catch (NoSuchFieldException e) {
					// an unknown key is passed on to the caller unchanged, though not declared
					throw rethrowUnchecked(e);
				}
			}
		}
		
		return obj;
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The generic cast is erased at runtime, so the original checked exception propagates
		// unchanged.
		throw (T) thrown;
	}
}
