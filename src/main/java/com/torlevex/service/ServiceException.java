/*
 * A checked exception with two constructors, one taking no message and one taking a message.
 */
package com.torlevex.service;

public final class ServiceException extends Exception {

	public ServiceException() {
		super();
	}

	public ServiceException(final String string) {
		super(string);
	}
}
