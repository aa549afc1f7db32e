package com.bridero.cmm.iabutil;

/**
 * The outcome of a billing operation: the billing response code (or one of IabHelper's own
 * negative codes) and a message describing it.
 */
public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	/**
	 * Only RESPONSE_OK (0) is success. A user cancel (1) and the helper's negative codes are
	 * failures.
	 */
	public boolean isSuccess() {
		return response == IabHelper.RESPONSE_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult " + response + ": " + message;
	}
}
