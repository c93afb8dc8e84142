/*
 * Produces a stream URL with a token added. executeSingle wraps fetchToken in a Single, which asks
 * the API client for an HLS token and completes the Single from the callback with either the
 * rewritten URL or an error.
 */
package au.net.rentatia.apollo.domain.usecase;

import android.net.Uri;

import au.net.rentatia.iviewlibrary.ApiClient;
import app.base.ErrorCode;
import content.SingleResult;
import content.DescribedException;
import params.StreamRequest;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import app.renrifen.SecretKeys;

public class AuthenticatedUrlUseCase extends UseCase.StringResultUseCase {

    public final ApiClient apiClient;

    public AuthenticatedUrlUseCase(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public SingleResult<String> executeSingle(final StreamRequest streamRequest) {
        // Single.create defers the token request until subscription, so each subscriber triggers
        // its own fetchHlsToken call.
        Single<String> single = Single.create(emitter -> fetchToken(streamRequest, emitter));
        return new SingleResult<>(single);
    }

    public final void fetchToken(final StreamRequest streamRequest, final SingleEmitter<String> emitter) throws Exception {
        apiClient.fetchHlsToken(new ApiClient.ApiCallback<String>() {
            @Override
            public void onError(int errorCode) {
                // The numeric errorCode is dropped, so every failure reaches the subscriber as
                // ERROR_TOKEN_FETCH.
                emitter.onError(new DescribedException(ErrorCode.ERROR_TOKEN_FETCH));
            }

            @Override
            public void onSuccess(String token) {
                // The token is appended as an "hdnea" query parameter after any existing query, so
                // a URL ending in "?x=1" becomes "?x=1&hdnea=<token>", with the token encoded by
                // the Uri builder.
                Uri authenticated = Uri.parse(streamRequest.getUrl()).buildUpon()
                        .appendQueryParameter("hdnea", token)
                        .build();
                emitter.onSuccess(authenticated.toString());
            }
        }, streamRequest.getId(), streamRequest.getPlatform(), SecretKeys.decryptSecret());
    }
}
