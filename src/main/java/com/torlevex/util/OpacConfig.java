/*
 * Holds the OPAC base address, a library name and a ready flag. Only the address moves to and from
 * a settings map, under the key opacURI; libraryName and ready live only in memory.
 */
package com.torlevex.util;

import java.util.Map;

/**
 * 表示OPAC设置的类,持有设置字段及其缺省值,提供从Map对象读取和写入到Map对象的方法
 */
public final class OpacConfig
{
	private String opacUri;
	private String libraryName;
	private boolean ready;

	public OpacConfig()
	{
		opacUri = "";
		libraryName = "";
		ready = false;
	}

	public final String getOpacUri()
	{
		return opacUri;
	}

	public final void setOpacUri(String pOpacUri)
	{
		opacUri = pOpacUri;
		
	}

	@SuppressWarnings("unchecked")
	public final void writeTo(Map result)
	{
		result.put("opacURI", opacUri);
		
	}

	public final String getLibraryName()
	{
		return libraryName;
	}

	public final void setLibraryName(String pLibraryName)
	{
		libraryName = pLibraryName;
		
	}

	public final void readFrom(Map source)
	{
		// Replaces the constructor default with whatever the map holds under opacURI, null
		// included.
		opacUri = (String) source.get("opacURI");
		
	}

	public final boolean hasLibName()
	{
		// Whitespace-only names count as absent, following StringUtils.isBlank.
		return !StringUtils.isBlank(libraryName);
	}

	public final boolean isReady()
	{
		return ready;
	}

	public final void markReady()
	{
		ready = true;
		
	}
}
