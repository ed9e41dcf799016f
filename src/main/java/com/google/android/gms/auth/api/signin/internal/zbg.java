package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Sign-in call that reports its outcome as a GoogleSignInResult, carrying the context and options
 * it was built with.
 */
final class zbg extends zbl {
    final Context context;
    final GoogleSignInOptions options;

    zbg(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions options) {
        super(googleApiClient);
        this.context = context;
        this.options = options;
    }

    /**
     * A failure carries no account, only the status, so callers must check the status before
     * reading the account.
     */
    protected final Result createFailedResult(Status status) {
        return new GoogleSignInResult(null, status);
    }

    /**
     * The options are passed twice: once inside the zbf callback and once as a direct argument.
     */
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zbs) ((zbe) anyClient).zzq()).zbe(new zbf(this, this.context, this.options), this.options);
    }
}
