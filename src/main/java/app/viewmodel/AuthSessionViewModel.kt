package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlavio.remobell.repository.AuthRepository

/**
 * Sign-up: e-mail authentication, member registration, the profile-name check. The request blocks
 * of this package post Pair(type, payload); SignUpActivity observes the same values under the
 * names noted.
 */
class AuthSessionViewModel(val repository: AuthRepository) : ViewModel() {
    val authRepository: AuthRepository get() = repository

    /** true while a request runs (SignUpActivity: progress). */
    @JvmField val loading = MutableLiveData(false)
    @JvmField val progress: MutableLiveData<Boolean> = loading
    /** requestEMailAuth (signUpState), memInfoRegUsingEmail (validationState), nickname check (messageState). */
    @JvmField val signUpResult = MutableLiveData<Any>()
    @JvmField val signUpState: LiveData<Any> = signUpResult
    @JvmField val memberRegResult = MutableLiveData<Any>()
    @JvmField val validationState: LiveData<Any> = memberRegResult
    @JvmField val duplicateNameResult = MutableLiveData<Any>()
    @JvmField val messageState: LiveData<Any> = duplicateNameResult
}
