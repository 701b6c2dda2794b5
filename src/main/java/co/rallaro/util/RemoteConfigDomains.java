/*
 * Holds a mutable domain list, empty when built; getDomains returns it directly.
 */
package co.rallaro.util;

import java.util.ArrayList;
import java.util.List;

class RemoteConfigDomains {

  private List<String> domains;

  RemoteConfigDomains() {
    domains = new ArrayList<>();
  }

  public List<String> getDomains() {
    return domains;
  }
}
