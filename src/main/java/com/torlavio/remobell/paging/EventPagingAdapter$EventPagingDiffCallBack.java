package com.torlavio.remobell.paging;

import androidx.recyclerview.widget.DiffUtil;

import com.torlavio.remobell.model.EventInfoUI;

import java.util.Objects;

public final class EventPagingAdapter$EventPagingDiffCallBack extends DiffUtil.ItemCallback<EventInfoUI> {
	// Compares the whole item.
	@Override
	public final boolean a(EventInfoUI oldItem, EventInfoUI newItem) {
		return oldItem.equals(newItem);
	}

	// Compares only the event ids.
	@Override
	public final boolean b(EventInfoUI oldItem, EventInfoUI newItem) {
		return Objects.equals(oldItem.eventInfo.getId(), newItem.eventInfo.getId());
	}

	/**
	 * Returns the new item as the change payload when contents differ, and null when they are
	 * equal.
	 */
	@Override
	public final Object c(EventInfoUI oldItem, EventInfoUI newItem) {
		return oldItem.equals(newItem) ? null : newItem;
	}
}
