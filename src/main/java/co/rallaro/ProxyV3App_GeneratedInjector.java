/*
 * Declares one method that takes a ProxyV3App and returns nothing; implementers supply the body.
 */
package co.rallaro;

public interface ProxyV3App_GeneratedInjector {
  void injectProxyV3App(ProxyV3App proxyV3App);
}
