/*
 * Receives the group members response on success, or the throwable on failure.
 */
package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.GroupMembersResponse;

public interface GroupMembersCallback {
    void onSuccess(GroupMembersResponse groupMembersResponse);

    void onFailure(Throwable throwable);
}
