/*
 * Supplies a new EventPagingSource on each invoke. The keyword, category, date and code filters
 * are captured at construction, while the API client is read from the repository on every call.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torlavio.remobell.api.EventApi;
import com.torlavio.remobell.paging.EventPagingRepository;

/**
 * Acts as a zero-argument Function0. Each call builds a new source, which a Paging source factory
 * must do because an invalidated PagingSource cannot be reused.
 */
public final class EventPagingSourceFactory extends Lambda implements Function0 {
    public final EventPagingRepository repository;
    public final String keyword;
    public final String category;
    public final String dateFilter;
    public final String startDate;
    public final String endDate;
    public final String codeFilter;

    public EventPagingSourceFactory(EventPagingRepository eventPagingRepository, String keyword, String category, String dateFilter, String startDate, String endDate, String codeFilter) {
        super(0);
        this.repository = eventPagingRepository;
        this.keyword = keyword;
        this.category = category;
        this.dateFilter = dateFilter;
        this.startDate = startDate;
        this.endDate = endDate;
        this.codeFilter = codeFilter;
    }

    @Override
    public final Object invoke() {
        EventApi eventApi = this.repository.eventApi;
        String dateFilter = this.dateFilter;
        String startDate = this.startDate;
        String endDate = this.endDate;
        String keyword = this.keyword;
        String category = this.category;
        String codeFilter = this.codeFilter;
        // The argument order is keyword, category, dateFilter, startDate, endDate, codeFilter,
        // which differs from the order the locals are read in above.
        return new EventPagingSource(eventApi, keyword, category, dateFilter, startDate, endDate, codeFilter);
    }
}
