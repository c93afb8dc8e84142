/*
 * Declares the HLS token request with its asynchronous success and error callback, and the backend
 * environments, whose string form is the lower-case name (PROD gives "prod").
 */
package au.net.rentatia.iviewlibrary;

public interface ApiClient {
	void fetchHlsToken(ApiCallback<String> callback, String deviceId, String sig, String secret);

	enum Environment {
		PROD, STAGE, TEST, UAT;

		@Override public String toString() { return this.name().toLowerCase(); }
	}

	interface ApiCallback<T> {
		void onSuccess(T content);

		void onError(int errorCode);
	}
}
