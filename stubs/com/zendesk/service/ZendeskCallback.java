// Stand-in for the Zendesk Support SDK (com.zendesk.service): the result of an asynchronous call, delivered on the main thread.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
