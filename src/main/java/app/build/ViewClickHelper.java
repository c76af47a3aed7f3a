package app.build;

/** SnackbarHelper (the debounced click helpers) under this name. */
public class ViewClickHelper extends SnackbarHelper {
}
