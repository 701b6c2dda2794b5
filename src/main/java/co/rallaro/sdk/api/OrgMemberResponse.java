/*
 * Response wrapper holding a list of organisation members in its items field.
 */
package co.rallaro.sdk.api;

import java.util.List;

public class OrgMemberResponse {
    public List<User> items;
}
