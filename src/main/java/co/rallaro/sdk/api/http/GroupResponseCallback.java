/*
 * Receives the groups response on success, or the throwable on failure.
 */
package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.GroupsResponse;

public interface GroupResponseCallback {
    void onSuccess(GroupsResponse response);

    void onFailure(Throwable throwable);
}
