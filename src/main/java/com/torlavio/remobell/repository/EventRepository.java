/*
 * Holds one EventApi client created with the repository and has no methods.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.EventApi;

public final class EventRepository {
	public final EventApi eventApi = new EventApi();
}
