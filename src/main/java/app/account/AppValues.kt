package app.account

/** The app-info screen's dialog actions: static, they reach no screen, so closing the dialog is all they do. */
internal object AppValues {
    val TYPE_MOVE_TO_HOME: () -> Unit = {}
    val TYPE_MOVE_TO_LOGIN: () -> Unit = {}
    val TYPE_HTTP_ERROR: () -> Unit = {}
}
