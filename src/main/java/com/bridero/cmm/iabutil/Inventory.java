package com.bridero.cmm.iabutil;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases that the user owns and that have not been consumed yet, in the service's order.
 */
public class Inventory {
	private final List<Purchase> purchases = new ArrayList<>();

	void addPurchase(Purchase purchase) {
		purchases.add(purchase);
	}

	public List<Purchase> getAllPurchases() {
		// A copy: changing the returned list does not change the inventory.
		return new ArrayList<>(purchases);
	}
}
