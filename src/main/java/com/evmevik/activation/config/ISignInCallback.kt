/*
 * Sign-in request callback: onError with the failure, onSuccess with a possibly null model.
 */
package com.evmevik.activation.config

import com.evmevik.nettier.publish.response.ResponseEntry

interface ISignInCallback<SignInModel> : IBaseCallback<ResponseEntry<SignInModel>> {
    fun onError(e:Throwable)
    fun onSuccess(model: SignInModel?)
}
