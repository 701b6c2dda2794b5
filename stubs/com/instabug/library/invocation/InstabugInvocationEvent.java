// Stand-in for the Instabug SDK (com.instabug): the gestures that open the bug reporter.
package com.instabug.library.invocation;

public enum InstabugInvocationEvent { SHAKE, SCREENSHOT }
