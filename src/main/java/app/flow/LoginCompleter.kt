/*
 * Completes an account login by passing the stored URI, as a string, to the core.
 */
package app.flow

import android.net.Uri

import cloud.ralvifen.password.core.CoreApi

class LoginCompleter(val uri: Uri) {
    suspend fun complete() {
        CoreApi.completeAccountLogin(uri.toString())
    }
}
