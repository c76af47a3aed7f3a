/*
 * Holds one InformationApi client created with the repository and has no methods.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.InformationApi;

public final class InformationRepository {
	public final InformationApi informationApi = new InformationApi();
}
