/*
 * Response wrapper holding a list of organisations in its items field.
 */
package co.rallaro.sdk.api;

import java.util.List;

public class GroupsResponse {
    public List<Org> items;
}
