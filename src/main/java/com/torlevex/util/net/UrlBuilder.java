/*
 * Prefixes an interface path with the OPAC address from GlobalState and returns a URI. It returns
 * null when no OpacConfig is installed or the joined string is not a valid URI.
 */
package com.torlevex.util.net;

import com.torlevex.util.GlobalState;

import java.net.URI;

/**
 * URL串工厂,用OPAC地址拼装接口uri
 * 
 */
public final class UrlBuilder
{
	/**
	 * 将接口路径拼接到OPAC地址之后
	 * 
	 * @param resultUri
	 */
	public static URI buildUri(String resultUri)
	{
		URI result = null;
		try
		{
			String opacUri = GlobalState.getOpacConfig().getOpacUri();
			// Plain string concatenation, so the OPAC address must supply any separating slash.
			result = URI.create(opacUri+resultUri);
		}
		catch (Exception ex)
		{
			//地址无效或尚未有OPAC配置时返回null
		}
		return result;
	}
}
