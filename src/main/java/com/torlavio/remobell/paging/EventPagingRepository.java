/*
 * Builds a paged stream of events from a Pager whose sources come from EventPagingSourceFactory,
 * wrapped in BooleanFilterFlow with liked and then in IndexedFlow with currentDay.
 */
package com.torlavio.remobell.paging;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import app.event.BooleanFilterFlow;
import app.event.EventPagingSourceFactory;
import app.prefs.IndexedFlow;

import com.torlavio.remobell.api.EventApi;

public final class EventPagingRepository {
	public final EventApi eventApi = new EventApi();

	public final IndexedFlow createPagingData(String sessionPref, String memNoPref, String camId, String currentDay, String sort, String maxCount, boolean liked) {
		// Loads pages of 10 and prefetches 10 items from the edge, with no placeholders. The first
		// load is 30 items and at most 300 are held; Integer.MIN_VALUE leaves the jump threshold
		// unset.
		PagingConfig config = new PagingConfig(10, 10, false, 30, 300, Integer.MIN_VALUE);
		EventPagingSourceFactory pagingSourceFactory = new EventPagingSourceFactory(this, sessionPref, memNoPref, camId, currentDay, sort, maxCount);
		Pager pager = new Pager(config, null, pagingSourceFactory);
		BooleanFilterFlow filterFlow = new BooleanFilterFlow(pager.getFlow(), liked);
		return new IndexedFlow(filterFlow, currentDay, 28);
	}
}
