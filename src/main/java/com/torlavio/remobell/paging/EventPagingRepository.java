package com.torlavio.remobell.paging;

import androidx.paging.c2_2;
import androidx.paging.g3_2;
import androidx.paging.h3_2;

import app.event.BooleanFilterFlow;
import app.event.EventPagingSourceFactory;
import app.prefs.IndexedFlow;

import com.torlavio.remobell.api.EventApi;

public final class EventPagingRepository {
	public final EventApi eventApi = new EventApi();

	/**
	 * Each call builds a new source factory and pager, so flows from separate calls share no
	 * paging state.
	 */
	public final IndexedFlow createPagingData(String sessionPref, String memNoPref, String camId, String currentDay, String sort, String maxCount, boolean liked) {
		h3_2 config = new h3_2();
		config.a = 10;
		config.e = false;
		config.b = 30;
		config.c = 300;
		config.d = Integer.MIN_VALUE;
		EventPagingSourceFactory pagingSourceFactory = new EventPagingSourceFactory(this, sessionPref, memNoPref, camId, currentDay, sort, maxCount);
		c2_2 pager = new c2_2(new g3_2(pagingSourceFactory, null), null, config);
		// The liked filter is fixed for the life of this flow. Changing it needs another call.
		BooleanFilterFlow filterFlow = new BooleanFilterFlow(pager.f, liked);
		return new IndexedFlow(filterFlow, currentDay, 28);
	}
}
