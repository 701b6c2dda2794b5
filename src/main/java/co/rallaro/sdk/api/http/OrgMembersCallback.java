/*
 * Receives the org member response on success, or the throwable on failure.
 */
package co.rallaro.sdk.api.http;

import co.rallaro.sdk.api.OrgMemberResponse;

public interface OrgMembersCallback {
    void onSuccess(OrgMemberResponse orgMemberResponse);

    void onFailure(Throwable throwable);
}
