/*
 * Response wrapper holding a list of users in its items field.
 */
package co.rallaro.sdk.api;

import java.util.List;

public class GroupMembersResponse {
    public List<User> items;
}
