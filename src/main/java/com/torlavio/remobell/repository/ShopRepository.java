/*
 * Holds one ShopApi client created with the repository and has no methods.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.ShopApi;

public final class ShopRepository {
	public final ShopApi shopApi = new ShopApi();
}
