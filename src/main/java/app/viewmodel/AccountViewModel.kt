package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.model.LogoutRequest
import com.torlavio.remobell.repository.AuthRepository
import kotlinx.coroutines.launch

/**
 * The account screens: log-out, password change, phone number, profile name, viewers, account
 * deletion. The request blocks of this package post Pair(type, payload); the screens read the same
 * values under the names noted.
 */
class AccountViewModel(val repository: AuthRepository) : ViewModel() {
    val authRepository: AuthRepository get() = repository

    /** true while a request runs (ChangePassword: oldPasswordError; ViewerProfile, Viewers: messageData). */
    @JvmField val loading = MutableLiveData(false)
    @JvmField val loadingLiveData: LiveData<Boolean> = loading
    @JvmField val oldPasswordError: LiveData<Boolean> = loading
    @JvmField val messageData: LiveData<Boolean> = loading

    /** memLogout (ChangePassword and NewPassword observe accountResult). */
    @JvmField val logoutResult = MutableLiveData<Any>()
    @JvmField val accountResult: LiveData<Any> = logoutResult
    /** memInfoSet for a password change (ChangePassword: changeError). */
    @JvmField val changePasswordResult = MutableLiveData<Any>()
    @JvmField val changeError: LiveData<Any> = changePasswordResult
    /** Phone number: get (sessionResult), update (errorResult), delete (finishResult). */
    @JvmField val getPhoneLiveData = MutableLiveData<Any>()
    @JvmField val sessionResult: LiveData<Any> = getPhoneLiveData
    @JvmField val updatePhoneNumberResult = MutableLiveData<Any>()
    @JvmField val errorResult: LiveData<Any> = updatePhoneNumberResult
    @JvmField val deletePhoneLiveData = MutableLiveData<Any>()
    @JvmField val finishResult: LiveData<Any> = deletePhoneLiveData
    @JvmField val updateProfileNameResult = MutableLiveData<Any>()
    /** deleteMember and delMemUser (DeleteAccount: deleteErrorResult; Viewers: updateResult). */
    @JvmField val deleteResult = updateProfileNameResult   // ViewerProfileActivity reads the rename result here
    @JvmField val deleteErrorResult: LiveData<Any> = deleteResult
    @JvmField val updateResult: LiveData<Any> = deleteResult
    /** memUserList (Viewers: viewersData). */
    @JvmField val memberList = MutableLiveData<Any>()
    @JvmField val viewersData: LiveData<Any> = memberList
    @JvmField val messageEvent = MutableLiveData<String>()
    @JvmField val navigationEvent = MutableLiveData<String>()

    /** Two-way bound inputs: current, new and confirmed password; the new profile name. */
    @JvmField val email = MutableLiveData("")
    @JvmField val currentPassword = email
    @JvmField val newPasswordError: LiveData<String> = email
    @JvmField val password = MutableLiveData("")
    @JvmField val newPassword = password
    @JvmField val textLiveData = password
    @JvmField val confirmPasswordError: LiveData<String> = password
    @JvmField val confirm = MutableLiveData("")
    @JvmField val confirmPassword = confirm
    @JvmField val changeSuccess: LiveData<String> = confirm
    @JvmField val profileName = MutableLiveData("")
    @JvmField val newProfileName = profileName
    @JvmField val changeResult: LiveData<String> = profileName

    fun logout(request: LogoutRequest) {
        viewModelScope.launch { LogoutLauncher(request, this@AccountViewModel).run(this) }
    }

    fun requestLogout(request: LogoutRequest) = logout(request)

    fun showLoading() = loading.setValue(true)
    fun hideLoading() = loading.setValue(false)
    fun showProgress() = showLoading()
    fun hideProgress() = hideLoading()
    fun startLoading() = showLoading()
    fun stopLoading() = hideLoading()
    fun resetState() = showLoading()
    fun getViewers() = showLoading()
    fun deleteAccount() = showLoading()
    fun clearResult() = hideLoading()
}
