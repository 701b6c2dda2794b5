// Stand-in for the Instabug SDK (com.instabug): the callback shape of its network requests.
package com.instabug.library.networkv2.request;

public final class Request {
    private Request() { }

    public interface Callbacks<T, E> {
        void onSucceeded(T response);

        void onFailed(E error);
    }
}
