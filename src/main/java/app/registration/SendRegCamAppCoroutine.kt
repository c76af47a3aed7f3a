/*
 * Sends one confirmation request for the given MAC through the repository and returns its
 * ResultApi unchanged.
 */
package app.registration

import api.model.AppRegistrationRequest
import com.torlavio.remobell.http.ResultApi

suspend fun RegistrationViewModel.sendRegCamApp(
    macId: String,
    regCamAppRequest: AppRegistrationRequest
): ResultApi {
    return repository.reqConfirmCamRegApp(macId, regCamAppRequest)
}
