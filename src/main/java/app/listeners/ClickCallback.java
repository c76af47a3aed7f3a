package app.listeners;

/**
 * The data-binding click callback: IndexClickListener reports a click with the index it was made
 * with. The bindings implement it under one of the names below; each default hands on to the
 * other, so a binding implements one of onClick and onCheckBoxClicked2.
 */
public interface ClickCallback {
    default void onItemClick(int index) { onClick(index); }

    default void onClick(int index) { onCheckBoxClicked2(index); }

    default void onCheckBoxClicked2(int index) { onClick(index); }
}
