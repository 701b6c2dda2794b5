// Stand-in for work-multiprocess (androidx.work.multiprocess): the RemoteWorkManager that WorkManager loads by name, handing every call on to this process's WorkManager.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class RemoteWorkManagerClient extends RemoteWorkManager {
    private final Context context;
    private final WorkManagerImpl workManager;

    public RemoteWorkManagerClient(Context context, WorkManagerImpl workManager) {
        this.context = context.getApplicationContext();
        this.workManager = workManager;
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkRequest request) {
        return enqueue(Collections.singletonList(request));
    }

    @Override
    public ListenableFuture<Void> enqueue(List<WorkRequest> requests) {
        // WorkManager's real client binds to RemoteWorkManagerService and sends each call across
        // processes. Here nothing is bound, so no IPC failure or session timeout can occur.
        return done(workManager.enqueue(requests));
    }

    @Override
    public ListenableFuture<Void> enqueueUniqueWork(String name, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return done(workManager.enqueueUniqueWork(name, policy, work));
    }

    @Override
    public ListenableFuture<Void> enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        return done(workManager.enqueueUniquePeriodicWork(name, policy, request));
    }

    @Override
    public RemoteWorkContinuation beginWith(List<OneTimeWorkRequest> work) {
        return new Continuation(workManager.beginWith(work));
    }

    @Override
    public RemoteWorkContinuation beginUniqueWork(String name, ExistingWorkPolicy policy, List<OneTimeWorkRequest> work) {
        return new Continuation(workManager.beginUniqueWork(name, policy, work));
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkContinuation continuation) {
        return done(continuation.enqueue());
    }

    @Override
    public ListenableFuture<Void> cancelWorkById(UUID id) {
        return done(workManager.cancelWorkById(id));
    }

    @Override
    public ListenableFuture<Void> cancelAllWorkByTag(String tag) {
        return done(workManager.cancelAllWorkByTag(tag));
    }

    @Override
    public ListenableFuture<Void> cancelUniqueWork(String name) {
        return done(workManager.cancelUniqueWork(name));
    }

    @Override
    public ListenableFuture<Void> cancelAllWork() {
        return done(workManager.cancelAllWork());
    }

    @Override
    public ListenableFuture<List<WorkInfo>> getWorkInfos(WorkQuery query) {
        return workManager.getWorkInfos(query);
    }

    @Override
    public ListenableFuture<Void> setProgress(UUID id, Data data) {
        return new WorkProgressUpdater(workManager.getWorkDatabase(), workManager.getWorkTaskExecutor())
                .updateProgress(context, id, data);
    }

    /** Completes when the operation has, failing with its failure. */
    static ListenableFuture<Void> done(Operation operation) {
        ListenableFuture<Operation.State.SUCCESS> result = operation.getResult();
        SettableFuture<Void> future = SettableFuture.create();
        result.addListener(() -> {
            try {
                result.get();
                future.set(null);
            } catch (ExecutionException e) {
                future.setException(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                future.setException(e);
            }
        }, Runnable::run);
        return future;
    }

    private static final class Continuation extends RemoteWorkContinuation {
        private final WorkContinuation continuation;

        Continuation(WorkContinuation continuation) {
            this.continuation = continuation;
        }

        @Override
        public RemoteWorkContinuation then(List<OneTimeWorkRequest> work) {
            return new Continuation(continuation.then(work));
        }

        @Override
        public ListenableFuture<Void> enqueue() {
            return done(continuation.enqueue());
        }

        @Override
        protected RemoteWorkContinuation combineInternal(List<RemoteWorkContinuation> continuations) {
            // The list holds every continuation to join, this one included (combine calls it on the first).
            List<WorkContinuation> all = new ArrayList<>();
            for (RemoteWorkContinuation c : continuations) {
                all.add(((Continuation) c).continuation);
            }
            return new Continuation(WorkContinuation.combine(all));
        }
    }
}
