// Stand-in for the Zendesk Support SDK (zendesk.support): the providers of support requests and uploads, kept in memory.
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public enum Support {
    INSTANCE;

    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final Executor IO = Executors.newSingleThreadExecutor();

    /**
     * Providers exist here with no init call; the real SDK needs Support initialised first.
     */
    private final ProviderStore providers = new ProviderStore();

    public ProviderStore provider() {
        return providers;
    }

    public static final class ProviderStore {
        private final UploadProvider uploadProvider = new UploadProvider();
        private final RequestProvider requestProvider = new RequestProvider(uploadProvider);

        public UploadProvider uploadProvider() {
            return uploadProvider;
        }

        public RequestProvider requestProvider() {
            return requestProvider;
        }
    }
}
