package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import api.model.LoginRequest
import com.torlavio.remobell.repository.AuthRepository
import kotlinx.coroutines.launch

/**
 * Log-in, forgotten and forced-new password. The request blocks of this package post each outcome
 * as a Pair(type, payload); the screens and bindings read the same values under the names noted.
 */
class LoginViewModel(val repository: AuthRepository) : ViewModel() {
    val authRepository: AuthRepository get() = repository

    /** The progress state: true while a request runs (ForgotPassword and NewPassword observe inputError). */
    @JvmField val loadingLiveData = MutableLiveData(false)
    @JvmField val inputError: LiveData<Boolean> = loadingLiveData

    /** memLogin and the nickname check (StartActivity observes it as loginState). */
    @JvmField val loginResult = MutableLiveData<Any>()
    @JvmField val loginState: LiveData<Any> = loginResult
    /** The nickname check before a log-in (SignInTask). */
    @JvmField val duplicateNameResult = MutableLiveData<Any>()
    @JvmField val loginError = MutableLiveData<String>()
    @JvmField val accountLocked = MutableLiveData<String>()

    /** forgotPassword (ForgotPasswordActivity observes sendError) and memInfoSet (NewPassword: confirmError). */
    @JvmField val forgotPwResult = MutableLiveData<Any>()
    @JvmField val sendError: LiveData<Any> = forgotPwResult
    @JvmField val setMemInfoLiveData = MutableLiveData<Any>()
    @JvmField val confirmError: LiveData<Any> = setMemInfoLiveData

    /** Two-way bound inputs: log-in id and password, the e-mail, the new password twice. */
    @JvmField val serialNumber = MutableLiveData("")
    @JvmField val password = MutableLiveData("")
    @JvmField val statusLiveData = password
    @JvmField val email = MutableLiveData("")
    @JvmField val emailLiveData = email
    @JvmField val sendSuccess: LiveData<String> = email
    @JvmField val oldPassword = MutableLiveData("")
    @JvmField val enterPassword = oldPassword
    @JvmField val changeSuccess: LiveData<String> = oldPassword
    @JvmField val newPassword = MutableLiveData("")
    @JvmField val reEnterPassword = newPassword
    @JvmField val confirmLiveData = newPassword
    @JvmField val changeError: LiveData<String> = newPassword

    /** Whether the id and the password fields hold text (the log-in button needs both). */
    @JvmField val inputState: LiveData<Boolean> = serialNumber.map { !it.isNullOrEmpty() }
    @JvmField val buttonState: LiveData<Boolean> = password.map { !it.isNullOrEmpty() }

    fun login(request: LoginRequest) {
        viewModelScope.launch { LoginRequestLauncher(this@LoginViewModel, request).run() }
    }

    fun showLoading() = loadingLiveData.setValue(true)
    fun hideLoading() = loadingLiveData.setValue(false)
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun resetState() = showLoading()
    fun resetLoginState() = showLoading()
    fun clearResult() = hideLoading()
}
