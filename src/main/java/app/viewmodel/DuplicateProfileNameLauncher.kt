/*
 * Checks whether a profile nickname is already taken by running checkDuplicateNickname on the IO
 * dispatcher and posting the outcome to duplicateNameResult. On success the second element of the
 * pair is the original request, so the observer gets back the name it asked about. On failure it
 * is a status code, an error code or an empty string, so observers must branch on the first
 * element before reading the second.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.MemberDuplicateRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DuplicateProfileNameLauncher(
    private val viewModel: AuthSessionViewModel,
    private val request: MemberDuplicateRequest
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        if (DebugFlags.isDebug)
            Log.e("::SignUpViewModel::", "reqDuplicateProfileName")

        // The repository call and every post run on Dispatchers.IO, whatever context the launching
        // scope uses.
        withContext(Dispatchers.IO) {
            val result = viewModel.authRepository.checkDuplicateNickname(request)

            when(result.type){
                "success" ->{
                    viewModel.duplicateNameResult.postValue(Pair(result.type, request))
                }
                "was_error" ->{

                    // All three branches post the same pair shape, e.g. Pair("was_error", "0026");
                    // only the else branch also logs, and only in debug builds.
                    when(result.resultStatus){
                        "0026" -> {
                            viewModel.duplicateNameResult.postValue(Pair(result.type, result.resultStatus))
                        }
                        "0001" -> {
                            viewModel.duplicateNameResult.postValue(Pair(result.type, result.resultStatus))
                        }
                        else ->{
                            if(DebugFlags.isDebug) Log.e("::SignUpViewModel::", "Was Error")
                            viewModel.duplicateNameResult.postValue(Pair(result.type, result.resultStatus))
                        }
                    }
                }
                "network_error" ->{
                    viewModel.duplicateNameResult.postValue(Pair(result.type, ""))
                }
                "http_error" ->{
                    viewModel.duplicateNameResult.postValue(Pair(result.type, result.errorCode))
                }
            }
        }
    }
}
