/*
 * Holds one ScheduleApi client created with the repository and has no methods.
 */
package com.torlavio.remobell.repository;

import com.torlavio.remobell.api.ScheduleApi;

public final class ScheduleRepository {
	public final ScheduleApi scheduleApi = new ScheduleApi();
}
