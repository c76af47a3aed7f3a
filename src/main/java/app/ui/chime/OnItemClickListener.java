package app.ui.chime;

/**
 * Marks the object an adapter hands a tapped row to (ApListAdapter.listener: ApInfoItemClickListener,
 * which carries the screen the row's click opens the next step from).
 */
public interface OnItemClickListener {
}
