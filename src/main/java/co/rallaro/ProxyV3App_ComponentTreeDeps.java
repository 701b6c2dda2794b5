/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package co.rallaro;

class ProxyV3App_ComponentTreeDeps {}
