/*
 * Holds two lists, users and emails, that start empty; the getters return the lists themselves,
 * not copies.
 */
package co.rallaro.util;

import java.util.ArrayList;
import java.util.List;

class RemoteConfigUsers {
    private List<String> users = new ArrayList<>();
    private List<String> emails = new ArrayList<>();
    public List<String> getUsers() {
        return users;
    }

    public List<String> getEmails() {
        return emails;
    }
}
