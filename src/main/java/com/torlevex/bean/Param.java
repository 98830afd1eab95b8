/*
 * Pairs a code with its display name, for example branch code "ZX" with its name. toString returns
 * the name, so widgets that show toString text display the name.
 */
package com.torlevex.bean;

/**
 * 代码与名称对
 */
public class Param {
	private String code;
	private String name;

	public Param() {
	}

	public Param(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
