/*
 * Shared by Follow, Lend, MyLove and MarcRecNoProviderImpl to expose a record number.
 */
package com.torlevex.bean;

/**
 * 提供Marc记录号
 */
public interface MarcRecNoProvider {
	
	String getMarcRecNo();
}
