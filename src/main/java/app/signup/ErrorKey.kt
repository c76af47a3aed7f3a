package app.signup

import app.callback.ConfirmAction

/** The sign-up screen's error dialogs, each named for its check; confirming one only closes it. */
enum class ErrorKey : ConfirmAction {
    ERROR_LEGAL_AGREE, ERROR_ALL_FIELFS, ERROR_EMAIL_INVALID, ERROR_EMAIL_LENGTH, EMAIL_NOT_MATCH,
    ERROR_INVALID_PASSWORD, ERROR_PASSWORD_NOT_MATCH, ERROR_HTTP, ERROR_WAS, ERROR_NETWORK,
    ERROR_EMAIL_AUTH_HTTP, ERROR_EMAIL_AUTH_WAS, ERROR_EMAIL_AUTH_NETWORK, ERROR_MEMBER_REG_HTTP,
    ERROR_MEMBER_REG_WAS, ERROR_MEMBER_REG_NETWORK, ERROR_PROFILE_NAME_HTTP, ERROR_PROFILE_NAME_NETWORK;

    override fun invoke(): Any = Unit
}
